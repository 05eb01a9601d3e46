package com.ralvotro.tsx.bean.home_bean;

import java.util.List;

/** One district of the diy floor: its name and goods. */
public class HomeDiyTitle {

    public int id;
    public String name;
    public List<HomeXGoods> list;
}
