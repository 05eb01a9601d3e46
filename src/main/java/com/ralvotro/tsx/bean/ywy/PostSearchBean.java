package com.ralvotro.tsx.bean.ywy;

/** The salesman screens' search: time range, region type and size. */
public class PostSearchBean {

    public String start_time;
    public String end_time;
    public int address_type;
    public int limit;
}
