// Stand-in for the mobile template framework: date helpers (day end, this week from Monday 00:00 to Sunday 23:59:59).
package kd.scmc.msmob.common.utils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;

public class DateUtils {

    private static Date toDate(LocalDateTime time) {
        return Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    public static Date getDayEndTime(Date date) {
        LocalDate day = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        return toDate(LocalDateTime.of(day, LocalTime.of(23, 59, 59)));
    }

    public static Date getThisWeekStartDate() {
        return toDate(LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay());
    }

    public static Date getThisWeekEndDate() {
        return toDate(LocalDateTime.of(LocalDate.now().with(DayOfWeek.SUNDAY), LocalTime.of(23, 59, 59)));
    }
}
