package com.ralvotro.tsx.bean.invo_bean;

/** An invoice's details; id is the customer's contact id. */
public class InvoBean {

    public int id;
    public int type;
    public String customer_name;
    public String taxpayer_identity_number;
    public String open_bank;
    public String account_number;
    public String address;
    public String phone;
    public String remarks;
    public String img_url;
}
