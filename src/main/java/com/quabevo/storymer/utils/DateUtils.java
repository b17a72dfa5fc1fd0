package com.quabevo.storymer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the date pickers; the results are sent as the "date" request field.
 */
public class DateUtils {

    /**
     * A day, e.g. 2024-03-05.
     */
    public final static String FORMAT_ONE = "yyyy-MM-dd";

    /**
     * A month, e.g. 2024-03.
     */
    public final static String FORMAT_TWO = "yyyy-MM";

    /**
     * A month, e.g. 2024-03.
     */
    public final static String FORMAT_YEAR_MM = "yyyy-MM";

    /**
     * The date in the given pattern; null gives "".
     */
    public static String getTime(Date date, String format) {
        if (date == null || format == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
