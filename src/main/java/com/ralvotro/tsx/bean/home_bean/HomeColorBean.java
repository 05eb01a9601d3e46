package com.ralvotro.tsx.bean.home_bean;

/** One colour of the home page's style: its position, "#RRGGBB" colour and picture. */
public class HomeColorBean {

    public String position;
    public String color;
    public String img;
}
