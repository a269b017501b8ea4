/*
 * Static date helpers: format a millisecond time or parse text with a caller-given
 * SimpleDateFormat pattern, split a dash-separated date into integers, and read today's date or
 * year from the default Calendar. Each call builds its own formatter, so no formatter is shared
 * between threads.
 */
package com.torteren.secondmoveliveproject.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    /**
     * 返回格式化的日期
     * @param time 毫秒
     * @param format yyyy-MM-dd HH:mm:ss
     * @return 格式化的日期
     */
    public static String formatDate(long time, String format) {
        // The formatter is built outside the try, so an invalid pattern throws
        // IllegalArgumentException to the caller; only failures in format itself fall back to the
        // empty string.
        DateFormat formatter = new SimpleDateFormat(format);
        String result = "";
        try {
            result = formatter.format(new Date(time));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * @param time 日期字符串
     * @param format yyyy-MM-dd HH:mm:ss
     * @return 日期
     */
    public static Date parseDate(String time, String format) {
        DateFormat formatter = new SimpleDateFormat(format);
        Date result = null;
        try {
            // Text that does not match the pattern leaves result null.
            result = formatter.parse(time);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static List<Integer> splitDate(String date) {
        // Expects at least three numeric parts: "12-3-7" gives [12, 3, 7]. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] result = date.split("-");
        List<Integer> days = new ArrayList<>();
        days.add(Integer.parseInt(result[0]));
        days.add(Integer.parseInt(result[1]));
        days.add(Integer.parseInt(result[2]));
        return days;
    }

    /**
     * 获取当天的年/月/日 yyyy-mm-dd
     * @return
     */
    public static String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The month and the day are zero-padded. Month 3, day 7 gives "-03-07".
        return year + "-" +
                (month > 9 ? month : "0" + month) + "-" +
                (day > 9 ? day : "0" + day);
    }
    /**
     * 获取当天的年
     * @return
     */

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);

    }
}
