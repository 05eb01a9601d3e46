/*
 * Plain data holder with int id and num, and String msg and img.
 */
package com.ralvotro.tsx.bean.live_bean;

public class GiftInfo {

    public int id;
    public String msg;
    public String img;
    public int num;
}
