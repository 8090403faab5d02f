/*
 * Static date helpers for notification timing: differences between formatted time strings, the
 * current time in the device zone or Asia/Seoul, stepping to the next day, and a do-not-disturb
 * window check. replaceHourPrefix swaps a leading "00" and "24", and secondsBetween and
 * seoulMidnight use it in opposite directions. Parse failures are printed and give a zero
 * difference, except in isAfter, which throws them again.
 */
package app.notification;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtil {
    @SuppressLint({"SimpleDateFormat"})
    public static long daysBetween(String string1, String string2) {
        String form = "";
        long diff = 0;
        try {
            SimpleDateFormat simpleDataFormat = new SimpleDateFormat(form);
            diff = simpleDataFormat.parse(string2).getTime() - simpleDataFormat.parse(string1).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Integer division truncates toward zero, so 47 hours gives 1 day and -47 hours gives -1.
        // A parse failure leaves diff at 0, so the method returns 0.
        return diff / 86400000;
    }

    @SuppressLint({"SimpleDateFormat"})
    public static long secondsBetween(String string1, String string2, String date) {
        long diff = 0;
        try {
            SimpleDateFormat simpleDataFormat = new SimpleDateFormat("");
            // A leading "00" becomes "24" before the date is put in front, so "0030" becomes
            // "2430".
            String start = date + replaceHourPrefix(string1, "00", "24");
            String end = date + replaceHourPrefix(string2, "00", "24");
            diff = simpleDataFormat.parse(end).getTime() - simpleDataFormat.parse(start).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff / 1000;
    }

    public static String currentTimestamp() {
        SimpleDateFormat simpleDataFormat = new SimpleDateFormat();
        simpleDataFormat.applyPattern("");

        long curTime = new Date().getTime();

        return simpleDataFormat.format(curTime);
    }

    @SuppressLint("SimpleDateFormat")
    public static String seoulNow() {
        SimpleDateFormat simpleDataFormat = new SimpleDateFormat();
        simpleDataFormat.applyPattern("");
        simpleDataFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        long curTime = new Date().getTime();
        return simpleDataFormat.format(curTime);
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String seoulNowFormatted() {
        SimpleDateFormat simpleDataFormat = new SimpleDateFormat();
        simpleDataFormat.applyPattern("");
        simpleDataFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        long curTime = new Date().getTime();
        return simpleDataFormat.format(curTime);
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String seoulMidnight() {
        SimpleDateFormat simpleDataFormat = new SimpleDateFormat();
        simpleDataFormat.applyPattern("");
        simpleDataFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        // Reverses the mapping used in secondsBetween, turning a leading "24" back into "00".
        return replaceHourPrefix(simpleDataFormat.format(new Date().getTime()), "24", "00");
    }

    public static String replaceHourPrefix(String string, String string2, String string3) {
        String time = string;
        // indexOf returns the first match, so any position other than 0 means string2 is not a
        // prefix and the input comes back unchanged; "1000" with "00" stays "1000".
        int i = time.indexOf(string2);
        if (i == -1 || i != 0) {
            return time;
        }
        // Drops exactly two characters whatever the length of string2, so it expects two-character
        // prefixes.
        return string3 + time.substring(2);
    }

    @SuppressLint("SimpleDateFormat")
    public static String nextDay(String prevDate) {
        DateFormat dateFormat = new SimpleDateFormat("");
        Date date = null;
        try {
            date = dateFormat.parse(prevDate);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        long curTime = date.getTime();
        // Adds a fixed 86,400,000 ms, which is 24 hours, to the parsed instant.
        return dateFormat.format(new Date(curTime + 86400000));
    }

    @SuppressLint({"SimpleDateFormat"})
    public static boolean isAfter(String time1, String time2) throws Exception {
        DateFormat fs = new SimpleDateFormat("");
        DateFormat ts = new SimpleDateFormat("");
        boolean isAfter = false;
        try {
            // The test is strictly after, so equal instants return false.
            isAfter = ts.parse(time2).after(fs.parse(time1));
        } catch (Exception e) {
            throw new Exception("error " + e);
        }
        if (isAfter) {
            return true;
        }
        return false;
    }

    /**
     * The start and end Dates passed in are changed in place by setDate, so callers see them
     * moved. A start earlier than now moves one day ahead. The end moves a day ahead only if it
     * has also passed and the start is not before the next midnight. The result is true only when
     * the end is after now and before the start. Example: at 23:00 with start 22:00 and end 07:00
     * on the same day, the start becomes 22:00 and the end 07:00 of the next day, so the result is
     * true. At 12:00 the end stays at 07:00 today, so the result is false.
     */
    public static boolean isInDoNotDisturb(Date currentTime, Date doNotDisturbStartTime, Date doNotDisturbEndTime) {
        boolean doNotDisturb = true;
        if (doNotDisturbStartTime.before(currentTime)) {
            doNotDisturbStartTime.setDate(doNotDisturbStartTime.getDate() + 1);
        }
        // new Date(year, month, date + 1) is midnight of the day after currentTime in the default
        // zone, and the constructor rolls a day past the month's end into the next month.
        if (doNotDisturbEndTime.before(currentTime) && !doNotDisturbStartTime.before(new Date(currentTime.getYear(), currentTime.getMonth(), currentTime.getDate() + 1))) {
            doNotDisturbEndTime.setDate(doNotDisturbEndTime.getDate() + 1);
        }
        if (!doNotDisturbEndTime.after(currentTime) || !doNotDisturbEndTime.before(doNotDisturbStartTime)) {
            doNotDisturb = false;
        }
        DateFormat dateFormat = new SimpleDateFormat("");
        // The third formatted value, labelled currentTime, is the end time. The line is printed
        // only when Logger.debugEnabled is true.
        Logger.info("DoNotDisturbTime -> " + doNotDisturb + " / " + dateFormat.format(currentTime) + " ~ " + dateFormat.format(doNotDisturbStartTime) + " currentTime " + dateFormat.format(doNotDisturbEndTime));
        return doNotDisturb;
    }
}
