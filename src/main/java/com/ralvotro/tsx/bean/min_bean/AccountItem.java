package com.ralvotro.tsx.bean.min_bean;

/** Another member account on the same phone. */
public class AccountItem {

    public String username;
}
