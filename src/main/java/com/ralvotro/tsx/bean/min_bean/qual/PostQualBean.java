package com.ralvotro.tsx.bean.min_bean.qual;

/** The pictures of one certificate type as they are submitted. */
public class PostQualBean {

    /** A certificate type and its picture urls, joined with commas. */
    public static class ImgInfo {
        public int qualifyTypeId;
        public String url;

        public ImgInfo(int qualifyTypeId, String url) {
            this.qualifyTypeId = qualifyTypeId;
            this.url = url;
        }
    }
}
