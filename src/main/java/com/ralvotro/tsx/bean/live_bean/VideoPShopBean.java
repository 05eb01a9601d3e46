package com.ralvotro.tsx.bean.live_bean;

/**
 * A goods item of a live room. quantity is the stock as text; cartBasketStatus is 0 (can buy),
 * 1 (already bought) or 2 (sold out: stock below the minimum).
 */
public class VideoPShopBean {

    public String id;
    public String liveRoomId;
    public String goodsId;
    public String quantity;
    public String sequence;
    public String name;
    public String thumbnail;
    public String manufacturerName;
    public String specification;
    public String expirationDate;
    public double price;
    public int minimum;
    public int maximum;
    public int cartBasketStatus;
    public int is_show_price;
}
