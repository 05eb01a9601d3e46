package com.ralvotro.tsx.bean.vip_bean;

/** The user's rank (userRank), kept as the server sends it. */
public class VipBean {
}
