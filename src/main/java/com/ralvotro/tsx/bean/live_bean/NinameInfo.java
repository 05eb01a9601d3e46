package com.ralvotro.tsx.bean.live_bean;

/**
 * Plain data holder with a String im_appId and a boolean is_set_nickname.
 */
public class NinameInfo {
    public String im_appId;
    public boolean  is_set_nickname;

}
