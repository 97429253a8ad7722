/*
 * Builds the two ends of a rolling window in the JVM default time zone, as Calendar.getInstance
 * uses it; each call reads the clock anew, so a start and an end taken around midnight can come
 * from different days.
 */
package kd.scm.mobsp.common.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * @description 默认三个月的日期范围：三个月前当天零点至今天结束
 */
public class ThreeMonthsDateUtils {

    public static Date getStartDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps to the month's end, so going back three months from the 31st into a
        // shorter month lands on that month's last day rather than on an invalid date.
        calendar.add(Calendar.MONTH, -3);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getEndDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // 999 milliseconds makes the end the last instant of the day, so an inclusive comparison
        // takes in everything dated today.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    private ThreeMonthsDateUtils() {

    }
}
