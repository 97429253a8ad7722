// Stand-in for the quotation app's filter service: the filters of the announcements a supplier may read (published ones).
package kd.scm.quo.service;

import java.util.ArrayList;
import java.util.List;

import kd.bos.orm.query.QFilter;

public class QuoFilterService {

    public List<QFilter> getNoticeListFilter() {
        List<QFilter> filters = new ArrayList<>();
        filters.add(new QFilter("billstatus", "=", "C"));
        return filters;
    }
}
