package com.ralvotro.tsx.bean.home_bean;

import java.util.List;

/** The activity floors of the home page, one goods list each. */
public class HomeXItem {

    public List<HomeXGoods> flashSaleData;
    public List<HomeXGoods> specialFlash;
    public List<HomeXGoods> promotional;
    public List<HomeXGoods> groupPurchaseData;
    public List<HomeXGoods> jingpinProduct;
    public List<HomeXGoods> hotProduct;
}
