package com.ralvotro.tsx.bean.base;

/** A sub-district of a district, as a filter of its goods list. */
public class DiySearchItem {

    public int id;
    public String name;
    public boolean isCheck;
}
