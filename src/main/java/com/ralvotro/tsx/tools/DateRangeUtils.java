package com.ralvotro.tsx.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates of goods. */
public class DateRangeUtils {

    /** Whether an expiry date ("yyyy-MM-dd") falls within the next six months (or has passed); an unreadable date is not. */
    public static boolean isNearExpiry(String date) {
        if (date == null || date.isEmpty()) {
            return false;
        }
        try {
            Date expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            Calendar limit = Calendar.getInstance();
            limit.add(Calendar.MONTH, 6);
            return expiry != null && expiry.before(limit.getTime());
        } catch (ParseException e) {
            return false;
        }
    }
}
