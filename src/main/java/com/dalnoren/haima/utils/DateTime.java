/*
 * Formats epoch milliseconds as text with a given pattern.
 */
package com.dalnoren.haima.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTime {

    /**
     * format is a SimpleDateFormat pattern, e.g. "yyyy-MM-dd".
     */
    public static String getDateFormated(String format, long timeMillis) {
        // Locale.CHINA fixes month and weekday names regardless of device locale.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(timeMillis));
    }
}
