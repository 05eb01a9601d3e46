package com.ralvotro.tsx.bean.user_bean;

/** The salesman's profile (salesman_msg). */
public class YwyUserInfoBean {

    public String draw_commission;
}
