/*
 * Drives the supplier's mobile sourcing-project pages through the Host on the demo data: the
 * project list, a project's task detail, and the form a task row opens. Before each test the host
 * is restarted and every project but 5004 gets a fresh bill date, so the list shows exactly four
 * projects. The second test checks that an unsupported task leaves the view in place and posts an
 * error.
 */
package kd.scm.mobsp.plugin.form.scp.sourcingproject;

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

/** J20 on the demo data: projects 5001, 5002, 41101 and 41102 are this week's; 5003 is another org's, 5004 is old. */
class SourcingJobTest {

    private Host host;

    @BeforeEach
    void start() {
        host = Host.start("stubs/data/demo.json");
        for (DynamicObject project : Store.get().table("tnd_project")) {
            // getPkValue is compared with a Long, so 5004 is only skipped while the store holds
            // its id as a Long.
            if (!project.getPkValue().equals(5004L)) {
                // 60000 ms puts the bill date one minute before the test runs.
                project.set("billdate", new Date(System.currentTimeMillis() - 60000));
            }
        }
    }

    /**
     * Reads one field from every row of "entryentity" in row order, so whole ordered columns can
     * be compared; an empty entry gives an empty list.
     */
    private static List<Object> column(MobileFormView view, String field) {
        List<Object> values = new ArrayList<>();
        view.getModel().getEntryEntity("entryentity").forEach(row -> values.add(row.get(field)));
        return values;
    }

    @Test
    void supplierOpensAProjectAndATaskOfIt() {
        MobileFormView list = host.open("mobsp_sourcing_sourlist", new HashMap<>());
        assertEquals(List.of("XM-2026-001", "XM-2026-002", "XM-2026-101", "XM-2026-102"), column(list, "billno"));
        host.rowClick(list, "entryentity", 0);
        MobileFormView detail = host.current();
        assertEquals("mobsp_sourcing_sourbill", detail.getFormId());
        assertEquals("办公电脑集中采购", detail.getModel().getValue("projectname"));
        assertEquals(List.of("邀请函", "投标报名", "投标", "开标", "中标通知书"), column(detail, "nodename"));
        assertEquals("进行中", column(detail, "taskstatuslabel").get(4));

        // Row 4 is the fifth node, whose status was just checked; its row opens the notice bill
        // with id 25001 passed as a Long custom parameter.
        host.rowClick(detail, "entryentity", 4);
        assertEquals("mobsp_sourcing_noticebill", host.current().getFormId());
        assertEquals(25001L, host.current().getFormShowParameter().getCustomParam("id"));
    }

    @Test
    void aTaskOfAnUnsupportedEntityOpensNothing() {
        // Opens the detail directly with the id as text, skipping the list; row 3 is the fourth
        // node.
        MobileFormView detail = host.open("mobsp_sourcing_sourbill", new HashMap<>(Map.of("id", "5001")));
        host.rowClick(detail, "entryentity", 3);
        assertSame(detail, host.current());
        assertTrue(host.getMessages().contains("[error] 暂未支持“开标”功能，如需查看单据详情，请前往PC端处理。"));
    }
}
