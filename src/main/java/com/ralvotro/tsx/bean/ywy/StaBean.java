package com.ralvotro.tsx.bean.ywy;

/** One salesman's statistics: buyers and sales in the chosen time. */
public class StaBean {

    public String name;
    public int buyer_count;
    public String sale_amount;
}
