package com.ralvotro.tsx.bean.home_bean;

/** A goods of a home floor. */
public class HomeXGoods {

    public int id;
    public String name;
    public String img;
    public String price;
    public String crossed_price;
    public boolean priceEnable;
}
