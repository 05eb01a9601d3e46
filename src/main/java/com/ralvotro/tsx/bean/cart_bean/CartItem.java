package com.ralvotro.tsx.bean.cart_bean;

/** A combination in the cart with its gift pool. */
public class CartItem {

    private int combinationId;
    private GiftPool giftPool;

    public int getCombinationId() {
        return combinationId;
    }

    public GiftPool getGiftPool() {
        return giftPool;
    }

    public static class GiftPool {
        public int openStatus;
    }
}
