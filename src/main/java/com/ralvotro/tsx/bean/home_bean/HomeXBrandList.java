package com.ralvotro.tsx.bean.home_bean;

import com.ralvotro.tsx.bean.common.HomeItem;

import java.util.List;

/** The brand floor: its brands, each a picture and a name. */
public class HomeXBrandList {

    public List<HomeItem> list;
}
