package com.enjoy.xbase.qk.bean;

/**
 * Stand-in for the xbase library's request error (not served by any registry): what a failed
 * request hands to its callback's error hook.
 */
public class ERR {

    public final String msg;

    public ERR(String msg) {
        this.msg = msg;
    }
}
