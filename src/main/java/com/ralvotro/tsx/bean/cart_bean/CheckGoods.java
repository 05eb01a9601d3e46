package com.ralvotro.tsx.bean.cart_bean;

/** A goods line sent with a cart request. */
public class CheckGoods {
}
