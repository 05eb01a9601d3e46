/*
 * Every field, including amount and status, is kept as text as received.
 */
package com.ralvotro.tsx.bean.ywy;

/** One withdrawal request. */
public class WithdrawBean {

    public String amount;
    public String bank_name;
    public String account_number;
    public String account_name;
    public String create_time;
    public String status;
}
