// Stand-in for the mobile template framework: pushes source bills to target bills without saving them (the platform
// keeps them in its cache until the target page saves one): header org, supplier, currency and totals, a number, the
// current user as creator, and a copy of each main-entry row linked to its source row (srcbillid, srcbillnumber,
// srcbillentryid).
package kd.scmc.msmob.business.helper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.botp.runtime.ConvertOperationResult;
import kd.bos.host.Store;
import kd.bos.host.Values;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scmc.msmob.pojo.PushParams;

public class BotpHelper {

    private static final String[] HEAD_FIELDS = {"org", "supplier", "currency", "totalamount", "totaltax", "totalallamount"};

    /** Pushed target bills not saved yet, by id. */
    private static final Map<Long, DynamicObject> TARGETS = new HashMap<>();

    public static ConvertOperationResult singlePushBill(PushParams params) {
        ConvertOperationResult result = new ConvertOperationResult();
        Store store = Store.get();
        for (DynamicObject source : BusinessDataServiceHelper.load(params.getSrcEntityKey(), "", new QFilter[]{params.getSrcEntityFilter()})) {
            DynamicObject target = new DynamicObject(store.entityType(params.getTargetEntityKey()));
            long id = store.newId();
            target.set("id", id);
            target.set("billno", "FH-" + id);
            for (String field : HEAD_FIELDS) {
                target.set(field, source.get(field));
            }
            target.set("billdate", new Date());
            target.set("createtime", new Date());
            target.set("billstatus", "A");
            target.set("creator", BusinessDataServiceHelper.loadSingle(RequestContext.get().getCurrUserId(), "bos_user"));
            DynamicObjectCollection rows = target.getDynamicObjectCollection(params.getSrcMainEntryKey());
            for (DynamicObject sourceRow : source.getDynamicObjectCollection(params.getSrcMainEntryKey())) {
                DynamicObject row = sourceRow.copy();
                row.set("id", store.newId());
                row.set("srcbillid", source.getPkValue());
                row.set("srcbillnumber", source.getString("billno"));
                row.set("srcbillentryid", sourceRow.getPkValue());
                rows.add(row);
            }
            TARGETS.put(id, target);
            result.getTargetBillIds().add(id);
        }
        return result;
    }

    /** A pushed bill not saved yet, or null. */
    public static DynamicObject getTargetBill(Object id) {
        return TARGETS.get(Values.toLong(id));
    }
}
