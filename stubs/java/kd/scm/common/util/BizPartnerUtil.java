// Stand-in for the supply-chain library: the signed-in user's business partners (bos_bizpartneruser) and their suppliers (bd_supplier).
package kd.scm.common.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.Store;
import kd.bos.host.Values;
import kd.bos.orm.query.QFilter;

public class BizPartnerUtil {

    public static Set<Long> getBizPartnerIds() {
        Set<Long> ids = new LinkedHashSet<>();
        QFilter mine = new QFilter("user", "=", RequestContext.get().getCurrUserId()).and("enable", "=", "1");
        for (DynamicObject row : Store.get().query("bos_bizpartneruser", new QFilter[]{mine}, null, -1)) {
            ids.add(Values.toLong(row.get("bizpartner")));
        }
        return ids;
    }

    public static List<Long> getSupplierByUserOfBizPartner() {
        List<Long> ids = new ArrayList<>();
        for (DynamicObject row : Store.get().query("bd_supplier", new QFilter[]{new QFilter("bizpartner", "in", getBizPartnerIds())}, "id", -1)) {
            ids.add(Values.toLong(row.getPkValue()));
        }
        return ids;
    }
}
