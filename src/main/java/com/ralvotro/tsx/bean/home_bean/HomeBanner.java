package com.ralvotro.tsx.bean.home_bean;

import java.io.Serializable;

/** A picture of the home page (picture rows, the bottom pictures, the right float) and where a click leads. */
public class HomeBanner implements Serializable {

    public String img;
    public int targetType;
    public String url;
}
