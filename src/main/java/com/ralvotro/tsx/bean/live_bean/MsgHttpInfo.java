package com.ralvotro.tsx.bean.live_bean;

/**
 * Plain data holder for a message record: ids, text, names, created_at and is_admin.
 */
public class MsgHttpInfo {

    public int id;
    public String businessID;
    public String created_at;
    public String message;
    public String real_name;
    public String user_nickname;
    public boolean is_admin;
}
