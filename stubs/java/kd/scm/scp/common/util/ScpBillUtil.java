// Stand-in for the supply-collaboration library: quantity rules of supplier bills made from purchase orders, whose
// materialentry rows link to order rows (srcbillid, srcbillentryid).
package kd.scm.scp.common.util;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.host.Values;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class ScpBillUtil {

    private static final String ENTRY = "materialentry";
    private static final String SRC_ENTRY_ID = "srcbillentryid";

    /**
     * Whether the order line of the row would be shipped beyond its qty: the qty of this bill's rows of that line plus
     * that of the other stored bills of the same entity, against the order line's qty.
     */
    public static boolean compareQtyAndSumQty(DynamicObject bill, int row) {
        DynamicObject entryRow = bill.getDynamicObjectCollection(ENTRY).get(row);
        Object srcEntryId = entryRow.get(SRC_ENTRY_ID);
        DynamicObject order = BusinessDataServiceHelper.loadSingle(entryRow.get("srcbillid"), "scp_order");
        BigDecimal orderQty = order == null ? null : sumQty(order, "id", srcEntryId);
        if (orderQty == null) {
            return false;
        }
        BigDecimal qty = sumQty(bill, SRC_ENTRY_ID, srcEntryId);
        for (DynamicObject other : BusinessDataServiceHelper.load(bill.getDataEntityType().getName(), "", new QFilter[]{
                new QFilter(ENTRY + "." + SRC_ENTRY_ID, "=", srcEntryId), new QFilter("id", "!=", bill.getPkValue())})) {
            qty = qty.add(sumQty(other, SRC_ENTRY_ID, srcEntryId));
        }
        return qty.compareTo(orderQty) > 0;
    }

    /** The qty of the bill's rows whose field holds the value; null when there are none. */
    private static BigDecimal sumQty(DynamicObject bill, String field, Object value) {
        BigDecimal sum = null;
        for (DynamicObject row : bill.getDynamicObjectCollection(ENTRY)) {
            if (Values.equal(row.get(field), value)) {
                sum = row.getBigDecimal("qty").add(sum == null ? BigDecimal.ZERO : sum);
            }
        }
        return sum;
    }

    /** Sets every row's baseqty: its qty times its unit's conversion rate to the base unit (convrate, 1 when none). */
    public static void updateEntryBasicQtyAll(DynamicObjectCollection rows) {
        for (DynamicObject row : rows) {
            DynamicObject unit = row.getDynamicObject("unit");
            BigDecimal rate = unit == null || unit.get("convrate") == null ? BigDecimal.ONE : unit.getBigDecimal("convrate");
            row.set("baseqty", row.getBigDecimal("qty").multiply(rate));
        }
    }
}
