package com.ralvotro.tsx.bean.min_bean.qual;

/** One picture cell: url is the uploaded picture, bd_url a picked local file still to upload. */
public class PictureItem {

    public String url;
    public String bd_url;
    public boolean isEdit;

    public PictureItem(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
