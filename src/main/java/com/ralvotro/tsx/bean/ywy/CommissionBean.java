package com.ralvotro.tsx.bean.ywy;

/** One commission the salesman earned on an order. */
public class CommissionBean {

    public String order_no;
    public String goods_name;
    public String amount;
    public String create_time;
}
