/*
 * Sets the default date range on a mobile form and turns a start/end pair into the string bounds
 * of a search parameter.
 */
package kd.scm.mobsp.common.helper;

import java.util.Date;

import kd.bos.entity.datamodel.IDataModel;
import kd.scmc.msmob.common.utils.DateUtils;
import kd.scmc.msmob.mvccore.MobileSearchParameter;

import org.joda.time.DateTime;

/**
 * @description app端时间过滤条件处理
 */
public class DateRangeFilterHelper {

    private static final String TIME_FILTER_START_TIME = "daterange_start";

    private static final String TIME_FILTER_END_TIME = "daterange_end";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Writes the start and end of the current week, as DateUtils gives them, into the
     * daterange_start and daterange_end fields of the model.
     */
    public static void setDefaultDateRangeThisWeek(IDataModel model) {
        Date startDate = DateUtils.getThisWeekStartDate();
        Date endDate = DateUtils.getThisWeekEndDate();
        model.setValue(TIME_FILTER_START_TIME, startDate);
        model.setValue(TIME_FILTER_END_TIME, endDate);
    }

    /**
     * With no start date, both keys get "*", even if an end date is given. With a start date, the
     * start is formatted as yyyy-MM-dd HH:mm:ss. The end is either "*" or the end date moved one
     * day later.
     */
    public static void setDateRangeFilter(Date startDate, Date endDate, String startDateType, String endDateType, MobileSearchParameter parameter){
        if (startDate == null) {
            parameter.put(startDateType, "*");
            parameter.put(endDateType, "*");
        } else {
            if (endDate != null) {
                // + one day  add a end time
                DateTime endDateTime = new DateTime(endDate).plusDays(1);
                parameter.put(endDateType, endDateTime.toString(TIME_PATTERN));
            } else {
                parameter.put(endDateType, "*");
            }
            String startDateTime = new DateTime(startDate).toString(TIME_PATTERN);
            parameter.put(startDateType, startDateTime);
        }
    }

    private DateRangeFilterHelper(){

    }
}
