package com.ralvotro.tsx.bean.ywy;

/** One cell of the ranking grid: a title (type 1) or a ranked salesman (type 2), itemSize columns of 20 wide. */
public class YwyHomeBangBean {

    public int type;
    public String title;
    public BangItemBean item;
    private final int itemSize;

    public YwyHomeBangBean(int type, int itemSize) {
        this.type = type;
        this.itemSize = itemSize;
    }

    public int getItemSize() {
        return itemSize;
    }
}
