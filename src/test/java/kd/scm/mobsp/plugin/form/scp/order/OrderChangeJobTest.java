/*
 * Runs one purchase-order change end to end on the demo data. The list is limited to one year and
 * its bill numbers are checked in display order. The second row's change is opened and its first
 * line is inspected, where a changed quantity shows the old and new values with highlighted font
 * metadata. The change is then confirmed, and the test checks both the stored status and the
 * labels shown.
 */
package kd.scm.mobsp.plugin.form.scp.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.Host;
import kd.bos.host.Store;
import kd.bos.mvc.form.MobileFormView;

/** J9: a supplier reviews a purchase-order change line by line and confirms it (stubs/data/demo.json). */
class OrderChangeJobTest {

    @Test
    void reviewTheChangedLinesAndConfirmTheChange() {
        Host host = Host.start("stubs/data/demo.json");
        MobileFormView list = host.open("mobsp_orderchange_list", new HashMap<>());
        // Both ends of the date range are set as text. The list is expected to reload after each
        // change, so the rows read below reflect the full range.
        host.setValue(list, "daterangefield_startdate", "2026-01-01", -1);
        host.setValue(list, "daterangefield_enddate", "2026-12-31", -1);
        List<String> billnos = new ArrayList<>();
        for (DynamicObject row : list.getModel().getEntryEntity("entryentity")) {
            billnos.add(row.getString("billno"));
        }
        // the supplier's own submitted change is listed as well as the purchaser's audited ones
        assertEquals(List.of("POC-2612-003", "POC-2612-001", "POC-2611-002"), billnos);

        // The row at index 1 is the change confirmed below as scp_ordchange 65001, which still
        // shows the toolbar and the unconfirmed label.
        host.rowClick(list, "entryentity", 1);
        MobileFormView view = host.current();
        assertTrue(view.isVisible("mtoolbarap") && view.isVisible("labelunconfirm"));
        host.rowClick(view, "entryentity", 0);
        MobileFormView line = host.current();
        assertEquals(0, new BigDecimal("1000").compareTo((BigDecimal) line.getModel().getValue("qtyold")));
        assertEquals(0, new BigDecimal("1200").compareTo((BigDecimal) line.getModel().getValue("qty")));
        assertEquals("深圳市宝安区福永2号仓", line.getModel().getValue("deliaddr"));
        // The changed quantity is drawn with a highlight font colour. Clicking godownuo sends a
        // second metadata update that sets another colour on the same control.
        assertTrue(line.getClientActions().contains("updateControlMetadata [qty, {fc=#FF5F1F}]"));
        host.click(line, "godownuo");
        assertTrue(line.getClientActions().contains("updateControlMetadata [qty, {fc=#999999}]"));
        // Closes the line form so that the change form takes the confirm click.
        line.close();

        host.click(view, "buttonconfirm");
        assertEquals("B", Store.get().find("scp_ordchange", 65001L).getString("cfmstatus"));
        assertTrue(view.isVisible("labelconfirm"));
        assertFalse(view.isVisible("labelunconfirm") || view.isVisible("mtoolbarap"));
    }
}
