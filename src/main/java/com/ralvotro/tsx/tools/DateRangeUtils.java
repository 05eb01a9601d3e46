package com.ralvotro.tsx.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Dates: named ranges as [first day, last day] in yyyy-MM-dd, and goods' expiry. */
public class DateRangeUtils {

    /**
     * "本月" is the month of the given day (null = today), "上月" the month before it; any other
     * label gives ["", ""] (no limit).
     */
    public static List<String> getDateRange(String label, Date day) {
        List<String> range = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        if (day != null) {
            calendar.setTime(day);
        }
        if ("上月".equals(label)) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, -1);
        } else if (!"本月".equals(label)) {
            range.add("");
            range.add("");
            return range;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        range.add(format.format(calendar.getTime()));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        range.add(format.format(calendar.getTime()));
        return range;
    }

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
