/*
 * Drives the mobile home page through the test host on the demo data: each test opens the page,
 * then reads counts from Label controls, checks menu visibility and queries the partner picker.
 * Tests change the Store, removing grants or partner users, before opening the page, and that
 * changes what the page counts and offers.
 */
package kd.scm.mobsp.plugin.form.scp.apphome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.form.control.Label;
import kd.bos.host.Host;
import kd.bos.host.Store;
import kd.bos.mvc.form.MobileFormView;

/** J1: the supplier opens the portal, reads the to-do counts, switches the partner and goes on (stubs/data/demo.json). */
class AppHomeJobTest {

    private Host host;

    @BeforeEach
    void start() {
        host = Host.start("stubs/data/demo.json");
        // the to-do cards count the last three months: the demo orders are dated today
        Store.get().table("scp_order").forEach(order -> order.set("billdate", new Date()));
    }

    /**
     * Reads a count as the text of a Label, so counts are compared as strings such as "3", not as
     * numbers.
     */
    private static String count(MobileFormView home, String label) {
        return ((Label) home.getControl(label)).getText();
    }

    @Test
    void thePortalOpensTheHomeWithCountsAndOnlyThePermittedMenus() {
        // Opening the main page lands on mobsp_apphomepage_new, and that form is the view checked
        // from here on.
        host.open("mobsp_mainpage", new HashMap<>());
        MobileFormView home = host.current();
        assertEquals("mobsp_apphomepage_new", home.getFormId());
        assertEquals("3", count(home, "submitpurordercount"));
        assertEquals("2", count(home, "submitdelivernoticecount"));
        assertEquals("1", count(home, "submitquoteinputcount"));
        assertTrue(home.isVisible("submitquoteinputflex"));
        // The menu key is passed as the assertion message, so a failure names the menu that was
        // hidden.
        for (String menu : new String[]{"scp_order", "scp_invoice", "sourcing_project", "enroll", "sourcing_invitation",
                "sourcing_quote", "sourcing_tender", "sourcing_notice"}) {
            assertTrue(home.isVisible(menu), menu);
        }
        // scp_quote is expected to be hidden here and again on the more page.
        assertFalse(home.isVisible("scp_quote"));

        // Setting the picker to partner 70031 switches the partner in RequestContext, and the
        // counts follow it: orders drop from 3 to 0 and quote inputs rise from 1 to 2.
        host.setValue(home, "bizpartnerf7", 70031L, -1);
        assertEquals(70031L, RequestContext.get().getBizPartnerId());
        assertEquals("0", count(home, "submitpurordercount"));
        assertEquals("2", count(home, "submitquoteinputcount"));

        // Tapping the order card opens the order list with activeTab set to unconfirm as a custom
        // parameter.
        host.click(home, "submitpurorderflex");
        assertEquals("mobsp_purorderlist", host.current().getFormId());
        assertEquals("unconfirm", host.current().getFormShowParameter().getCustomParam("activeTab"));
        host.close(host.current());
        host.click(home, "more");
        MobileFormView more = host.current();
        assertEquals("mobsp_commonapp", more.getFormId());
        assertFalse(more.isVisible("scp_quote"));
        host.click(more, "scp_receipt_order");
        assertEquals("mobsp_receipt_list", host.current().getFormId());
    }

    @Test
    void aViewGrantInEveryOrgCountsTheOrdersOfEveryOrg() {
        // Dropping the org from every scp_order grant leaves grants that cover every org, and the
        // counts are still 3 and 2.
        Store.get().getGrants().stream().filter(grant -> "scp_order".equals(grant.get("entity"))).forEach(grant -> grant.remove("org"));
        MobileFormView home = host.open("mobsp_apphomepage_new", new HashMap<>());
        assertEquals("3", count(home, "submitpurordercount"));
        assertEquals("2", count(home, "submitdelivernoticecount"));
    }

    @Test
    void aUserWithoutPartnersIsOfferedNoneInThePicker() {
        // Clearing bos_bizpartneruser removes every partner link, so the picker's F7 list is
        // expected to be empty.
        Store.get().table("bos_bizpartneruser").clear();
        MobileFormView home = host.open("mobsp_apphomepage_new", new HashMap<>());
        assertTrue(host.f7(home, "bizpartnerf7").isEmpty());
    }
}
