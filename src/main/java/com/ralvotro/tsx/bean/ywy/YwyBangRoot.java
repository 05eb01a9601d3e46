package com.ralvotro.tsx.bean.ywy;

import java.util.List;

/** A salesman ranking list. */
public class YwyBangRoot {

    public List<BangItemBean> list;
}
