package com.ralvotro.tsx.bean.live_bean;

/**
 * The stock of one live goods item: quantity as text, buy 1 while the caller has not bought it.
 */
public class VGoodsQuant {

    public String goodsId;
    public String quantity;
    public int buy;
}
