package com.ralvotro.tsx.bean.base;

import java.util.List;

/** A goods-list search in a district: keywords, the district and the province, city and district names. */
public class PostDiy {

    public String keyWords;
    public int specialDistrictId;
    public List<String> cities;
}
