/*
 * Runs the supplier's award-notice screens, the notice list and its detail form, through the stub
 * Host. Each test starts from fresh demo data in which one notice is given a send date 40 days
 * back and every other notice one minute back, so the list's date range has something to exclude.
 * The list filters by reply status, letter type, a start date and search text. A row is opened by
 * a row click, and confirming goes through a dialog and then a permission check. Only a successful
 * confirm writes an application-log row, which the last two tests rely on.
 */
package kd.scm.mobsp.plugin.form.scp.notice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.control.Html;
import kd.bos.host.Host;
import kd.bos.host.Store;
import kd.bos.mvc.form.MobileFormView;

/** J25 on the demo data: notices 25001 (unreplied) and 25002 are this week's, 25005 is 40 days old, 25003 and 25004 lie outside the user's orgs and partners. */
class NoticeJobTest {

    private Host host;

    @BeforeEach
    void start() {
        host = Host.start("stubs/data/demo.json");
        // 40L * 86400000 is forty days in milliseconds; the long literal keeps the product from
        // overflowing int.
        for (DynamicObject notice : Store.get().table("tnd_winnotice")) {
            notice.set("senddate", new Date(System.currentTimeMillis() - (notice.getPkValue().equals(25005L) ? 40L * 86400000 : 60000)));
        }
    }

    /**
     * Collects one field from every list row as a raw object, in the list's own order, so
     * assertions compare the full ordered column.
     */
    private static List<Object> column(MobileFormView list, String field) {
        List<Object> values = new ArrayList<>();
        list.getModel().getEntryEntity("entryentity").forEach(row -> values.add(row.get(field)));
        return values;
    }

    /**
     * Opens the list with no parameters and clicks the first row; with the default filters that
     * row is the unreplied notice 25001.
     */
    private MobileFormView openFirstNotice() {
        MobileFormView list = host.open("mobsp_sourcing_noticelist", new HashMap<>());
        host.rowClick(list, "entryentity", 0);
        return host.current();
    }

    @Test
    void supplierConfirmsTheUnrepliedNotice() {
        MobileFormView list = host.open("mobsp_sourcing_noticelist", new HashMap<>());
        // With the default filters only this week's two notices appear, so the 40-day-old notice
        // and those outside the user's orgs are left out.
        assertEquals(List.of("XM-2026-001", "XM-2026-002"), column(list, "billno"));
        assertEquals(List.of("未回复", "接受"), column(list, "replystatuslable"));

        host.rowClick(list, "entryentity", 0);
        MobileFormView detail = host.current();
        assertEquals("mobsp_sourcing_noticebill", detail.getFormId());
        // The HTML control carries the notice body, which the test expects to contain the award
        // wording.
        assertTrue(((Html) detail.getControl("contenthtml")).getContent().contains("中标"));
        assertTrue(detail.isVisible("mtoolbarap"));

        host.click(detail, "confirm");
        assertEquals("提示 您是否确认该通知函信息？", host.pendingDialog().message);
        host.answer(true);

        assertEquals("B", Store.get().find("tnd_winnotice", 25001L).getString("cfmstatus"));
        assertTrue(host.getMessages().contains("[success] 确认通知操作成功。"));
        assertFalse(detail.isVisible("mtoolbarap"));
        // A successful confirm writes exactly the application-log row read here; the permission
        // test expects the log to stay empty.
        assertEquals("确认成功", Store.get().table("bos_applog").get(0).getString("opdescription"));
    }

    @Test
    void listFiltersByReplyStatusLetterTypeSearchTextAndDateRange() {
        MobileFormView list = host.open("mobsp_sourcing_noticelist", new HashMap<>());
        host.setValue(list, "statusfilter", "B", -1);
        assertEquals(List.of("XM-2026-002"), column(list, "billno"));
        // Filter values hold several codes joined by commas. Once the type filter is also set,
        // only the unreplied notice is left.
        host.setValue(list, "statusfilter", "A,B", -1);
        host.setValue(list, "typefilter", "1,9", -1);
        assertEquals(List.of("XM-2026-001"), column(list, "billno"));
        // Clearing the status filter while moving the start date back 50 days adds a second row,
        // even though the type filter is still set.
        host.setValue(list, "statusfilter", null, -1);
        host.setValue(list, "daterange_start", new Date(System.currentTimeMillis() - 50L * 86400000), -1);
        assertEquals(List.of("XM-2026-001", "XM-2026-004"), column(list, "billno"));
        host.search(list, "耗材");
        assertEquals(List.of("XM-2026-004"), column(list, "billno"));
    }

    @Test
    void aRowWhoseStatusChangedMeanwhileOpensNothingAndTheListReloads() {
        MobileFormView list = host.open("mobsp_sourcing_noticelist", new HashMap<>());
        // Changes the status in Store after the list has loaded, so the row still shows it as
        // unreplied when clicked.
        Store.get().find("tnd_winnotice", 25001L).set("cfmstatus", "B");
        host.rowClick(list, "entryentity", 0);
        assertSame(list, host.current());
        assertTrue(host.getMessages().contains("[error] 当前单据状态已经发生改变，请重新选择单据。"));
        // The row click reloads the list from Store, so both rows now show as accepted.
        assertEquals(List.of("接受", "接受"), column(list, "replystatuslable"));
    }

    @Test
    void confirmWithoutTheConfirmPermissionIsRefused() {
        // Removes every grant whose item is 25901. The dialog still appears and is answered yes,
        // but the confirm is then refused, the status stays A and nothing is logged.
        Store.get().getGrants().removeIf(grant -> "25901".equals(grant.get("item")));
        MobileFormView detail = openFirstNotice();
        host.click(detail, "confirm");
        host.answer(true);
        assertTrue(host.getMessages().contains("[error] 无“通知书”的“确认”权限，请联系管理员。"));
        assertEquals("A", Store.get().find("tnd_winnotice", 25001L).getString("cfmstatus"));
        assertTrue(Store.get().table("bos_applog").isEmpty());
    }
}
