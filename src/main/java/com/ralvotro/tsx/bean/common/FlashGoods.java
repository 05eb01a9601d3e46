package com.ralvotro.tsx.bean.common;

/** A flash-sale goods line sent with a cart request. */
public class FlashGoods {
}
