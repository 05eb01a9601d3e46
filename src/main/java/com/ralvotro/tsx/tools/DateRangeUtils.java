package com.ralvotro.tsx.tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Named date ranges as [first day, last day] in yyyy-MM-dd. */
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
}
