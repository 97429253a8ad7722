/*
 * Drives the supplier's mobile document pages through the Host on the demo data: each
 * collaboration document list, the bill it opens and, for some bills, the line view. Lists are
 * opened with a date range wide enough to cover the demo bills. By default, only bills of the org
 * with a view grant appear. One test drops the org from the receipt grants to list every org's
 * bills. Announcement lists show only published ones, narrowed further by business type or the
 * supplier-portal parameter.
 */
package kd.scm.mobsp.plugin.form.scp.tpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.control.AttachmentPanel;
import kd.bos.form.control.Html;
import kd.bos.host.Host;
import kd.bos.host.Store;
import kd.bos.host.Values;
import kd.bos.mvc.form.MobileFormView;

/**
 * J11-J18 and J2: a supplier lists collaboration documents and announcements of December 2026 (stubs/data/demo.json),
 * opens one and a line of it; bills of org 101 (no view grant) and unpublished announcements stay hidden.
 */
class ScpDocumentJobsTest {

    private Host host;

    @BeforeEach
    void start() {
        host = Host.start("stubs/data/demo.json");
    }

    /**
     * Sets both ends of the list's date range after opening. Each setValue goes through the host
     * as a user edit would.
     */
    private MobileFormView openList(String formId, Map<String, Object> params) {
        MobileFormView list = host.open(formId, params);
        host.setValue(list, "daterangefield_startdate", "2026-11-01", -1);
        host.setValue(list, "daterangefield_enddate", "2026-12-31", -1);
        return list;
    }

    /**
     * Bill numbers of the list rows in row order, separated by single spaces; an empty list gives
     * "".
     */
    private static String billnos(MobileFormView list) {
        StringBuilder billnos = new StringBuilder();
        for (DynamicObject row : list.getModel().getEntryEntity("entryentity")) {
            billnos.append(billnos.length() == 0 ? "" : " ").append(row.getString("billno"));
        }
        return billnos.toString();
    }

    /**
     * Each row gives: the list form, the single bill number expected, the view form and its line
     * count, then the line view form, a field and its expected text. JUnit passes the empty
     * columns as null, so the line check is skipped for those rows.
     */
    @ParameterizedTest
    @CsvSource({
        "mobsp_receipt_list, SH-2612-001, mobsp_receiptview, 2, mobsp_receipt_entryview, materialnew, 5001 螺栓M8",
        "mobsp_purin_list, RK-2612-001, mobsp_purinview, 1, mobsp_purin_entryview, taxprice, 3.5",
        "mobsp_purin_returns_list, TH-2612-001, mobsp_purin_returns_view, 1, mobsp_inreturns_entryview, pobillno, PO-2611-003",
        "mobsp_returnreceiptlist, HH-2612-001, mobsp_returnreceiptview, 1, mobsp_returnreceentryview, suplot, HX-0301",
        "mobsp_requestlist, XQ-2612-001, mobsp_requestview, 1, , , ",
        "mobsp_receivablesntclist, FKSQ-2612-001, mobsp_receivablesntcview, 2, , , ",
        "mobsp_receivableslist, FK-2612-001, mobsp_receivablesview, 2, , , "})
    void aDocumentListShowsTheBillsOfTheGrantedOrgAndOpensOne(String listId, String billno, String viewId, int lines,
            String lineViewId, String lineField, String lineValue) {
        MobileFormView list = openList(listId, new HashMap<>());
        assertEquals(billno, billnos(list));
        host.rowClick(list, "entryentity", 0);
        MobileFormView view = host.current();
        assertEquals(viewId, view.getFormId());
        assertEquals(billno, view.getModel().getValue("billno"));
        assertEquals(lines, view.getModel().getEntryRowCount("entryentity"));
        if (lineViewId != null) {
            host.rowClick(view, "entryentity", 0);
            assertEquals(lineViewId, host.current().getFormId());
            // Compared as text, so a number such as 3.5 and a base-data value can share one string
            // column.
            assertEquals(lineValue, Values.toText(host.current().getModel().getValue(lineField)));
        }
    }

    @Test
    void aViewGrantInEveryOrgListsTheBillsOfEveryOrg() {
        // Removing the org from every scp_receipt grant widens the grant to all orgs, so the bill
        // of org 101 is listed too, ahead of SH-2612-001.
        Store.get().getGrants().stream().filter(grant -> "scp_receipt".equals(grant.get("entity"))).forEach(grant -> grant.remove("org"));
        assertEquals("SH-2612-002 SH-2612-001", billnos(openList("mobsp_receipt_list", new HashMap<>())));
    }

    @Test
    void anInvoiceShowsItsSignStatusAndBothLineTabs() {
        MobileFormView list = openList("mobsp_invoicebilllist", new HashMap<>());
        assertEquals("FP-2612-001", billnos(list));
        host.rowClick(list, "entryentity", 0);
        MobileFormView view = host.current();
        // The invoice view shows unsign and hides both sign and mtoolbarap.
        assertTrue(view.isVisible("unsign") && !view.isVisible("sign") && !view.isVisible("mtoolbarap"));
        // The second tab's title carries the number of invoice detail rows.
        assertEquals("发票明细（共1条）", view.getControlMetadata().get("tabpage2nd").get("title"));
        host.rowClick(view, "invoiceinfoentry", 0);
        assertEquals("mobsp_invinfoentryview", host.current().getFormId());
        assertEquals("044031900111", host.current().getModel().getValue("invcode"));
    }

    @Test
    void announcementsListPublishedOnesPinnedFirstAndOpenWithBodyAndAttachments() {
        MobileFormView list = openList("mobsp_quonotice_list", new HashMap<>());
        // Both published announcements are listed in this order; the test name says pinned ones
        // come first.
        assertEquals("GG-2611-002 GG-2612-001", billnos(list));
        // Business type "1" leaves only GG-2612-001.
        host.setValue(list, "biztype", "1", -1);
        assertEquals("GG-2612-001", billnos(list));
        // The portal parameter alone, with no business type set, gives the same single
        // announcement.
        MobileFormView portal = openList("mobsp_quonotice_list", new HashMap<>(Map.of("isFromSupplierPortal", true)));
        assertEquals("GG-2612-001", billnos(portal));

        host.rowClick(portal, "entryentity", 0);
        MobileFormView view = host.current();
        assertEquals("mobsp_quonotice_view", view.getFormId());
        // The view fills the Html control with the body and the attachment panel with the files.
        assertEquals("<p>请于2026年12月20日前在线报价。</p>", ((Html) view.getControl("htmlap")).getContent());
        List<Map<String, Object>> files = ((AttachmentPanel) view.getControl("attachmentpanelap")).getAttachmentData();
        assertEquals("报价须知.pdf", files.get(0).get("name"));
    }
}
