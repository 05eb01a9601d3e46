package com.ralvotro.tsx.bean.home_bean;

/** Whether to show the qualification notice (is_tag 1) and its message. */
public class JudgePass {

    public int is_tag;
    public String msg;
}
