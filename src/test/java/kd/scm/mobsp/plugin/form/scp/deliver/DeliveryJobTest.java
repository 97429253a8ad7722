/*
 * Covers deliveries made from orders on the demo data: pushing an order into a delivery edit form,
 * recomputing totals on a quantity change, saving, confirming and cancelling, deleting from the
 * list, refused pushes, and the over-quantity prompt. Each test checks the stored scp_saloutstock
 * bill through the Store as well as the forms the host shows, so both what the handlers write and
 * where they navigate are covered.
 */
package kd.scm.mobsp.plugin.form.scp.deliver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.Host;
import kd.bos.host.Store;
import kd.bos.mvc.form.MobileFormView;

/** J7 and J8: a supplier ships a confirmed order and manages its deliveries (stubs/data/demo.json). */
class DeliveryJobTest {

    private Host host;

    @BeforeEach
    void start() {
        host = Host.start("stubs/data/demo.json");
    }

    /**
     * Opens a form on one bill through the billid custom parameter.
     */
    private MobileFormView open(String formId, long billId) {
        return host.open(formId, new HashMap<>(Map.of("billid", billId)));
    }

    /**
     * Casts the model value to BigDecimal, so a field of another type fails with
     * ClassCastException; row -1 is passed for header fields such as totalallamount.
     */
    private static BigDecimal decimal(MobileFormView view, String key, int row) {
        return (BigDecimal) view.getModel().getValue(key, row);
    }

    @Test
    void pushAnOrderChangeAQuantitySaveAndConfirmTheDelivery() {
        MobileFormView order = open("mobsp_purorderview", 60100L);
        host.click(order, "buttonpush");
        MobileFormView edit = host.current();
        assertEquals("mobsp_saloutstockedit", edit.getFormId());
        // The pushed line starts with the order's quantity of 1000.
        assertEquals(new BigDecimal(1000), decimal(edit, "qty", 0));

        // Changing qty to 700 must give a tax-inclusive line amount of 7910, which is 1.13 times
        // the stored amount of 7000.00 checked later, and a bill total of 11300; compareTo makes
        // 7910 and 7910.00 count as equal.
        host.setValue(edit, "qty", "700", 0);
        assertEquals(0, new BigDecimal("7910").compareTo(decimal(edit, "amountandtax", 0)));
        assertEquals(0, new BigDecimal("11300").compareTo(decimal(edit, "totalallamount", -1)));
        // Saving keeps the bill at status A; only the submit below moves it to C.
        host.click(edit, "buttonsave");
        Object id = edit.getModel().getValue("billid");
        assertEquals("A", Store.get().find("scp_saloutstock", id).getString("billstatus"));

        // The upload comes before submit, and the checks below expect exactly one attachment for
        // the bill.
        host.upload(edit, "attachmentpanelap", "装箱单.pdf");
        host.click(edit, "buttonsubmit");
        assertTrue(host.getMessages().contains("[success] 确认发货成功。"));
        assertEquals("mobsp_saloutstockview", host.current().getFormId());
        DynamicObject delivery = Store.get().find("scp_saloutstock", id);
        // billstatus and logstatus both become C, and the first line's amount is stored with two
        // decimals as 7000.00, which is 700 times 10.
        assertEquals(List.of("C", "C", "7000.00"), List.of(delivery.getString("billstatus"), delivery.getString("logstatus"),
                delivery.getDynamicObjectCollection("materialentry").get(0).getString("amount")));
        assertEquals(List.of("/scp_saloutstock/attachments/"), attachmentUrls(id));

        // cancelled and confirmed again, the delivery keeps its one file
        host.click(host.current(), "buttonunaudit");
        host.click(host.current(), "buttonsubmit");
        assertEquals("C", Store.get().find("scp_saloutstock", id).getString("billstatus"));
        // A single url after unaudit and resubmit shows that the cycle does not add a second copy
        // of the file.
        assertEquals(List.of("/scp_saloutstock/attachments/"), attachmentUrls(id));
    }

    /** The kept files of a bill, each by the start of its address. */
    private static List<String> attachmentUrls(Object id) {
        // Keeps the attachments whose finterid equals the bill id as text and cuts the last two
        // path segments off each url, so /scp_saloutstock/attachments/a/b.pdf becomes
        // /scp_saloutstock/attachments/ and generated names do not affect the comparison.
        return Store.get().table("bos_attachment").stream().filter(file -> id.toString().equals(file.getString("finterid")))
                .map(file -> file.getString("url").replaceFirst("[^/]+/[^/]+$", "")).collect(Collectors.toList());
    }

    @Test
    void cancelADeliveryFromTheListThenDeleteIt() {
        MobileFormView list = host.open("mobsp_saloutstocklist", new HashMap<>());
        host.rowClick(list, "entryentity", 1);
        MobileFormView view = host.current();
        // Row 1 of the list is FH-60200, and its view shows unreceived and the cancel button.
        assertEquals(List.of("mobsp_saloutstockview", "FH-60200"), List.of(view.getFormId(), view.getModel().getValue("billno")));
        assertTrue(view.isVisible("unreceived") && view.isVisible("buttonunaudit"));

        // Cancelling sets the bill back to A and replaces the view with the edit form; delete
        // there removes the bill and returns to the list with two rows left.
        host.click(view, "buttonunaudit");
        assertTrue(host.getMessages().contains("[success] 撤销发货成功。"));
        assertEquals("A", Store.get().find("scp_saloutstock", 60200L).getString("billstatus"));
        MobileFormView edit = host.current();
        assertEquals("mobsp_saloutstockedit", edit.getFormId());

        host.click(edit, "buttondelete");
        assertNull(Store.get().find("scp_saloutstock", 60200L));
        assertSame(list, host.current());
        assertEquals(2, list.getModel().getEntryRowCount("entryentity"));
    }

    @Test
    void aPushIsRefusedWithoutTheDeliverPermissionOrWithSeveralReceivers() {
        // Order 6003 fails on the missing deliver permission and order 60110 on several receivers;
        // both errors are collected in that order, and the order view stays on top.
        host.click(open("mobsp_purorderview", 6003L), "buttonpush");
        host.click(open("mobsp_purorderview", 60110L), "buttonpush");
        assertEquals(List.of("[error] 您没有“采购订单”的“发货”操作的功能权限。", "[error] 暂不支持多收货方的发货操作，请在PC端操作。"),
                host.getMessages());
        assertEquals("mobsp_purorderview", host.current().getFormId());
    }

    @Test
    void aLineQuantityBeyondTheOrderAsksForConfirmation() {
        MobileFormView edit = open("mobsp_saloutstockedit", 60210L);
        host.rowClick(edit, "entryentity", 0);
        MobileFormView line = host.current();
        // Quantity 300 passes without a prompt and gives a line amount of 3000, a unit price of
        // 10; 301 goes beyond the order and raises the confirmation dialog.
        host.setValue(line, "qty", "300", -1);
        assertNull(host.pendingDialog());
        assertEquals(0, new BigDecimal("3000").compareTo(decimal(edit, "amount", 0)));
        host.setValue(line, "qty", "301", -1);
        assertEquals("累计发货数量将大于源订单数量，请确认是否超额。", host.pendingDialog().message);
    }
}
