/*
 * Converts between millisecond timestamps, "yyyy-MM-dd HH:mm:ss" strings and display text, and
 * tests the current clock against a daily hour:minute window. The relative-age methods subtract a
 * given instant from the current time and take the largest unit the difference strictly exceeds.
 * They use the class constants, where a month is a fixed 31 days and a year is 12 such months. The
 * countdown methods subtract the other way and work in whole seconds. Every method reads the clock
 * itself, so results depend on when it is called, and formatting uses SimpleDateFormat with the
 * default time zone.
 */
package com.ixveza.secretmeet.utils;

import android.text.format.DateUtils;
import android.text.format.Time;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */

public class TimeUtil {

    /**
     * Unit lengths in milliseconds, used only as thresholds and divisors: a year here is 12 × 31 =
     * 372 days, not a calendar year.
     */
    private static final long minute = 60 * 1000;
    private static final long hour = 60 * minute;
    private static final long day = 24 * hour;
    private static final long month = 31 * day;
    private static final long year = 12 * month;

    public TimeUtil() {
    }

    /**
     * 判断当前时间是否在[开始时间, 结束时间]区间内，开始时间不早于结束时间时按跨天处理
     *
     * @param startHour
     * @param startMinute
     * @param endHour
     * @param endMinute
     * @return
     */
    public static boolean atTheCurrentTime(int startHour,
                                    int startMinute,
                                    int endHour,int endMinute) {
        boolean atTime;

        // One clock reading is shared by all three Time objects so they fall on the same day; only
        // hour and minute are overwritten, so start and end keep the current seconds.
        long currentMillis = System.currentTimeMillis();

        Time currentTime = new Time();
        currentTime.set(currentMillis);

        Time starthour = new Time();
        starthour.set(currentMillis);
        starthour.hour = startHour;
        starthour.minute = startMinute;

        Time endhour = new Time();
        endhour.set(currentMillis);
        endhour.hour = endHour;
        endhour.minute = endMinute;

        // 处理跨天的情况
        if (!starthour.before(endhour)) {
            // Overnight window, e.g. 22:00–06:00: the start is moved back one day, so at 03:00 the
            // current time lies between yesterday 22:00 and today 06:00 and stays true, while at
            // 12:00 it is after the end and becomes false.
            atTime = true;
            long miliseconds = starthour.toMillis(true);
            miliseconds -= DateUtils.DAY_IN_MILLIS;
            starthour.set(miliseconds);
            if (currentTime.before(starthour) || currentTime.after(endhour)) {
                atTime = false;
            }
            // Moves the start forward to today again: at 23:00 the check above failed, but 23:00
            // is not before today's 22:00, so the result is true. Equal start and end also take
            // this branch and then match the whole day.
            miliseconds = starthour.toMillis(true);
            miliseconds += DateUtils.DAY_IN_MILLIS;
            Time startTime = new Time();
            startTime.set(miliseconds);
            if (!currentTime.before(startTime)) {
                atTime = true;
            }
        }

        // 直接判断
        else {
            // Same-day window, inclusive at both ends: 09:00–18:00 matches at exactly 09:00 and at
            // 18:00.
            if (currentTime.before(starthour) || currentTime.after(endhour)) {
                atTime = false;
            } else {
                atTime = true;
            }
        }

        return atTime;
    }

    /**
     * Parses the string, then picks the unit ladder. For example, 90 minutes ago exceeds an hour
     * but not a day, giving 90/60 = 1, so "1个小时前". Because the tests are strict, exactly 60000 ms
     * still gives "刚刚", and so do future dates, whose difference is negative. The local constants
     * hold the same values as the fields.
     */
    public static String getTimeFormatText(String date) {
        String createTime = null;
        long minute = 60 * 1000;// 1分钟
        long hour = 60 * minute;// 1小时
        long day = 24 * hour;// 1天
        long month = 31 * day;// 月
        long year = 12 * month;// 年
        if (date == null) {
            return null;
        }
        // The input must match yyyy-MM-dd HH:mm:ss; otherwise the parse yields null and null is
        // returned.
        Date past = strToDateLong(date);
        if (past == null) {
            return null;
        }
        Date now = new Date();
        long diff = now.getTime() - past.getTime();// 获取时间差
        long r = 0;// 差值
        if (diff > year) {
            r = (diff / year);
            createTime = r + "年前";
        } else if (diff > month) {
            r = (diff / month);
            createTime = r + "个月前";
        } else if (diff > day) {
            r = (diff / (day));
            createTime = r + "天前";
        } else if (diff > hour) {
            r = (diff / (hour));
            createTime = r + "个小时前";
        } else if (diff > minute) {
            r = (diff / (minute));
            createTime = r + "分钟前";
        } else {
            createTime = "刚刚";
        }
        return createTime;
    }

    /**
     * Minutes until baseStamp, truncated toward zero, so a stamp 90 s in the past gives
     * -90000/1000/60 = "-1".
     */
    public static String getDifferenceMinute(long baseStamp) {
        return String.valueOf((TimeUtil.getDifferenceTime(baseStamp) / 1000 / 60));
    }

    /**
     * Any age over a day, and any hour count above 11, yields the fixed "12小时前". For example, 5 h
     * 30 min gives r = 5 and "5小时前". Ages up to one minute, and future stamps, give "在线".
     */
    public static String getTimeStampFormatText(long dateStamp) {
        String createTime = null;
        long r = 0;// 差值
        long now = new Date().getTime();
        long diff = now - dateStamp;// 获取时间差
        if (diff > year) {
            r = (diff / year);
            createTime = "12小时前";
        } else if (diff > month) {
            r = (diff / month);
            createTime = "12小时前";
        } else if (diff > day) {
            r = (diff / day);
            createTime = "12小时前";
        } else if (diff > hour) {
            r = (diff / (hour));
            if (r > 11) {
                createTime = "12小时前";
            } else {
                createTime = r + "小时前";
            }
        } else if (diff > TimeUtil.minute) {
            r = (diff / (TimeUtil.minute));
            createTime = r + "分钟前";
        } else {
            createTime = "在线";
        }
        return createTime;
    }

    /**
     * Same ladder as getTimeStampFormatText, except that a zero stamp and ages up to one minute
     * give "1分钟前".
     */
    public static String getOrderTime(long date) {
        if (date == 0) {
            return "1分钟前";
        }
        String createTime = null;
        long r = 0;// 差值
        long now = new Date().getTime();
        long diff = now - date;// 获取时间差
        if (diff > year) {
            r = (diff / year);
            createTime = "12小时前";
        } else if (diff > month) {
            r = (diff / month);
            createTime = "12小时前";
        } else if (diff > day) {
            r = (diff / day);
            createTime = "12小时前";
        } else if (diff > hour) {
            r = (diff / (hour));
            if (r > 11) {
                createTime = "12小时前";
            } else {
                createTime = r + "小时前";
            }
        } else if (diff > TimeUtil.minute) {
            r = (diff / (TimeUtil.minute));
            createTime = r + "分钟前";
        } else {
            createTime = "1分钟前";
        }
        return createTime;
    }

    /**
     * Passing a ParsePosition makes the formatter return null instead of throwing when the text
     * does not match, and it ignores any text after a successful match.
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }


    /**
     * Same pattern as strToDateLong, but a mismatch throws ParseException rather than returning
     * null.
     */
    public static long dateToStamp(String s) throws ParseException {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = format.parse(s);
        return date.getTime();
    }

    // 过期
    public static boolean isExpired(long expiredTime) {
        // Strictly later: a stamp equal to the current millisecond is not yet expired.
        Date date = new Date();
        long nowStamp = date.getTime();
        if (nowStamp > expiredTime) {
            return true;
        }
        return false;
    }

    /**
     * Positive while baseStamp is still in the future, negative once it has passed.
     */
    public static long getDifferenceTime(long baseStamp) {
        Date date = new Date();
        long nowStamp = date.getTime();
        return baseStamp - nowStamp;
    }

    /**
     * 将日期20160722变为2016-07-22
     *
     * @param time
     * @return
     */
    public static String changeTimeByCallDate(String time) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // On a parse failure the stack trace is printed and an empty string is returned
            // instead of a date.
            date = format1.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return format2.format(date);
    }

    /**
     * 将时间戳变换为如下格式:MM/dd HH:mm
     *
     * @param time
     * @return
     */
    public static String changeTimeFormat(String time) {
        // The input must be a decimal millisecond count, otherwise Long.parseLong throws
        // NumberFormatException; the same holds for the other string-stamp formatters below.
        long longVersion = Long.parseLong(time);
        Date date = new Date(longVersion);
        return new SimpleDateFormat("MM/dd HH:mm").format(date);
    }

    /**
     * vip时间格式
     * @param time
     * @return
     */
    public static String changeVipTimeFormat(String time){
        long longVersion = Long.parseLong(time);
        Date date = new Date(longVersion);
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(date);
    }

    /**
     * 历史记录的时间格式
     * @param time
     * @return
     */
    public static String changeHistoryTimeFormat(String time) {
        long longVersion = Long.parseLong(time);

        long now = new Date().getTime();
        long diff = now - longVersion;// 获取时间差

        // Ages over a day show an absolute date, with the year only past 372 days; within a day
        // they show hours or minutes, e.g. 3.5 h gives "3小时前", and up to a minute or in the future
        // they give "刚刚".
        if (diff > year) {
            Date date = new Date(longVersion);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        } else if (diff > month) {
            long r = (diff / month);
            Date date = new Date(longVersion);
            return new SimpleDateFormat("MM-dd HH:mm").format(date);
        } else if (diff > day) {
            Date date = new Date(longVersion);
            return new SimpleDateFormat("MM-dd HH:mm").format(date);
        } else if (diff > TimeUtil.hour) {
            long r = (diff / (TimeUtil.hour));
            return r + "小时前";
        } else if (diff > TimeUtil.minute) {
            long r = (diff / (TimeUtil.minute));
            return r + "分钟前";
        } else {
            return "刚刚";
        }
    }

    /**
     * 广场时间格式
     * @param time
     * @return
     */
    public static String changeSquareTimeFormat(String time) {
        long longVersion = Long.parseLong(time);

        long now = new Date().getTime();
        long diff = now - longVersion;// 获取时间差

        // Unlike the history format, everything within a day, including future stamps, shows only
        // the clock time "HH:mm".
        if (diff > year) {
            Date date = new Date(longVersion);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        } else if(diff > month) {
            long r = (diff / month);
            Date date = new Date(longVersion);
            return new SimpleDateFormat("MM-dd HH:mm").format(date);
        } else if ((diff > day)) {
            Date date = new Date(longVersion);
            return new SimpleDateFormat("MM-dd HH:mm").format(date);
        } else {
            Date date = new Date(longVersion);
            return new SimpleDateFormat("HH:mm").format(date);
        }
    }

    /**
     * 仅显示日期
     * @param time
     * @return
     */
    public static String changeCallTimeFormat(long time) {
        Date date = new Date(time);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 通过秒数获取分：秒
     *
     * @param duration
     * @return
     */
    public static String getVideoTimeByDuration(String duration) {
        String time = "";
        // Fractional seconds are truncated and minutes are not capped: "125.7" gives 125 and
        // "02:05", and "3700" gives "61:40". Zero or negative input yields the fixed "00:10".
        if (Float.parseFloat(duration) > 0) {
            int position = (int) Float.parseFloat(duration);
            int minute = position / 60;
            int second = position % 60;
            time = minute < 10 ? "0" + minute : "" + minute;
            time += ":";
            time += second < 10 ? "0" + second : "" + second;
        } else {
            time = "00:10";
        }
        return time;
    }

    public static String getFlowerTime(int second) {
        // Minutes are unpadded and seconds zero-padded: 65 gives "1:05".
        int minute = second / 60;
        second = second % 60;
        String ss = (second < 10) ? ("0" + second) : String.valueOf(second);
        return String.valueOf(minute) + ":" + ss;
    }

    /**
     * 距结束时间的剩余时间（时分秒）
     */
    public static String getRemainTimeUntilEndTime(long endTime) {
        String remainTime = "";
        long current = new Date().getTime();
        // Both stamps are truncated to whole seconds before subtracting. Whole days are dropped by
        // the % 24, so 90061 s (1 d 1 h 1 min 1 s) gives "剩余01时01分01秒".
        long remainSecond = endTime / 1000 - current / 1000;
        if (remainSecond <= 0) {
            return "";
        }
        long second = remainSecond % 60;

        long minute = (remainSecond / 60) % 60;

        long hour = (remainSecond / 60 / 60) % 24;

        String ss = (second < 10) ? ("0" + second) : String.valueOf(second);
        String mm = (minute < 10) ? ("0" + minute) : String.valueOf(minute);
        String hh = (hour < 10) ? ("0" + hour) : String.valueOf(hour);
        remainTime = "剩余" + hh + "时" + mm + "分" + ss + "秒";
        return remainTime;
    }

    /**
     * 获取当天（UTC）0点后4小时的时间戳
     *
     * @return
     */
    public static long getTodayZero() {
        Date date = new Date();
        long currentTimeStamp = date.getTime();
        // Removing the remainder gives 00:00 UTC of the current epoch day, then 4 hours are added;
        // at 02:00 UTC this returns 04:00 UTC the same day, which is still in the future.
        return currentTimeStamp - (currentTimeStamp % DateUtils.DAY_IN_MILLIS) + 4 * 60 * 60 * 1000;
    }

    /**
     * 剩余有效时间（天、时、分）
     *
     * @param endTime
     * @return
     */
    public static String getBagTime(long endTime) {
        long current = new Date().getTime();
        // Seconds are never part of the text, and only nonzero day, hour and minute parts are
        // appended. For example, 1 d 0 h 5 min gives "1天5分", and under a minute remaining gives
        // "已过期".
        long remainSecond = endTime / 1000 - current / 1000;
        String TIME_EXPIRED = "已过期";
        if (remainSecond <= 0) {
            return TIME_EXPIRED;
        }
        long second = remainSecond % 60;

        long minute = (remainSecond / 60) % 60;

        long hour = (remainSecond / 60 / 60) % 24;

        long day = (remainSecond / 60 / 60 / 24);

        String dd = String.valueOf(day);
        String hh = String.valueOf(hour);
        String mm = String.valueOf(minute);
        String ss = String.valueOf(second);

        String temp = "";
        if (day != 0) {
            temp += dd + "天";
        }
        if (hour != 0) {
            temp += hh + "时";
        }
        if (minute != 0) {
            temp += mm + "分";
        }
        return temp.length() == 0 ? TIME_EXPIRED : temp;
    }

    public static String diffTimeStamp(long bigTimeStamp, long smallTimeStamp) {
        // Differences below 1 ms are clamped to 0, then truncated to whole seconds, e.g. 2500
        // gives "2".
        long diffTime = bigTimeStamp - smallTimeStamp;
        if (diffTime < 1) {
            diffTime = 0;
        }
        return String.valueOf(diffTime / 1000);
    }

    /**
     * 比较当前时间是否在指定时间段内
     *
     * @param startHour
     * @param startMinute
     * @param endHour
     * @param endMinute
     * @return
     */
    public static boolean isCurrentInTimeScope(int startHour,
                                               int startMinute, int endHour, int endMinute) {
        boolean result;
        Time now = new Time();
        final long aMillisecond = System.currentTimeMillis();
        now.set(aMillisecond);

        Time timeStart = new Time();
        timeStart.set(aMillisecond);
        timeStart.hour = startHour;
        timeStart.minute = startMinute;

        Time timeEnd = new Time();
        timeEnd.set(aMillisecond);
        timeEnd.hour = endHour;
        timeEnd.minute = endMinute;

        // No overnight handling: a window whose start is later than its end can never match,
        // unlike atTheCurrentTime.
        result = !now.before(timeStart) && !now.after(timeEnd);
        return result;
    }
}
