package com.ralvotro.tsx.bean.user_bean;

/** The answer of a contact update, kept as the server sends it. */
public class AssetsBean {
}
