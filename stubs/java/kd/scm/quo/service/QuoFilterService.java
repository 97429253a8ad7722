// Stand-in for the quotation app's filter service (scm/quo/IQuoFilterService): the filters of the announcements a
// supplier may read (quo_notice rows that are published, i.e. audited).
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
