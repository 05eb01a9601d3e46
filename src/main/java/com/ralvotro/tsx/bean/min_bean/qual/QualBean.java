package com.ralvotro.tsx.bean.min_bean.qual;

import java.util.List;

/** The user's qualification record: its state, messages and the certificates last submitted. */
public class QualBean {

    public Authentication authentication;
    public List<QualMsg> expire;
    public List<QualMsg> expireWill;
    public String expireStatusName;
    public List<PostQualBean.ImgInfo> certificates;

    /** userType 1-4 (药店, 诊所, 连锁公司, 商业公司), authType 1/2, authState (0 未上传, 1/5 审核中, 2 通过, 3 未通过, 6 过期). */
    public static class Authentication {
        public int userType;
        public int authType;
        public int authState;
        public String authRefuseReason;
    }
}
