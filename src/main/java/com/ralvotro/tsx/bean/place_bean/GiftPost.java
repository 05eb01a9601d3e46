package com.ralvotro.tsx.bean.place_bean;

/** A gift line sent with an order. */
public class GiftPost {
}
