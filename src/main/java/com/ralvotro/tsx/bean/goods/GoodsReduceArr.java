/*
 * Serializable data holder with two public String fields and no methods.
 */
package com.ralvotro.tsx.bean.goods;

import java.io.Serializable;

public class GoodsReduceArr implements Serializable {

    public String single_time;
    public String single_info;

}
