package com.ralvotro.tsx.bean.live_bean;

/**
 * Plain data holder with int id and type, plus four String fields.
 */
public class LiveTsBean {

    public int id;
    public int type;
    public String type_string;
    public String user_name;
    public String remark;
    public String create_time;

}
