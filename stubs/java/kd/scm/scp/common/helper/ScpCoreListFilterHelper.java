// Stand-in for the supply-collaboration library: the filters every supplier-side bill list gets (bills of the supplier
// of the current business partner: audited ones, and those the current user made; statements and invoices of that
// supplier).
package kd.scm.scp.common.helper;

import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.orm.query.QFilter;
import kd.scm.common.enums.BillStatusEnum;

public class ScpCoreListFilterHelper {

    public static List<QFilter> setFilter(List<QFilter> filters) {
        filters.add(new QFilter("billstatus", "=", BillStatusEnum.AUDIT.getVal())
                .or(new QFilter("creator", "=", RequestContext.get().getCurrUserId())));
        return ofPartner(filters);
    }

    public static List<QFilter> setCheckListFilter(List<QFilter> filters) {
        return ofPartner(filters);
    }

    /** Invoices of the suppliers of the current business partner. */
    public static List<QFilter> setInvoiceFilter(List<QFilter> filters) {
        return ofPartner(filters);
    }

    /** Bills whose supplier belongs to the current business partner. */
    private static List<QFilter> ofPartner(List<QFilter> filters) {
        filters.add(new QFilter("supplier.bizpartner.id", "=", RequestContext.get().getBizPartnerId()));
        return filters;
    }
}
