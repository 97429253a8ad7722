/*
 * Collects the primary keys of the business partners bound to the current user, and merges query
 * filters for bill counts. getBizPartner loads the enabled partner-user rows and returns their
 * partner ids. getBillCountFilter returns a new list holding the given filters followed by the
 * partner filter.
 */
package kd.scm.mobsp.common.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class GetBizPartnerHelper {
    public static List<Long> getBizPartner() {
        List<Long> partnerList = new ArrayList<>(10);
        // Only rows for the current user whose enable value is "1" are loaded, so a user with no
        // enabled binding gets an empty list.
        DynamicObject[] bizPartnerUser = BusinessDataServiceHelper.load("bos_bizpartneruser", "bizpartner",
                new QFilter[]{new QFilter("user", "=", RequestContext.get()
                        .getCurrUserId()).and("enable", "=", "1")});
        if (bizPartnerUser.length > 0) {
            for (DynamicObject dynamicObject : bizPartnerUser) {
                DynamicObject bizPartner = (DynamicObject) dynamicObject.get("bizpartner");
                // The cast assumes partner primary keys are Long.
                Long pkValue = (Long) bizPartner.getPkValue();
                partnerList.add(pkValue);
            }
        }
        return partnerList;
    }

    public static List<QFilter> getBillCountFilter(List<QFilter> supPersonFilters, QFilter bizPartnerFilter) {
        // A new list is built, so the caller's list is left unchanged.
        List<QFilter> orderNotConfirm = new ArrayList<>(16);
        orderNotConfirm.addAll(supPersonFilters);
        orderNotConfirm.add(bizPartnerFilter);
        return orderNotConfirm;
    }
}
