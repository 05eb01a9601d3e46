/*
 * Splits the profile response into two nested parts, and each part stays null until it is set.
 * Check user_info and contact_info before reading them.
 */
package com.ralvotro.tsx.bean.user_bean;

/** The logged-in user's profile (myHomePage). */
public class XUserBean {

    public UserInfo user_info;
    public ContactInfo contact_info;

    public static class UserInfo {
        public String username;
        public int type;
        public String business_name;
    }

    public static class ContactInfo {
        public int id;
        public String email;
        public String qq;
        public String contact_number;
        public String invitation_code;
    }
}
