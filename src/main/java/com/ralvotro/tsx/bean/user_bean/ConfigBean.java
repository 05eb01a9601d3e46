package com.ralvotro.tsx.bean.user_bean;

/** The app's configuration (getConfig), kept as the server sends it. */
public class ConfigBean {
}
