// Stand-in for the mobile template framework: a date range filter value (start and end included).
package kd.scmc.msmob.common.consts;

import java.util.Date;

public class DateRange {

    private Date startDate;
    private Date endDate;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
