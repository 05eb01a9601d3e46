package com.ralvotro.tsx.bean.ywy;

/**
 * The salesman screens' search: time range, region type and size, keyword, sort and page. Text
 * fields start as "" because every field is sent as text and null cannot be.
 */
public class PostSearchBean {

    public String start_time = "";
    public String end_time = "";
    public int address_type;
    public int limit;
    public String edt_string = "";
    public String sortField = "";
    public String sortOrder = "";
    public String goods_name = "";
    public String total_sort = "";
    public String number_sort = "";
    public int page;
    public int page_size = 10;
}
