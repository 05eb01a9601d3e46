package com.ralvotro.tsx.bean.min_bean.qual;

import java.util.List;

/** The qualification submit body: the user type and its certificates. */
public class QualPost {

    public int userType;
    public List<PostQualBean.ImgInfo> certificates;
}
