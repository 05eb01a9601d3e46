package com.ralvotro.tsx.bean.ywy.qual_ywy;

import java.util.List;

/** A customer's qualifications as a salesman submits them. */
public class QualYwyPost {

    public int userType;
    public List<Object> applicantInformation;
    public List<Object> certificates;
    public int clientid;
}
