package com.ralvotro.tsx.bean.live_bean;

import java.io.Serializable;

/**
 * Serializable data holder with int type and id, double amount and boolean flag.
 */
public class LiveHuodBean implements Serializable {
    public int type;
    public double amount;
    public boolean flag;
    public int live_activity_id;
}
