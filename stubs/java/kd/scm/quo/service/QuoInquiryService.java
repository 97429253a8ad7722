// Stand-in for the quotation app's inquiry service (scm/quo/IQuoInquiryService): the to-dos of the current business
// partner: "ids1" the published inquiries (quo_inquiry) that invite one of its suppliers who has not quoted yet
// (entry row supplier, quotestatus "A").
package kd.scm.quo.service;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.Values;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class QuoInquiryService {

    public Map<String, Set<Long>> getInquiryTodoInfos() {
        Set<Long> toQuote = new HashSet<>();
        Long bizPartnerId = RequestContext.get().getBizPartnerId();
        for (DynamicObject inquiry : BusinessDataServiceHelper.load("quo_inquiry", "id,entryentity",
                new QFilter[]{new QFilter("billstatus", "=", "C")})) {
            for (DynamicObject row : inquiry.getDynamicObjectCollection("entryentity")) {
                if (Values.equal(row.get("supplier.bizpartner"), bizPartnerId) && "A".equals(row.getString("quotestatus"))) {
                    toQuote.add(inquiry.getLong("id"));
                }
            }
        }
        Map<String, Set<Long>> todos = new HashMap<>();
        todos.put("ids1", toQuote);
        return todos;
    }
}
