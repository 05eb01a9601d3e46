/*
 * Serializable pair of an int goods_id and a double goods_number.
 */
package com.ralvotro.tsx.bean.home_bean;

import java.io.Serializable;

public class ComNumAddBean implements Serializable{
    public int goods_id;
    public double goods_number;
}
