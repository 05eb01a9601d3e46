/*
 * Plain data holder carrying a single long time value, with no methods.
 */
package com.ralvotro.tsx.bean.live_bean;

public class LiveDelTime {
    public long time;
}
