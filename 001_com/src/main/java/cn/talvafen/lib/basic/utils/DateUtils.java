/*
 * Formats timestamps and Date objects with shared FastDateFormat patterns, and turns durations
 * into clock-style strings. It also computes day differences and builds the local-day ranges for
 * today and yesterday. The isInToday and isInYesterday checks build those ranges afresh on each
 * call from the current time. The patterns use the default time zone and locale, so the same
 * timestamp can print differently on devices set to different zones.
 */
package cn.talvafen.lib.basic.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Java日期/时间类型转换
 *
 */

public class DateUtils {
    public final static long MINUTE_MILLIS = 60 * 1000;

    public final static long HOUR_MILLIS = 60 * 60 * 1000;

    /**
     * 24 * 60 * 60 * 1000 is 86,400000, which still fits in int arithmetic before the value is
     * widened to long.
     */
    public final static long DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * The long DAY_MILLIS makes this product long, so 2,592,000,000 does not overflow.
     */
    public final static long THIRTY_DAYS_MILLIS = 30 * DAY_MILLIS;

    /**
     * These static formatters are shared by every call in the class.
     */
    public static final FastDateFormat dateTimeSecondFormat = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");

    public static final FastDateFormat dateTimeMinuteFormat = FastDateFormat.getInstance("yyyy-MM-dd HH:mm");

    public static final FastDateFormat shortDateTimeFormat = FastDateFormat.getInstance("MM-dd HH:mm");

    public static final FastDateFormat timeFormat = FastDateFormat.getInstance("HH:mm");

    public static final FastDateFormat timeSecondFormat = FastDateFormat.getInstance("HH:mm:ss");

    public static final FastDateFormat dateFormat = FastDateFormat.getInstance("yyyy-MM-dd");

    public static final FastDateFormat slashDateFormat = FastDateFormat.getInstance("yyyy/MM/dd");

    public static final FastDateFormat monthDayFormat = FastDateFormat.getInstance("MM-dd");
    public static final FastDateFormat yearMonthChineseFormat = FastDateFormat.getInstance("yyyy年MM月");

    public static final FastDateFormat yearMonthFormat = FastDateFormat.getInstance("yyyyMM");
    /**
     * "hh" is the 12-hour clock with no AM/PM marker, so both 01:00 and 13:00 print "01".
     */
    public static final FastDateFormat hourFormat = FastDateFormat.getInstance("hh");

    public static String formatYearMonth(long timestamp) {
        Date date = new Date(timestamp);
        return yearMonthFormat.format(date);
    }

    public static String formatHour(Date date) {
        return hourFormat.format(date);
    }

    public static String formatYearMonthChinese(long timestamp) {
        Date date = new Date(timestamp);
        return yearMonthChineseFormat.format(date);
    }

    /**
     * The long overloads always pass a non-null Date, so they never take the null branch.
     */
    public static String formatMonthDay(long timestamp) {
        return formatMonthDay(new Date(timestamp));
    }

    public static String formatMonthDay(Date date) {
        if (date == null) {
            return null;
        }
        return monthDayFormat.format(date);
    }

    public static String formatDay(long timestamp) {
        return formatDay(new Date(timestamp));
    }

    public static String formatDay(Date date) {
        if (date == null) {
            return null;
        }
        return dateFormat.format(date);
    }

    public static String formatMinute(long timestamp) {
        return formatMinute(new Date(timestamp));
    }

    public static String formatMinute(Date date) {
        if (date == null) {
            return null;
        }
        return dateTimeMinuteFormat.format(date);
    }

    public static String formatSecond(long timestamp) {
        return formatSecond(new Date(timestamp));
    }

    public static String formatSecond(Date date) {
        return dateTimeSecondFormat.format(date);
    }

    public static String formatSlashDay(long timestamp) {
        // A timestamp of 0 is treated as unset and shown as "~" rather than printed as the epoch
        // date.
        if (timestamp == 0) {
            return "~";
        }
        return formatSlashDay(new Date(timestamp));
    }

    public static String formatSlashDay(Date date) {
        if (date == null) {
            return null;
        }
        return slashDateFormat.format(date);
    }

    /**
     * 天数
     *
     * @param beginTime
     * @param endTime
     * @return
     */
    public static int daysBetweenMillis(long beginTime, long endTime) {
        // Integer division truncates toward zero: 47 hours gives 1, and -47 hours gives -1. Times
        // only minutes apart across midnight give 0.
        return (int) ((endTime - beginTime) / DateUtils.DAY_MILLIS);
    }

    /**
     * Both dates are moved to their local midnight first, so only calendar days count. For
     * example, 23:59 and 00:01 on the next day give 1. Rounding absorbs 23- or 25-hour days at
     * daylight-saving changes. Neither Date may be null.
     */
    public static int daysBetweenDates(Date begin, Date end) {
        Calendar c = Calendar.getInstance();
        c.setTime(begin);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(end);
        c2.set(Calendar.HOUR_OF_DAY, 0);
        c2.set(Calendar.MINUTE, 0);
        c2.set(Calendar.SECOND, 0);
        c2.set(Calendar.MILLISECOND, 0);
        return (int) Math.round((double) (c2.getTime().getTime() - c.getTime().getTime()) / DateUtils.DAY_MILLIS);
    }



    /**
     * Takes seconds and pads each part to two digits, joined by " : ". Values under 60 s print as
     * minutes and seconds only, so 7 gives "00 : 07". For 3725, hour is 1 and the remainder is
     * 125, giving min 2 and sec 5, so the result is "01 : 02 : 05". Hours of 100 or more print
     * three digits.
     */
    public static String formatDurationFull(int duration) {
        if (duration < 10) {
            return "00 : 0" + duration;
        } else if (duration < 60) {
            return "00 : " + duration;
        } else if (duration < 60 * 60) {
            int min = duration / 60;
            int sec = duration - min * 60;
            if (min < 10) {
                if (sec < 10) {
                    return "0" + min + " : 0" + sec;
                } else {
                    return "0" + min + " : " + sec;
                }
            } else {
                if (sec < 10) {
                    return min + " : 0" + sec;
                } else {
                    return min + " : " + sec;
                }
            }
        } else {
            int hour = duration / (60 * 60);
            // The seconds left after the whole hours are removed are split into minutes and
            // seconds.
            int middleTime = duration - hour * 60 * 60;
            int min = middleTime / 60;
            int sec = middleTime - min * 60;
            if (hour < 10) {
                if (min < 10) {
                    if (sec < 10) {
                        return "0" + hour + " : 0" + min + " : 0" + sec;
                    } else {
                        return "0" + hour + " : 0" + min + " : " + sec;
                    }
                } else {
                    if (sec < 10) {
                        return "0" + hour + " : " + min + " : 0" + sec;
                    } else {
                        return "0" + hour + " : " + min + " : " + sec;
                    }
                }
            } else {
                if (min < 10) {
                    if (sec < 10) {
                        return hour + " : 0" + min + " : 0" + sec;
                    } else {
                        return hour + " : 0" + min + " : " + sec;
                    }
                } else {
                    if (sec < 10) {
                        return hour + " : " + min + " : 0" + sec;
                    } else {
                        return hour + " : " + min + " : " + sec;
                    }
                }
            }
        }
    }

    /**
     * 用时钟的形式呈现语音时间(毫秒)
     */
    public static String formatDurationClock(int duration) {
        // The input is in milliseconds and is truncated to whole seconds, so 65,999 gives 65 s and
        // "01:05". Minutes are not wrapped into hours, so 3,600,000 gives "60:00".
        if (duration <= 0) {
            return "00:00";
        }
        //秒数
        int time = duration / 1000;
        String minuteStr;
        String secondStr;
        int minute = time / 60;
        if (minute >= 10) {
            minuteStr = String.valueOf(minute);
        } else {
            minuteStr = "0" + String.valueOf(minute);
        }
        int second = time % 60;
        if (second >= 10) {
            secondStr = String.valueOf(second);
        } else {
            secondStr = "0" + String.valueOf(second);
        }

        return minuteStr + ":" + secondStr;
    }


    /**
     * Gives the current local day, from 00:00:00.000 through 23:59:59.999, in epoch milliseconds.
     */
    public static TimeInfo getTodayRange() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        long todayStartLong = todayStart.getTime().getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss S");
        Calendar todayEnd = Calendar.getInstance();
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        todayEnd.set(Calendar.MILLISECOND, 999);
        long todayEndLong = todayEnd.getTime().getTime();

        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setStartTime(todayStartLong);
        timeInfo.setEndTime(todayEndLong);

        return timeInfo;
    }

    /**
     * Mutable holder for a range's start and end in epoch milliseconds. The bounds can be read
     * through the public fields or through the accessors.
     */
    public static class TimeInfo {
        public long startTime;
        public long endTime;

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * The day is stepped back before the time fields are cleared, so Calendar carries the change
     * across month and year boundaries.
     */
    public static TimeInfo getYesterdayRange() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.add(Calendar.DATE, -1);
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        long todayStartLong = todayStart.getTime().getTime();

        Calendar todayEnd = Calendar.getInstance();
        todayEnd.add(Calendar.DATE, -1);
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        todayEnd.set(Calendar.MILLISECOND, 999);
        long todayEndLong = todayEnd.getTime().getTime();

        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setStartTime(todayStartLong);
        timeInfo.setEndTime(todayEndLong);
        return timeInfo;
    }


    public static boolean isSecondsOverTen(int duration) {
        // Only the seconds part of the "mm:ss" string is compared, so minutes are ignored. 75,000
        // ms gives "01:15" and true; 60,000 ms gives "01:00" and false. The test is strictly
        // greater, so exactly 10 s gives false.
        String secondsString = formatDurationClock(duration);
        if (TextUtils.isEmpty(secondsString))
            return false;
        String[] split = secondsString.split(":");
        if (TextUtils.isEmpty(split[1]))
            return false;
        return Integer.parseInt(split[1]) > 10;
    }

    /**
     * 判断日期是否在今天的范围
     *
     * @param timeInfo 日期
     * @return 是否在范围
     */
    public static boolean isInToday(long timeInfo) {
        TimeInfo todayInfo = getTodayRange();
        // The comparisons are strict, so exactly 00:00:00.000 and 23:59:59.999 count as outside
        // today.
        return timeInfo > todayInfo.getStartTime() && timeInfo < todayInfo.getEndTime();
    }

    /**
     * 判断是否是今天
     *
     * @param date
     * @return
     */
    public static boolean isToday(long date) {
        // Compares year and day-of-year in the default time zone, so unlike isInToday this
        // includes both midnight boundaries.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(new Date(date));
        return targetCalendar.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && (targetCalendar.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR)) == 0;
    }

    /**
     * 判断日期是否在昨天的范围
     *
     * @param timeInfo 日期
     * @return 是否在范围
     */
    public static boolean isInYesterday(long timeInfo) {
        TimeInfo todayInfo = getYesterdayRange();
        // Like isInToday, the exact first and last millisecond of yesterday count as outside.
        return timeInfo > todayInfo.getStartTime() && timeInfo < todayInfo.getEndTime();
    }


    /**
     * 秒和毫秒转换
     *
     * @param millisTime
     * @return
     */
    public static String formatMinutesSeconds(int millisTime) {
        // Whole hours are dropped from the output: 3,725,000 ms gives 3725 s and 62 minutes, which
        // becomes 2, so the result is "02:05".
        int second = (millisTime / 1000);
        int minute = second / 60;
        if (minute >= 60) {
            int hour = minute / 60;
            minute = minute % 60;
        }
        second = second % 60;

        return String.format("%02d:%02d", minute, second);

    }

    /**
     * Whether a video of this many milliseconds runs past the longest the chat sends (the 103 s its camera is
     * opened with).
     */
    public static boolean exceedsDurationLimit(long durationMs) {
        // The limit is exclusive, so exactly 103,000 ms does not exceed it. The long literal keeps
        // the product in long arithmetic.
        return durationMs > 103 * 1000L;
    }
}
