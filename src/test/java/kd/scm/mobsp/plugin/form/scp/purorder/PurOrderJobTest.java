/*
 * Runs the supplier's purchase-order list, detail and reject forms through the stub Host on
 * freshly loaded demo data. openList opens the list, optionally on a named tab, and then sets a
 * date range. The tests check the rows shown by the status, logistics-status and date filters.
 * From the detail form they confirm, unconfirm and reject an order, checking the edit lock, the
 * stored statuses, the reason attachment and the list reload after the forms close. A lapsed
 * upload and a missing org grant are each refused with a tip.
 */
package kd.scm.mobsp.plugin.form.scp.purorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.operate.MutexHelper;
import kd.bos.host.Host;
import kd.bos.host.Store;
import kd.bos.host.TempFiles;
import kd.bos.mvc.form.MobileFormView;

/** J6: a supplier lists, confirms, unconfirms and rejects purchase orders (stubs/data/demo.json, orders of 2026). */
class PurOrderJobTest {

    private Host host;

    @BeforeEach
    void start() {
        host = Host.start("stubs/data/demo.json");
    }

    /**
     * A null tab means no activeTab parameter at all, so the list opens with its default filters.
     * The dates are set after opening, so they replace any range the tab chose.
     */
    private MobileFormView openList(String activeTab, String start, String end) {
        Map<String, Object> params = new HashMap<>();
        if (activeTab != null) {
            params.put("activeTab", activeTab);
        }
        MobileFormView list = host.open("mobsp_purorderlist", params);
        host.setValue(list, "daterangefield_startdate", start, -1);
        host.setValue(list, "daterangefield_enddate", end, -1);
        return list;
    }

    /**
     * Reads a field as text from every visible row, in display order.
     */
    private static List<String> column(MobileFormView list, String field) {
        List<String> values = new ArrayList<>();
        for (DynamicObject row : list.getModel().getEntryEntity("entryentity")) {
            values.add(row.getString(field));
        }
        return values;
    }

    private static DynamicObject order(long id) {
        return Store.get().find("scp_order", id);
    }

    @Test
    void confirmUnconfirmAndRejectAnOrderFromTheList() {
        MobileFormView list = openList(null, "2026-01-01", "2026-12-31");
        // Filters to status A, which leaves three of the year's orders. The first row's material
        // column shows two material names in one text.
        host.setValue(list, "combofield2", "A", -1);
        assertEquals(List.of("PO-2612-001", "PO-2611-002", "PO-2606-006"), column(list, "billno"));
        assertEquals("螺栓M8、平垫片", column(list, "material").get(0));

        host.rowClick(list, "entryentity", 0);
        MobileFormView view = host.current();
        assertEquals("mobsp_purorderview", view.getFormId());
        // Opening the detail form takes a modify lock on order 6001. The lock is expected to
        // remain until the form closes after the reject.
        assertNotNull(MutexHelper.lockOf("scp_order", 6001L, "modify"));
        host.click(view, "buttonconfirm");
        assertEquals("B", order(6001).getString("cfmstatus"));
        // Confirming changes only cfmstatus; the logistics status stays A.
        assertEquals("A", order(6001).getString("logstatus"));
        assertTrue(view.isVisible("buttonunconfirm") && !view.isVisible("buttonconfirm"));

        host.click(view, "buttonunconfirm");
        assertEquals("A", order(6001).getString("cfmstatus"));

        host.click(view, "buttonreject");
        MobileFormView reject = host.current();
        host.setValue(reject, "reason", "交期无法满足", -1);
        // Uploads an attachment to the reject form. After the reject it must be kept on the order
        // as one entry whose base-data row is the bd_attachment carrying the uploaded file name.
        host.upload(reject, "reasonatt", "说明.pdf");
        host.click(reject, "buttonreject");
        assertEquals("C", order(6001).getString("cfmstatus"));
        assertEquals("交期无法满足", order(6001).getString("rejectreason"));
        DynamicObjectCollection kept = order(6001).getDynamicObjectCollection("rejectreasonatt");
        assertEquals(1, kept.size());
        assertEquals("说明.pdf", Store.get().find("bd_attachment", kept.get(0).getDynamicObject("fbasedataid").getPkValue()).getString("name"));
        assertTrue(host.getMessages().contains("[success] 单据已打回成功。"));
        // A successful reject closes both the reject form and the detail form and releases the
        // lock. The list reloads without 6001 because its status filter is still A.
        assertTrue(view.isClosed() && reject.isClosed());
        assertNull(MutexHelper.lockOf("scp_order", 6001L, "modify"));
        assertEquals(List.of("PO-2611-002", "PO-2606-006"), column(list, "billno"));
    }

    @Test
    void statusFilterSplitsOnCommasAndIgnoresAValueOfOnlyCommas() {
        MobileFormView list = openList(null, "2026-01-01", "2026-12-31");
        // "A,C" is split on commas and matches either status, giving four rows in display order.
        host.setValue(list, "combofield2", "A,C", -1);
        assertEquals(List.of("A", "A", "C", "A"), column(list, "cfmstatus"));
        // A value made only of commas and spaces yields no codes, so no status filter applies and
        // all eight orders of the range appear.
        host.setValue(list, "combofield2", " , ", -1);
        assertEquals(8, column(list, "cfmstatus").size());
    }

    @Test
    void theEndDateCountsToTheEndOfItsDay() {
        // Start and end fall on the same day, and the order dated that day is still listed, so the
        // end bound must reach the end of that day.
        MobileFormView list = openList(null, "2026-12-01", "2026-12-01");
        assertEquals(List.of("PO-2612-001"), column(list, "billno"));
    }

    @Test
    void tabsPresetTheFiltersAndKeepTheirOwnConditions() {
        MobileFormView unconfirm = openList("unconfirm", "2026-01-01", "2026-12-31");
        assertEquals("A", unconfirm.getModel().getValue("combofield2"));
        // The unconfirm tab presets the status filter to A, so only unconfirmed orders appear.
        assertEquals(List.of("A", "A", "A"), column(unconfirm, "cfmstatus"));

        MobileFormView noShipment = openList("noShipment", "2026-01-01", "2026-12-31");
        assertEquals("B", noShipment.getModel().getValue("combofield2"));
        assertEquals("A", noShipment.getModel().getValue("logstatusfield"));
        // Clearing both preset fields still leaves two rows rather than every order, because the
        // tab keeps its own conditions apart from the visible fields.
        host.setValue(noShipment, "combofield2", "", -1);
        host.setValue(noShipment, "logstatusfield", "", -1);
        assertEquals(List.of("PO-2612-102", "PO-2611-003"), column(noShipment, "billno"));
    }

    @Test
    void aRejectWithAnAttachmentWhoseUploadLapsedIsRefused() {
        MobileFormView view = host.open("mobsp_purorderview", new HashMap<>(Map.of("billid", 6002L)));
        host.click(view, "buttonreject");
        MobileFormView reject = host.current();
        host.setValue(reject, "reason", "单价有误", -1);
        host.upload(reject, "reasonatt", "报价单.xlsx");
        DynamicObjectCollection files = (DynamicObjectCollection) reject.getModel().getValue("reasonatt");
        // Expires the uploaded temporary file by its URL, so the reject then finds the attachment
        // gone, refuses with a tip naming the file and leaves both forms open.
        TempFiles.expire(files.get(0).getDynamicObject("fbasedataid").getString("url"));
        host.click(reject, "buttonreject");
        assertEquals("A", order(6002).getString("cfmstatus"));
        assertFalse(reject.isClosed() || view.isClosed());
        assertTrue(host.getMessages().stream().anyMatch(m -> m.startsWith("[tip] 附件[报价单.xlsx]")));
    }

    @Test
    void anOrderOpensOnlyWithViewPermissionInItsOrg() {
        // Removes every grant whose org is 101. Opening order 6002 then returns null and shows the
        // missing-query-permission tip.
        Store.get().getGrants().removeIf(grant -> "101".equals(String.valueOf(grant.get("org"))));
        assertNull(host.open("mobsp_purorderview", new HashMap<>(Map.of("pkId", "6002"))));
        assertTrue(host.getMessages().contains("[tip] 无“采购订单”查询权限， 请联系管理员。"));
    }
}
