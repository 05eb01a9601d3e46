package com.ralvotro.tsx.bean.ywy;

/** A goods commission rule: a share of the price (percent) and an amount per unit sold. */
public class TichengBean {

    public String goods_name;
    public String specification;
    public String total_commission;
    public String number_commission;
}
