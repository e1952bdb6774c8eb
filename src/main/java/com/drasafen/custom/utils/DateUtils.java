/*
 * Static helpers that convert between strings, java.util.Date and Joda DateTime, and snap an
 * instant to the start (00:00:00) or end (23:59:59) of its day, ISO week, month or year. Each
 * method builds a new immutable DateTime, applies a chain of with, plus or minus calls and
 * converts back to Date; no state is shared between calls. Instants built from a Date or from the
 * current time use the JVM default zone. The with-chains reset hours, minutes and seconds but
 * never milliseconds, so results keep the millisecond part of their source instant.
 */
package com.drasafen.custom.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class DateUtils {

    public static Date getBeginTimeOfDay(String date) {
        // A null string returns null at once; a string Joda cannot convert throws inside the try
        // and also gives null.
        if (date == null) {
            return null;
        }
        try {
            DateTime dt = new DateTime(date);
            dt = dt.withHourOfDay(0);
            dt = dt.withMinuteOfHour(0);
            dt = dt.withSecondOfMinute(0);
            return dt.toDate();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDateYmd(Date date) {
        if (date == null) {
            return null;
        }
        // A new formatter is created on each call because SimpleDateFormat holds mutable state and
        // cannot be shared safely between threads.
        SimpleDateFormat sdf_YMD = new SimpleDateFormat("yyyy-MM-dd");
        return sdf_YMD.format(date);
    }

    public static String getDateMd(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat sdf_MD = new SimpleDateFormat("MM-dd");
        return sdf_MD.format(date);
    }

    public static int getYearNo(Date date) {
        // This is the ISO week-based year, not the calendar year: a day at the end of the last
        // month that belongs to week 1 of the next week-year reports the next year. A null date
        // throws NullPointerException.
        return new DateTime(date.getTime()).getWeekyear();
    }

    public static int getMonthNo(Date date) {
        return new DateTime(date.getTime()).getMonthOfYear();
    }

    public static int getWeekNo(Date date) {
        // ISO week number from 1 to 53, counted within the week-based year that getYearNo returns.
        return new DateTime(date.getTime()).getWeekOfWeekyear();
    }

    public static Date getDateFromYmd(String date) {
        Date ret = null;
        try {
            // Null or empty strings return null before parsing; parse failures are swallowed, so
            // ret stays null.
            if (StringUtils.isEmpty(date)) {
                return null;
            }
            DateTime dt = DateTime.parse(date);
            dt = dt.withHourOfDay(0);
            dt = dt.withMinuteOfHour(0);
            dt = dt.withSecondOfMinute(0);
            ret = dt.toDate();
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * 获取日期在当周的第几天。从1（星期一）到7（星期日）。
     * 
     * @param date
     */
    public static int getDayOfWeek(Date date) {
        return new DateTime(date.getTime()).getDayOfWeek();
    }

    /**
     * 获取日期在当年的第几天。
     * 
     * @param date
     */
    public static int getDayOfYear(Date date) {
        return new DateTime(date.getTime()).getDayOfYear();
    }

    /**
     * 获取日期在当月的第几天。从1到31。
     * 
     * @param date
     */
    public static int getDayOfMonth(Date date) {
        return new DateTime(date.getTime()).getDayOfMonth();
    }

    public static Date getFirsttimeFromYmd(String date) {
        Date ret = null;
        // Same steps as getDateFromYmd; the String overloads of getFirstOfMonth and getLastOfMonth
        // use it to turn their input into a Date.
        try {
            if (StringUtils.isEmpty(date)) {
                return null;
            }
            DateTime dt = DateTime.parse(date);
            dt = dt.withHourOfDay(0);
            dt = dt.withMinuteOfHour(0);
            dt = dt.withSecondOfMinute(0);
            ret = dt.toDate();
        } catch (Exception e) {

        }
        return ret;
    }

    public static Date getLasttimeFromYmd(String date) {
        Date ret = null;
        try {
            if (StringUtils.isEmpty(date)) {
                return null;
            }
            DateTime dt = DateTime.parse(date);
            // For a date-only string the parsed milliseconds are zero, so the result is
            // 23:59:59.000 of that day.
            dt = dt.withHourOfDay(23);
            dt = dt.withMinuteOfHour(59);
            dt = dt.withSecondOfMinute(59);
            ret = dt.toDate();
        } catch (Exception e) {

        }
        return ret;
    }

    public static String getDateYhd(Date date) {
        String ret = null;
        try {
            // A null date makes format throw; the exception is swallowed and null is returned.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ret = sdf.format(date);
        } catch (Exception e) {

        }
        return ret;
    }

    public static String getDateYhdhm(Date date) {
        String ret = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            ret = sdf.format(date);
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * 获取日期所在周的第一天，从周一开始计算。
     * 
     * @param date
     */
    public static Date getFirstOfWeek(Date date) {
        DateTime dt = new DateTime(date);
        // withDayOfWeek stays inside the same ISO week, so a Sunday input moves back six days to
        // that week's Monday.
        dt = dt.withDayOfWeek(DateTimeConstants.MONDAY);
        dt = dt.withHourOfDay(0);
        dt = dt.withMinuteOfHour(0);
        dt = dt.withSecondOfMinute(0);
        return dt.toDate();
    }

    /**
     * 获取日期，该天的开始时间
     * 
     * @param date
     * @return
     */
    public static Date getFirstOfDay(Date date) {
        DateTime dt = new DateTime(date);
        dt = dt.withHourOfDay(0);
        dt = dt.withMinuteOfHour(0);
        dt = dt.withSecondOfMinute(0);
        return dt.toDate();
    }

    /**
     * 获取日期所在周的最后一天，从周日结束。
     * 
     * @param date
     */
    public static Date getLastOfWeek(Date date) {
        DateTime dt = new DateTime(date.getTime());
        // Moves forward within the same ISO week, so a Monday input moves ahead six days to
        // Sunday.
        dt = dt.withDayOfWeek(DateTimeConstants.SUNDAY);
        dt = dt.withHourOfDay(23);
        dt = dt.withMinuteOfHour(59);
        dt = dt.withSecondOfMinute(59);
        return dt.toDate();
    }
    public static Date getLastOfDay(Date date) {
        // Calling date.getTime() means a null date throws NullPointerException.
        DateTime dt = new DateTime(date.getTime());
        dt = dt.withHourOfDay(23);
        dt = dt.withMinuteOfHour(59);
        dt = dt.withSecondOfMinute(59);
        return dt.toDate();
    }
    /**
     * 获取年的第一天，一般是 x年1月1日
     * 
     * @param year 请传入 中国西方日历的年份， 2019 
     */
    public static Date getFirstOfYear(int year) {
        // Starts from the current time and then overwrites year, month, day and time of day; the
        // current milliseconds carry through into the result.
        DateTime dt = new DateTime();
        dt = dt.withYear(year);
        dt = dt.withMonthOfYear(DateTimeConstants.JANUARY);
        dt = dt.withDayOfMonth(1);
        dt = dt.withHourOfDay(0);
        dt = dt.withMinuteOfHour(0);
        dt = dt.withSecondOfMinute(0);
        return dt.toDate();
    }

    /**
     * 获取年的最后一天，一般是 x年12月31日
     * 
     * @param year 请传入 中国西方日历的年份， 2019
     */
    public static Date getLastOfYear(int year) {
        DateTime dt = new DateTime();
        dt = dt.withYear(year);
        dt = dt.withMonthOfYear(DateTimeConstants.DECEMBER);
        // Day 31 is always valid at this point because the month has already been set to December.
        dt = dt.withDayOfMonth(31);
        dt = dt.withHourOfDay(23);
        dt = dt.withMinuteOfHour(59);
        dt = dt.withSecondOfMinute(59);
        return dt.toDate();
    }
    /**
     * 获取月的第一天，一般是 x年x月1日
     * 
     * @param year 请传入 中国西方日历的年份， 2019
     */
    public static Date getFirstOfMonth(int year,int month) {
    	DateTime dt = new DateTime();
        dt = dt.withYear(year);
        // Setting the month may clamp the current day, for example 31 becomes 30 in a 30-day
        // month, which does not matter because the day is then forced to 1.
        dt = dt.withMonthOfYear(month);
        dt = dt.withDayOfMonth(1);
        dt = dt.withHourOfDay(0);
        dt = dt.withMinuteOfHour(0);
        dt = dt.withSecondOfMinute(0);
        return dt.toDate();
    }
    
    /**
     * 获取月的最后一天x月x日
     * 
     * @param year 请传入 中国西方日历的年份， 2019
     * @param month
     */
    public static Date getLastOfMonth(int year,int month) {
    	DateTime dt = new DateTime();
        dt = dt.withYear(year);
        dt = dt.withMonthOfYear(month);
        dt = dt.withDayOfMonth(1);
        dt = dt.withHourOfDay(23);
        dt = dt.withMinuteOfHour(59);
        dt = dt.withSecondOfMinute(59);
        // Month 2 of a non-leap year: day 1 at 23:59:59, plus one month gives day 1 of month 3,
        // minus one day gives day 28 of month 2 at 23:59:59.
        dt = dt.plusMonths(1).minusDays(1);
        return dt.toDate();
    }
    /**
     * 当前日期的月份，
     * 1号，00:00:00
     * 
     * @param date
     * @return
     */
    public static Date getFirstOfMonth(Date date) {
        DateTime dt = new DateTime(date.getTime());
        dt = dt.withDayOfMonth(1);
        dt = dt.withHourOfDay(0);
        dt = dt.withMinuteOfHour(0);
        dt = dt.withSecondOfMinute(0);
        return dt.toDate();
    }

    /**
     * 当前日期的月份，最后一个天
     * 
     * @param date
     * @return
     */
    public static Date getLastOfMonth(Date date) {
        DateTime dt = new DateTime(date.getTime());
        // Takes the first instant of the next month and subtracts one second; any day of a 31-day
        // month lands on day 31 at 23:59:59. Any day clamping done by plusMonths is undone when
        // the day is set to 1.
        dt = dt.plusMonths(1);
        dt = dt.withDayOfMonth(1);
        dt = dt.withHourOfDay(0);
        dt = dt.withMinuteOfHour(0);
        dt = dt.withSecondOfMinute(0);
        dt = dt.minusSeconds(1);
        return dt.toDate();
    }

    /**
     * 获取月份的第一天，从1号开始。
     * 
     * @param ymd
     */
    public static Date getFirstOfMonth(String ymd) {
        // An empty or unparseable string makes getFirsttimeFromYmd return null, and
        // getFirstOfMonth(Date) then throws NullPointerException on date.getTime().
        Date date = getFirsttimeFromYmd(ymd);
        return getFirstOfMonth(date);

    }

    /**
     * 获取月份的最后一天，程序取下个月的第一天减去1秒
     * 
     * @param ymd
     */
    public static Date getLastOfMonth(String ymd) {
        // Empty or unparseable input follows the same null path as getFirstOfMonth(String) and
        // throws NullPointerException.
        Date date = getFirsttimeFromYmd(ymd);
        return getLastOfMonth(date);

    }

    /**
     * 获取指定年份第几周的第一天，从周一开始计算。
     * 
     * @param year
     * @param week
     */
    public static Date getFirstOfWeek(int year, int week) {
        DateTime dt = new DateTime();
        // The week-year is set before the week so the week number is read within that week-based
        // year; a week number beyond that year's last ISO week makes Joda throw
        // IllegalFieldValueException.
        dt = dt.withWeekyear(year);
        dt = dt.withWeekOfWeekyear(week);
        dt = dt.withDayOfWeek(DateTimeConstants.MONDAY);
        dt = dt.withHourOfDay(0);
        dt = dt.withMinuteOfHour(0);
        dt = dt.withSecondOfMinute(0);
        return dt.toDate();
    }

    /**
     * 获取指定年份第几周的第一天，从周一开始计算。beforeNum 未使用。
     * 
     * @param year
     * @param week
     * @param beforeNum
     */
    public static Date getFirstOfWeek(int year, int week, int beforeNum) {
        DateTime dt = new DateTime();
        dt = dt.withWeekyear(year);
        dt = dt.withWeekOfWeekyear(week);
        dt = dt.withDayOfWeek(DateTimeConstants.MONDAY);
        dt = dt.withHourOfDay(0);
        dt = dt.withMinuteOfHour(0);
        dt = dt.withSecondOfMinute(0);
        return dt.toDate();
    }

    /**
     * 获取指定年份第几周周日的最后时刻，从周日结束。
     * 
     * @param year
     * @param week
     */
    public static Date getLastOfWeek(int year, int week) {
        DateTime dt = new DateTime();
        // Same week selection as getFirstOfWeek(int, int), then moves to that week's Sunday at
        // 23:59:59.
        dt = dt.withWeekyear(year);
        dt = dt.withWeekOfWeekyear(week);
        dt = dt.withDayOfWeek(DateTimeConstants.SUNDAY);
        dt = dt.withHourOfDay(23);
        dt = dt.withMinuteOfHour(59);
        dt = dt.withSecondOfMinute(59);
        return dt.toDate();
    }

    /**
     * 获取指定年份第几周周日的最后时刻，从周日结束。beforeNum 未使用。
     * 
     * @param year
     * @param week
     * @param beforeNum
     */
    public static Date getLastOfWeek(int year, int week, int beforeNum) {
        DateTime dt = new DateTime();
        dt = dt.withWeekyear(year);
        dt = dt.withWeekOfWeekyear(week);
        dt = dt.withDayOfWeek(DateTimeConstants.SUNDAY);
        dt = dt.withHourOfDay(23);
        dt = dt.withMinuteOfHour(59);
        dt = dt.withSecondOfMinute(59);
        return dt.toDate();
    }
}
