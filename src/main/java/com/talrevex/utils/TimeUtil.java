/*
 * Formats dates with the device's date pattern and parses date strings, falling back to the
 * current time when parsing fails.
 */
package com.talrevex.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.selnovel.utils.FormattingUtil;

public class TimeUtil {

    public static String GetLongFormatDate(Date date, Context activity) {
        // Used when the system date format is not a SimpleDateFormat, since only that type exposes
        // a pattern.
        String result = "dd.MM.yyyy";
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(activity.getApplicationContext());

        if (dateFormat instanceof SimpleDateFormat) {
            SimpleDateFormat mSimpleDateFormat = (SimpleDateFormat) dateFormat;
            // Only the pattern is taken, and it is then applied with the default locale.
            result = mSimpleDateFormat.toPattern();
        }

        SimpleDateFormat newFormat = new SimpleDateFormat(result, Locale.getDefault());
        return newFormat.format(date);
    }

    public static Date ParseDate(String value) {
        Date date;
        try {
            date = FormattingUtil.ParseDate(value);
        } catch (ParseException e) {
            // On a ParseException the current moment is returned instead of an error.
            date = new Date();
        }
        return date;
    }
}
