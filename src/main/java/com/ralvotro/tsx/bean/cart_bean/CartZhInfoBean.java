package com.ralvotro.tsx.bean.cart_bean;

/** A gift chosen for a discount combination. */
public class CartZhInfoBean {

    public int combinationId;
    public int discountId;
    public int goodsId;
    public int discountType;
    public String name;
    public int number;
    public double giftPrice;
}
