package com.ralvotro.tsx.bean.ywy;

/** One row of a salesman ranking. */
public class BangItemBean {

    public int rank;
    public String name;
    public String amount;
}
