/*
 * Holds a cart goods line's id, basket type and group purchase sale id, readable only through
 * getters.
 */
package com.ralvotro.tsx.bean.cart_bean;

/** A goods line in the cart. */
public class CartGoods {

    private int id;
    private int basketType;
    private int group_purchase_sale_id;

    public int getId() {
        return id;
    }

    public int getBasketType() {
        return basketType;
    }

    public int getGroup_purchase_sale_id() {
        return group_purchase_sale_id;
    }
}
