package com.ralvotro.tsx.tools;

/** What a view or popup reports to its host: an event code and its values. */
public interface ViewChangeListener {

    void onViewChange(int code, Object... values);
}
