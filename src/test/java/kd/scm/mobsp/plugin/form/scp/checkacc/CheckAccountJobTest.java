/*
 * Walks statements through the mobile list and view on the demo data, reading each status straight
 * from the scp_check table after a click. A confirm moves A to B, an unconfirm brings it back to
 * A, and a reject with a reason sets C and stores the reason. The other tests cover a statement
 * whose buttons are all hidden, and a reject that is refused once the grant for its permission
 * item is removed.
 */
package kd.scm.mobsp.plugin.form.scp.checkacc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.host.Host;
import kd.bos.host.Store;
import kd.bos.mvc.form.MobileFormView;

/** J10: a supplier confirms, unconfirms and rejects statements (stubs/data/demo.json). */
class CheckAccountJobTest {

    private Host host;

    @BeforeEach
    void start() {
        host = Host.start("stubs/data/demo.json");
    }

    /**
     * Reads cfmstatus from the Store, not from the view, so each check sees what the button
     * handler saved.
     */
    private static String status(long id) {
        return Store.get().find("scp_check", id).getString("cfmstatus");
    }

    /**
     * The HashMap copy gives a mutable parameter map, since Map.of alone returns an immutable one.
     */
    private MobileFormView open(long id) {
        return host.open("mobsp_checkaccountview", new HashMap<>(Map.of("billid", id)));
    }

    @Test
    void confirmUnconfirmAndRejectAStatementFromTheList() {
        MobileFormView list = host.open("mobsp_checkaccountlist", new HashMap<>());
        host.setValue(list, "daterangefield_startdate", "2026-01-01", -1);
        host.setValue(list, "daterangefield_enddate", "2026-12-31", -1);
        // With the date range set and combofield2 at A, two statements are expected, the second
        // being DZ-2612-001.
        host.setValue(list, "combofield2", "A", -1);
        assertEquals(2, list.getModel().getEntryRowCount("entryentity"));
        assertEquals("DZ-2612-001", list.getModel().getValue("billno", 1));

        // A list row opens the statement view, and a row of that view opens the line, whose
        // receipt number is checked before the line form is closed.
        host.rowClick(list, "entryentity", 1);
        MobileFormView view = host.current();
        host.rowClick(view, "entryentity", 1);
        assertEquals("RK-2611-021", host.current().getModel().getValue("inordeliverybillno"));
        host.current().close();

        // After a confirm the view swaps its buttons: unconfirm and the confirmed label show and
        // reject hides, and an unconfirm reverses this.
        host.click(view, "buttonconfirm");
        assertEquals("B", status(65101));
        assertTrue(view.isVisible("buttonunconfirm") && view.isVisible("labelconfirm") && !view.isVisible("buttonreject"));
        host.click(view, "buttonunconfirm");
        assertEquals("A", status(65101));
        assertTrue(view.isVisible("buttonreject") && !view.isVisible("buttonunconfirm"));

        // Reject opens a separate form whose own buttonreject saves the reason, sets status C,
        // closes the statement view and leaves the list on top.
        host.click(view, "buttonreject");
        MobileFormView reject = host.current();
        host.setValue(reject, "reason", "入库数量与实收不符", -1);
        host.click(reject, "buttonreject");
        assertEquals("C", status(65101));
        assertEquals("入库数量与实收不符", Store.get().find("scp_check", 65101L).getString("rejectreason"));
        assertTrue(view.isClosed());
        assertSame(list, host.current());
    }

    @Test
    void aStatementTheSupplierMadeHasNoButtons() {
        MobileFormView view = open(65103);
        assertFalse(view.isVisible("buttonconfirm") || view.isVisible("buttonreject") || view.isVisible("buttonunconfirm"));
    }

    @Test
    void aRejectWithoutTheRejectPermissionIsRefused() {
        // Without the grant for that permission item, reject fails with an error message, the view
        // stays on top and the status stays A.
        Store.get().getGrants().removeIf(grant -> "4730fc9f000000ae".equals(grant.get("item")));
        MobileFormView view = open(65101);
        host.click(view, "buttonreject");
        assertSame(view, host.current());
        assertEquals("A", status(65101));
        assertTrue(host.getMessages().contains("[error] 无“对账单”的“打回”权限，请联系管理员。"));
    }
}
