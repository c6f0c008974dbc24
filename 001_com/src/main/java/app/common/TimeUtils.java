/*
 * Turns epoch timestamps into display text and date parts, using string and plural resources for
 * phrases such as just now, minutes ago or yesterday. Timestamps are milliseconds except in
 * formatTimeOfDay and formatClock, which take seconds, and all zones are the device default except
 * in formatInTimeZone. getDayDiff, built on isLeapYear, counts calendar days to now and drives the
 * yesterday and days-ago choices in formatRecentTime, formatDayRelative, formatSmartTime and
 * getTimeString, while the other relative formatters use elapsed seconds alone. A null or blank
 * format falls back to a per-method default pattern.
 */
package app.common;

import android.provider.Settings;

import app.util.ResourceUtils;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.bean.TimeString;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {


    /**
     * Resolved once when the class is loaded, so MartianApp must already be initialised; as a
     * fixed string it does not follow a later locale change.
     */
    public static final String JUST_NOW_TEXT = MartianApp.getInstance().getResources().getString(R.string.basic_time_just_now);

    /**
     * Returns Calendar.AM (0) or Calendar.PM (1) in the default zone; callers compare it to 0 to
     * pick the AM pattern.
     */
    public static int getAmPm(long time) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(time);
        calendar.setTime(date);
        return calendar.get(Calendar.AM_PM);
    }

    /**
     * Counts calendar-day boundaries, not 24-hour periods: both times become day-of-year values,
     * and the lengths of the whole years between them are added to the later one. Example: a
     * message on Dec 31 of a non-leap year, seen on Jan 1 of the next year, gives dayOfMessage 365
     * and dayOfNow 1 + 365 = 366, so the result is 1. A future time gives a negative value.
     */
    public static int getDayDiff(long time) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(time);
        calendar.setTime(date);
        int yearOfMessage = calendar.get(Calendar.YEAR);
        int dayOfMessage = calendar.get(Calendar.DAY_OF_YEAR);

        long currentTime = System.currentTimeMillis();
        Date nowDate = new Date(currentTime);
        calendar.setTime(nowDate);
        int yearOfNow = calendar.get(Calendar.YEAR);
        int dayOfNow = calendar.get(Calendar.DAY_OF_YEAR);
        for (int y = yearOfMessage; y < yearOfNow; y++) {
            dayOfNow += isLeapYear(y) ? 366 : 365;
        }
        for (int y = yearOfNow; y < yearOfMessage; y++) {
            dayOfMessage += isLeapYear(y) ? 366 : 365;
        }

        return dayOfNow - dayOfMessage;
    }

    /**
     * Reads the "time_12_24" system setting directly; any other value, including an unset one, is
     * treated as 12-hour.
     */
    public static boolean is24HourFormat() {
        return "24".equals(Settings.System.getString(MartianApp.getInstance().getContentResolver(), "time_12_24"));
    }

    public static String formatClock(long time) {
        return formatTimeOfDay(time, null);
    }

    /**
     * Converts seconds to milliseconds and subtracts the default zone's raw offset before
     * formatting in that zone, which cancels the offset; e.g. in a zone without daylight saving,
     * 3725 with the default pattern prints 01:02:05.
     */
    public static String formatTimeOfDay(long time, String format) {
        // time 以秒为单位
        String dateFormat = "HH:mm:ss";
        if (format == null || format.trim().equals("")) {
            format = dateFormat;
        }

        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        return formatter.format(time * 1000 - TimeZone.getDefault().getRawOffset());
    }

    /**
     * Picks the text by elapsed seconds: under 10 gives JUST_NOW_TEXT, under 60 seconds, under
     * 3600 whole minutes, under 86400 whole hours, and otherwise the full date. Example: 7250 s
     * ago gives 7250 / 3600 = 2 hours. A future time has a negative diff and so also gets the
     * just-now text.
     */
    public static String formatRelativeTime(long time, String format) {
        String dateFormat = "yyyy-MM-dd HH:mm";
        if (format == null || format.trim().equals("")) {
            format = dateFormat;
        }

        Date date = new Date(time);
        long diff = (System.currentTimeMillis() - time) / 1000;
        // In (int) diff / 60 the cast applies before the division, which gives the same count here
        // because diff is below 3600.
        return diff < 10 ? JUST_NOW_TEXT :
                (diff < 60 ? MartianApp.getInstance().getResources().getQuantityString(R.plurals.square_time_sec, (int) diff, diff) :
                        (diff < 3600 ? MartianApp.getInstance().getResources().getQuantityString(R.plurals.square_time_min, (int) diff / 60, diff / 60) :
                                (diff < 86400 ? MartianApp.getInstance().getResources().getQuantityString(R.plurals.square_time_hour, (int) diff / 3600, diff / 3600) :
                                        (new SimpleDateFormat(format, Locale.getDefault())).format(date)
                                )));
    }

    /**
     * Same thresholds and resource texts as formatRelativeTime; only the full-date fallback
     * differs, using Locale.ENGLISH and a default pattern with abbreviated month names.
     */
    public static String formatRelativeTimeEnglish(long time, String format) {
        String dateFormat = "yyyy-MMM-dd HH:mm";
        if (format == null || format.trim().equals("")) {
            format = dateFormat;
        }

        Date date = new Date(time);
        long diff = (System.currentTimeMillis() - time) / 1000;
        return diff < 10 ? JUST_NOW_TEXT :
                (diff < 60 ? MartianApp.getInstance().getResources().getQuantityString(R.plurals.square_time_sec, (int) diff, diff) :
                        (diff < 3600 ? MartianApp.getInstance().getResources().getQuantityString(R.plurals.square_time_min, (int) diff / 60, diff / 60) :
                                (diff < 86400 ? MartianApp.getInstance().getResources().getQuantityString(R.plurals.square_time_hour, (int) diff / 3600, diff / 3600) :
                                        (new SimpleDateFormat(format, Locale.ENGLISH)).format(date)
                                )));
    }

    /**
     * Today keeps the plain clock time, a one-day difference wraps it in the yesterday text, 2 to
     * 6 days wrap it in the days-ago text, and 7 or more days or any future day replace it with
     * the full date. The clock pattern is HH:mm under the 24-hour setting, otherwise an AM or PM
     * pattern from resources.
     */
    public static String formatRecentTime(long time, String format) {
        if (format == null || format.trim().equals("")) {
            format = "yyyy-MM-dd HH:mm";
        }

        Date date = new Date(time);
        String timeText = new SimpleDateFormat(is24HourFormat() ? "HH:mm" :
                ResourceUtils.getString(getAmPm(time) == 0 ? R.string.common_12_hour_am : R.string.common_12_hour_pm),
                Locale.getDefault()).format(date);

        int dayDiff = getDayDiff(time);
        switch (dayDiff) {
            case 0:
                break;
            case 1:
                timeText = MartianApp.getInstance().getResources().getString(R.string.basic_yesterday_exact_time, timeText);
                break;
            default:
                if (dayDiff > 0 && dayDiff < 7) {
                    timeText = MartianApp.getInstance().getResources().getString(R.string.basic_days_ago_exact_time, dayDiff, timeText);
                } else {
                    timeText = new SimpleDateFormat(format, Locale.getDefault()).format(date);
                }
                break;
        }

        return timeText;
    }

    /**
     * Same day buckets as formatRecentTime, but yesterday and 2 to 6 days ago return only the
     * phrase, without the clock time.
     */
    public static String formatDayRelative(long time, String format) {
        String dateFormat = "yyyy-MM-dd HH:mm";
        if (format == null || format.trim().equals("")) {
            format = dateFormat;
        }

        Date date = new Date(time);
        String timeText = new SimpleDateFormat(is24HourFormat() ? "HH:mm" :
                ResourceUtils.getString(getAmPm(time) == 0 ? R.string.common_12_hour_am : R.string.common_12_hour_pm),
                Locale.getDefault()).format(date);

        int dayDiff = getDayDiff(time);
        switch (dayDiff) {
            case 0:
                return timeText;
            case 1:
                return MartianApp.getInstance().getResources().getString(R.string.basic_time_yesterday);
            default:
                if (dayDiff < 7 && dayDiff > 0) {
                    return MartianApp.getInstance().getResources().getString(R.string.basic_days_ago, dayDiff);
                } else {
                    return new SimpleDateFormat(format, Locale.getDefault()).format(date);
                }
        }
    }

    /**
     * Checks calendar days first and elapsed seconds second. A time on the previous calendar day
     * that is under 24 hours old still shows hours, e.g. 23:00 seen at 08:00 the next day gives
     * 32400 s, so 9 hours; older yesterday times give the yesterday text, 2 to 6 days give days
     * ago, and 7 or more days or any future day give the full date.
     */
    public static String formatSmartTime(long time, String format) {
        if (format == null || format.trim().equals("")) {
            format = "yyyy-MM-dd HH:mm";
        }

        Date date = new Date(time);
        long diff = (System.currentTimeMillis() - time) / 1000;
        int dayDiff = getDayDiff(time);
        if (dayDiff > 0) {
            if (dayDiff == 1) {
                if (diff < 86400) {
                    return MartianApp.getInstance().getResources().getQuantityString(R.plurals.square_time_hour, (int) diff / 3600, diff / 3600);
                } else {
                    return MartianApp.getInstance().getResources().getString(R.string.basic_time_yesterday);
                }
            } else if (dayDiff < 7) {
                return MartianApp.getInstance().getResources().getString(R.string.basic_days_ago, dayDiff);
            } else {
                return new SimpleDateFormat(format, Locale.getDefault()).format(date);
            }
        } else if (dayDiff == 0) {
            if (diff < 60) {
                return MartianApp.getInstance().getResources().getQuantityString(R.plurals.square_time_sec, (int) diff, diff);
            } else if (diff < 3600) {
                return MartianApp.getInstance().getResources().getQuantityString(R.plurals.square_time_min, (int) diff / 60, diff / 60);
            } else {
                return MartianApp.getInstance().getResources().getQuantityString(R.plurals.square_time_hour, (int) diff / 3600, diff / 3600);
            }
        } else {
            return new SimpleDateFormat(format, Locale.getDefault()).format(date);
        }
    }


    /**
     * Uses yyyy/MM/dd HH:mm under the 24-hour setting, otherwise an AM or PM pattern with year
     * from resources.
     */
    public static String formatDateWithYear(long time) {
        String dateFormat = is24HourFormat()?"yyyy/MM/dd HH:mm":
                ResourceUtils.getString(getAmPm(time) == 0 ? R.string.common_12_hour_am_with_year : R.string.common_12_hour_pm_with_year);
        Date date = new Date(time);
        return new SimpleDateFormat(dateFormat, Locale.getDefault()).format(date);
    }

    /**
     * month is 1-based (1 is January). February (2) counts as neither 31 nor 30 days, and
     * out-of-range values such as 0 or 13 make hasThirtyDays return true.
     */
    public static boolean hasThirtyOneDays(int month) {
        return month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12;
    }

    public static boolean hasThirtyDays(int month) {
        return !hasThirtyOneDays(month) && month != 2;
    }

    /**
     * Gregorian rule: 1900 is not a leap year, 2000 is.
     */
    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public static TimeString getDateString(long time) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(time);
        calendar.setTime(date);
        int day = calendar.get(Calendar.DATE);
        // Calendar.MONTH is 0-based, so 1 is added to give 1 to 12.
        int month = 1 + calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        return new TimeString(day, month, year);
    }

    /**
     * Compares year numbers only, so Dec 31 seen on Jan 1 of the next year gives 1.
     */
    public static int getYearDiff(long time) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(time);
        calendar.setTime(date);
        int yearOfMessage = calendar.get(Calendar.YEAR);
        int dayOfMessage = calendar.get(Calendar.DAY_OF_YEAR);

        long currentTime = System.currentTimeMillis();
        Date nowDate = new Date(currentTime);
        calendar.setTime(nowDate);
        int yearOfNow = calendar.get(Calendar.YEAR);
        int dayOfNow = calendar.get(Calendar.DAY_OF_YEAR);
        return yearOfNow - yearOfMessage;
    }

    /**
     * Fills in the date parts, then a type code: 1 seconds, 2 minutes, 3 hours (all on the same
     * calendar day), 4 an earlier day of the same year, and 5 a later day or a different year.
     * Only types 1 to 3 set an elapsed amount.
     */
    public static TimeString getTimeString(long time) {
        long diff = (System.currentTimeMillis() - time) / 1000;
        TimeString timeString = getDateString(time);
        int year = getYearDiff(time);
        int day = getDayDiff(time);

        if (year == 0) {
            if (day == 0) {
                if (diff < 60) {
                    timeString.setSecond((int) diff);
                    timeString.setType(1);
                } else if (diff < 3600) {
                    timeString.setMinute((int) (diff / 60));
                    timeString.setType(2);
                } else {
                    timeString.setHour((int) (diff / 3600));
                    timeString.setType(3);
                }
            } else if (day > 0) {
                timeString.setType(4);
            } else {
                timeString.setType(5);
            }
        } else {
            if (year > 0) {
                timeString.setType(5);
            } else {
                timeString.setType(5);
            }
        }

        return timeString;
    }

    public static String currentYear() {
        return new SimpleDateFormat("yyyy").format(new Date());
    }

    /**
     * 按经过的时间返回刚刚、分钟、小时、天、月，一年以上返回日期
     */
    public static String formatElapsedTime(long createdTime, String format) {
        // Months are counted as 30 days and the cut-off to a full date is 365 days (31,536,000 s);
        // e.g. 100 days ago is 8,640,000 s, giving 100 / 30 = 3 months. Anything under a minute,
        // including a future time, gets the just-now text.
        if (format == null || format.trim().equals("")) {
            format = "yyyy-MMM-dd HH:mm";
        }
        String result;
        Date date = new Date(createdTime);

        long diff = (System.currentTimeMillis() - createdTime) / 1000;
        if (diff < 60) {
            result = JUST_NOW_TEXT;
        } else if (diff < 3600) {
            result = MartianApp.getInstance().getResources().getQuantityString(R.plurals.square_time_min, (int) diff / 60, diff / 60);
        } else if (diff < 86400) {
            result = MartianApp.getInstance().getResources().getQuantityString(R.plurals.square_time_hour, (int) diff / 3600, diff / 3600);
        } else if (diff < 2592000) {
            result = MartianApp.getInstance().getResources().getQuantityString(R.plurals.square_time_day, (int) diff / 86400, diff / 86400);
        } else if (diff < 31536000) {
            result = MartianApp.getInstance().getResources().getQuantityString(R.plurals.square_time_month, (int) diff / 86400 / 30, diff / 86400 / 30);
        } else {
            result = new SimpleDateFormat(format, Locale.getDefault()).format(date);
        }
        return result;
    }

    public static String formatShortDateTime(long createdTime, String timeFormat) {
        String dateFormat = "yy-MM-dd HH:mm";
        if (timeFormat == null || timeFormat.trim().equals("")) {
            timeFormat = dateFormat;
        }

        Date date = new Date(createdTime);
        return new SimpleDateFormat(timeFormat, Locale.getDefault()).format(date);
    }

    /**
     * Formats in the named zone rather than the device zone and with the default locale, since no
     * Locale is given; TimeZone.getTimeZone returns GMT for an id it does not recognise.
     */
    public static String formatInTimeZone(long time, String timeZone, String timeFormat) {
        String dateFormat = "yy-MM-dd HH:mm";
        if (timeFormat == null || timeFormat.trim().equals("")) {
            timeFormat = dateFormat;
        }

        Date date = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat(timeFormat);
        TimeZone tz = TimeZone.getTimeZone(timeZone);
        formatter.setTimeZone(tz);
        return formatter.format(date);
    }
}
