package com.ralvotro.tsx.bean.min_bean;

/** One downloadable file of a batch: its name and url. */
public class InfoPopBean {

    public String name;
    public String url;
}
