package com.ralvotro.tsx.tools;

/** What HomeRepository reports to its caller: an event code and its values. */
public interface ApiCallback {

    void onResult(int code, Object... values);
}
