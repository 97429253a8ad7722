/*
 * Drives the supplier's mobile bid pages through the Host on the demo data: from the bid list to a
 * bid, then to a price line or a file row, where figures are typed, files uploaded and the bid
 * saved, submitted or withdrawn. Each test starts the host from the data file. Some tests change
 * stored rows directly before reopening a bid, to put it in another state. After each button
 * click, the tests read the Store to check what was written: the line's prices, the bid file and
 * its attachment, and the bid's billstatus.
 */
package kd.scm.mobsp.plugin.form.scp.tender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.Host;
import kd.bos.host.Store;
import kd.bos.mvc.form.MobileFormView;

/** J24 on the demo data: bid 50501 (saved; 商务文件 required, 技术文件 not) and bid 50502 (audited) in list order. */
class TenderJobTest {

    private Host host;

    @BeforeEach
    void start() {
        host = Host.start("stubs/data/demo.json");
    }

    /**
     * Opens a new list each time, so row 0 is bid 50501 and row 1 is bid 50502, and the current
     * view after the click is that bid.
     */
    private MobileFormView openBid(int row) {
        MobileFormView list = host.open("mobsp_sourcing_tenderlist", new HashMap<>());
        host.rowClick(list, "entryentity", row);
        return host.current();
    }

    /**
     * One combofield1 value per file row, in row order: "1" where the file is marked required, "0"
     * where it is not.
     */
    private static List<Object> marks(MobileFormView bid) {
        List<Object> marks = new ArrayList<>();
        bid.getModel().getEntryEntity("supfileentryentity").forEach(row -> marks.add(row.get("combofield1")));
        return marks;
    }

    /**
     * stripTrailingZeros with toPlainString gives "88.5" for 88.50 and "1000" rather than "1E+3";
     * each of the four fields must hold a BigDecimal, or the cast throws.
     */
    private static String figures(MobileFormView line) {
        List<String> values = new ArrayList<>();
        for (String key : new String[]{"price", "taxprice", "amount", "taxamount"}) {
            values.add(((BigDecimal) line.getModel().getValue(key)).stripTrailingZeros().toPlainString());
        }
        return String.join(" ", values);
    }

    /**
     * Reads from the store rather than the form, so it shows what saving actually wrote; the
     * object must exist or this throws.
     */
    private static DynamicObject storedRow(String component, long id, int row) {
        return Store.get().find(component, id).getDynamicObjectCollection("entryentity").get(row);
    }

    @Test
    void supplierPricesALineUploadsTheRequiredFileSavesAndBids() {
        MobileFormView bid = openBid(0);
        host.rowClick(bid, "entryentity", 0);
        MobileFormView line = host.current();
        // A tax price of 56500 gives a tax amount of 226000, so this line's quantity is 4.
        // compareTo ignores scale, so 226000.00 also passes.
        host.setValue(line, "taxprice", "56500", -1);
        assertEquals(0, new BigDecimal(226000).compareTo((BigDecimal) line.getModel().getValue("taxamount")));
        host.click(line, "close");
        host.rowClick(bid, "supfileentryentity", 0);
        MobileFormView file = host.current();
        // The file name field takes the uploaded name without its extension, while the stored
        // attachment below keeps the full name.
        host.upload(file, "attachmentfield", "商务投标文件.pdf");
        assertEquals("商务投标文件", file.getModel().getValue("filename"));
        host.click(file, "finish");

        host.click(bid, "savebtn");
        assertTrue(host.getMessages().contains("[success] 保存成功。"));
        assertEquals(0, new BigDecimal(56500).compareTo(storedRow("src_purlist_stand", 50601L, 0).getBigDecimal("taxprice")));
        DynamicObject bidFile = storedRow("src_biddoc_tnd", 50701L, 0);
        assertEquals("商务投标文件", bidFile.getString("packfilename"));
        DynamicObject attachment = (DynamicObject) ((List<?>) bidFile.get("bidattach")).get(0);
        assertEquals("商务投标文件.pdf", attachment.getString("name"));
        // The saved attachment row points back to bid 50501 through interid.
        assertEquals(50501L, Store.get().find("bd_attachment", attachment.getPkValue()).get("interid"));

        host.click(bid, "tenderbtn");
        assertTrue(host.getMessages().contains("[success] 投标成功。"));
        // Bidding sets billstatus "C" and shows the withdraw button.
        assertEquals("C", Store.get().find("tnd_tenderbill", 50501L).getString("billstatus"));
        assertTrue(bid.isVisible("untenderbtn"));
    }

    /** A quantity change keeps the typed tax price; under amount decision a zero quantity keeps the prices. */
    @Test
    void aQuantityChangeKeepsTheTypedFigureAndAZeroQuantityThePrices() {
        MobileFormView bid = openBid(0);
        host.rowClick(bid, "entryentity", 0);
        MobileFormView line = host.current();
        host.setValue(line, "taxprice", "100", -1);
        host.setValue(line, "qty", "10", -1);
        // Worked numbers: tax price 100 and quantity 10 give a tax amount of 1000. Both pre-tax
        // figures are a 13% tax out: 100 / 1.13 = 88.495… rounds to 88.5, and 1000 / 1.13 =
        // 884.955… rounds to 884.96.
        assertEquals("88.5 100 884.96 1000", figures(line));
        host.close(line);
        host.close(bid);

        // Switches the stored price list to decision type "2" before the bid is reopened, so the
        // reopened line reads it.
        Store.get().find("src_purlist_stand", 50601L).set("decisiontype", "2");
        host.rowClick(openBid(0), "entryentity", 0);
        line = host.current();
        host.setValue(line, "taxamount", "2260", -1);
        host.setValue(line, "qty", "0", -1);
        host.setValue(line, "taxamount", "1130", -1);
        // 2260 over the line's quantity of 4 sets the tax price to 565. Quantity 0 then keeps 565
        // and 500. Typing 1130 changes only the amounts (1130 / 1.13 = 1000), not the prices.
        assertEquals("500 565 1000 1130", figures(line));
    }

    @Test
    void requiredFilesAreMarkedOnlyWhileTheBidCanBeEdited() {
        MobileFormView bid = openBid(0);
        assertEquals(List.of("1", "0"), marks(bid));
        host.close(bid);

        // Putting the stored bid into "C" before reopening makes it read-only, so no file is
        // marked and the file row can't be edited.
        Store.get().find("tnd_tenderbill", 50501L).set("billstatus", "C");
        bid = openBid(0);
        assertEquals(List.of("0", "0"), marks(bid));
        host.rowClick(bid, "supfileentryentity", 0);
        MobileFormView file = host.current();
        assertFalse(file.isEnabled("attachmentfield"));
        assertFalse(file.isVisible("finish"));
    }

    @Test
    void cancellingTheBidAsksFirstAndReopensItForEditing() {
        // The audited bid 50502 opens without a save button.
        MobileFormView bid = openBid(1);
        assertFalse(bid.isVisible("savebtn"));
        host.click(bid, "untenderbtn");
        // Answering no to the confirmation leaves the stored bid at "C".
        host.answer(false);
        assertEquals("C", Store.get().find("tnd_tenderbill", 50502L).getString("billstatus"));

        host.click(bid, "untenderbtn");
        assertEquals("撤标后将撤回投标单进行修改，是否继续？", host.pendingDialog().message);
        host.answer(true);
        assertTrue(host.getMessages().contains("[success] 撤标成功。"));
        // Confirming returns the bid to "A", and the save and bid buttons show again.
        assertEquals("A", Store.get().find("tnd_tenderbill", 50502L).getString("billstatus"));
        assertTrue(bid.isVisible("savebtn") && bid.isVisible("tenderbtn"));
    }
}
