package com.ralvotro.tsx.bean.min_bean.qual;

/** One line of a qualification message: a name, a value and a licence date. */
public class QualMsg {

    public String name;
    public String value;
    public String licenceTime;
}
