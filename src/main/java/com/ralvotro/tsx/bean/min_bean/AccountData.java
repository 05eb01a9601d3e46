/*
 * Holds member account data and offers getters only, so each field stays null until it is filled
 * from outside. The list of other accounts may be null.
 */
package com.ralvotro.tsx.bean.min_bean;

import java.util.List;

/** The logged-in member and the other accounts on its phone. */
public class AccountData {

    private String business_name;
    private String username;
    private String mobile;
    private List<AccountItem> list;

    public String getBusiness_name() {
        return business_name;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public List<AccountItem> getList() {
        return list;
    }
}
