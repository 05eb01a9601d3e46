package com.ralvotro.tsx.bean.common;

/** One entry of the home page (banner picture, shortcut, top app, ad): picture, title and where a click leads. */
public class HomeItem {

    public String img;
    public String title;
    public int targetType;
    public String url;
}
