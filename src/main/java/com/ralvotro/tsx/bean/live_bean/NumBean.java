package com.ralvotro.tsx.bean.live_bean;

/**
 * Plain data holder with two int fields and six double fields, such as maximum, minimum and
 * stepValue.
 */
public class NumBean {

    public int is_double;
    public int is_zbz;
    public double maximum;
    public double minimum;
    public double packages;
    public double piece;
    public double quantity;
    public double stepValue;
}
