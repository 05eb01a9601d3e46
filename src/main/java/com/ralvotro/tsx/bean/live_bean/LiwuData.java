package com.ralvotro.tsx.bean.live_bean;

/**
 * Plain data holder of ids, strings and one boolean, isCleck, with no methods.
 */
public class LiwuData {

    public int id;
    public int integral;
    public String update_time;
    public String create_time;
    public String name;
    public String icon;
    public boolean isCleck;
}
