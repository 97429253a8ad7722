/*
 * Follows a supplier from the enrollment list to an enrollment bill, then to its line detail and
 * the registration form, and checks that enroll is refused on a terminated bill and without the
 * enroll grant.
 */
package kd.scm.mobsp.plugin.form.scp.enroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.Host;
import kd.bos.host.Store;
import kd.bos.mvc.form.MobileFormView;

/** J21 on the demo data: enrollments 45001 (not yet enrolled, packages), 45002 (enrolled) and 45003 (terminated) are the supplier's of this week. */
class EnrollJobTest {

    private Host host;

    @BeforeEach
    void start() {
        host = Host.start("stubs/data/demo.json");
        for (DynamicObject apply : Store.get().table("tnd_apply")) {
            // Every tnd_apply bill is redated to one minute before now, so the bills stay within
            // the current week whatever day the test runs.
            apply.set("billdate", new Date(System.currentTimeMillis() - 60000));
        }
    }

    /**
     * Collects one field from every row of entryentity in row order, so an assertion can compare a
     * whole column at once.
     */
    private static List<Object> column(MobileFormView view, String field) {
        List<Object> values = new ArrayList<>();
        view.getModel().getEntryEntity("entryentity").forEach(row -> values.add(row.get(field)));
        return values;
    }

    @Test
    void supplierOpensAnEnrollmentBrowsesItsLinesAndFillsTheRegistration() {
        MobileFormView list = host.open("mobsp_sourcing_enrolllist", new HashMap<>());
        // Order matters here: BM-2026-0095 comes last, after the three bills of this week.
        assertEquals(List.of("BM-2026-0101", "BM-2026-0102", "BM-2026-0103", "BM-2026-0095"), column(list, "billno"));
        assertEquals("未报名", column(list, "enrollstatuslable").get(0));

        host.rowClick(list, "entryentity", 0);
        MobileFormView bill = host.current();
        assertEquals("XM-2026-101", bill.getModel().getValue("projectno"));
        assertEquals(List.of("台式电脑", "笔记本电脑"), column(bill, "materialnane"));

        host.rowClick(bill, "entryentity", 0);
        MobileFormView line = host.current();
        host.click(line, "next");
        assertEquals("华为", line.getModel().getValue("brand"));
        assertTrue(line.isVisible("packagename"));
        host.click(line, "returnbtn");

        // The registration form opens editable, with the package set visible and two packages in
        // its picker.
        host.click(bill, "enrollbtn");
        MobileFormView reg = host.current();
        assertEquals("mobsp_sourcing_reg", reg.getFormId());
        assertTrue(reg.isEnabled("linkman") && reg.isVisible("packageset"));
        assertEquals(2, host.f7(reg, "packageset").size());
        // Choosing supplier 3001 fills linkman, phone and address from that supplier, and clearing
        // the supplier afterwards leaves the filled contact in place.
        host.setValue(reg, "supplierfield", 3001L, -1);
        assertEquals("张伟", reg.getModel().getValue("linkman"));
        assertEquals("0755-86001234", reg.getModel().getValue("phone"));
        assertEquals("深圳市南山区科技园南区", reg.getModel().getValue("address"));
        host.setValue(reg, "supplierfield", null, -1);
        assertEquals("张伟", reg.getModel().getValue("linkman"));

        // Confirm only shows a tip that mobile cannot submit the registration, and cancel returns
        // to the bill.
        host.click(reg, "confirmbtn");
        assertTrue(host.getMessages().contains("[tip] 目前移动不支持提交报名信息，请到PC处理。"));
        host.click(reg, "cancelbtn");
        assertSame(bill, host.current());
    }

    @Test
    void enrollIsRefusedWithoutTheEnrollPermissionAndOnATerminatedBill() {
        // The same mutable map is reused, and its id is changed from 45003 to 45001 before the
        // second open.
        Map<String, Object> params = new HashMap<>();
        params.put("id", 45003L);
        MobileFormView terminated = host.open("mobsp_sourcing_enrollbill", params);
        // Bill 45003 is terminated, so enroll is refused with a tip that names its bill number.
        host.click(terminated, "enrollbtn");
        assertTrue(host.getMessages().contains("[tip] BM-2026-0103已终止，不允许进行此操作。"));

        // Removing every tnd_apply grant makes enroll fail with an error and keeps the bill on
        // top.
        Store.get().getGrants().removeIf(grant -> "tnd_apply".equals(grant.get("entity")));
        params.put("id", 45001L);
        MobileFormView bill = host.open("mobsp_sourcing_enrollbill", params);
        host.click(bill, "enrollbtn");
        assertTrue(host.getMessages().contains("[error] 无“投标报名”的“报名”权限，请联系管理员。"));
        assertSame(bill, host.current());
    }
}
