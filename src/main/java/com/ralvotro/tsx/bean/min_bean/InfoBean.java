package com.ralvotro.tsx.bean.min_bean;

/** One goods document row of the goods documents list. */
public class InfoBean {

    public String serial_number;
    public String goods_name;
    public String manufacturer;
    public String specification;
}
