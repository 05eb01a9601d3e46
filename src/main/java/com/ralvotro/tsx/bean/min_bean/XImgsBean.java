package com.ralvotro.tsx.bean.min_bean;

/** One image slot: type true is the add placeholder, false shows the picture at imgPath (a url or a local path). */
public class XImgsBean {

    public String imgPath;
    public boolean type;

    public XImgsBean(boolean type) {
        this.type = type;
    }
}
