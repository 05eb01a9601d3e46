package com.ralvotro.tsx.bean.place_bean;

import java.io.Serializable;

/**
 * Serializable data holder with a single public String name.
 */
public class DiscJson implements Serializable {

    public String name;
}
