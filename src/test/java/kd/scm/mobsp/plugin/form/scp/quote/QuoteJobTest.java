/*
 * Runs the supplier's quote screens on freshly loaded demo data: the quote list, the quote form
 * and the line form for one purchase-list entry. Line figures are recalculated from quantity, tax
 * type and decision type. A save writes them to the purchase list 50201 together with the line
 * attachment. Quoting and revoking move the quote's bill status between A and C and switch the
 * visible buttons. figures flattens a row's price, tax price, amount and tax amount into one
 * comparable text, and storedLines reads the stored entries back from Store.
 */
package kd.scm.mobsp.plugin.form.scp.quote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.host.Host;
import kd.bos.host.Store;
import kd.bos.mvc.form.MobileFormView;

/** J23 on the demo data: quote 50001 (saved, lines 笔记本电脑 and 显示器, 20 each, 13% tax) is the first row of the list. */
class QuoteJobTest {

    private Host host;

    @BeforeEach
    void start() {
        host = Host.start("stubs/data/demo.json");
    }

    /**
     * Checks that the first list row is in the bidding state before opening it, so every test
     * starts from quote 50001.
     */
    private MobileFormView openQuote() {
        MobileFormView list = host.open("mobsp_sourcing_quotelist", new HashMap<>());
        assertEquals("投标中", list.getModel().getValue("bidstatuslable", 0));
        host.rowClick(list, "entryentity", 0);
        return host.current();
    }

    /**
     * Strips trailing zeros and prints in plain form, so 4500.00 becomes "4500" and 88.50 becomes
     * "88.5". The four values are joined with spaces in a fixed order.
     */
    private static String figures(DynamicObject row) {
        List<String> values = new ArrayList<>();
        for (String key : new String[]{"price", "taxprice", "amount", "taxamount"}) {
            values.add(row.getBigDecimal(key).stripTrailingZeros().toPlainString());
        }
        return String.join(" ", values);
    }

    /**
     * Returns the names of the attachment base-data rows in list form, for example "[a.pdf]".
     */
    private static String fileNames(Object files) {
        List<String> names = new ArrayList<>();
        ((DynamicObjectCollection) files).forEach(file -> names.add(file.getDynamicObject("fbasedataid").getString("name")));
        return names.toString();
    }

    private static DynamicObjectCollection storedLines() {
        return Store.get().find("src_purlist_stand", 50201L).getDynamicObjectCollection("entryentity");
    }

    @Test
    void supplierPricesALineSavesQuotesAndRevokes() {
        MobileFormView quote = openQuote();
        host.rowClick(quote, "entryentity", 0);
        MobileFormView line = host.current();
        host.setValue(line, "qty", "25", -1);
        host.setValue(line, "price", "4500", -1);
        // At 13% tax: 4500 × 1.13 = 5085, 25 × 4500 = 112500 and 112500 × 1.13 = 127125.
        assertEquals("4500 5085 112500 127125", figures(line.getModel().getDataEntity()));
        host.upload(line, "sup_attach", "报价明细.pdf");
        host.click(line, "close");

        host.click(quote, "savebtn");
        assertTrue(host.getMessages().contains("[success] 保存成功。"));
        assertEquals("4500 5085 112500 127125", figures(storedLines().get(0)));
        assertEquals(0, new BigDecimal(25).compareTo(storedLines().get(0).getBigDecimal("qty")));
        // The saved attachment sits in the entry's purlistentry_supfj list and keeps its file
        // name.
        assertEquals("报价明细.pdf", ((DynamicObject) ((List<?>) storedLines().get(0).get("purlistentry_supfj")).get(0)).getString("name"));
        // Closes the quote and then the form under it, and reopens from the list so that the
        // attachment is read back from storage rather than from the open form.
        host.close(quote);
        host.close(host.current());
        host.rowClick(openQuote(), "entryentity", 0);
        assertEquals("[报价明细.pdf]", fileNames(host.current().getModel().getValue("sup_attach")));
        host.close(host.current());
        // Closing the reopened line form leaves its quote form current.
        quote = host.current();

        host.click(quote, "quotebtn");
        host.answer(true);
        assertTrue(host.getMessages().contains("[success] 报价成功。"));
        assertEquals("C", Store.get().find("tnd_quotebill", 50001L).getString("billstatus"));
        assertTrue(quote.isVisible("revoke"));
        assertFalse(quote.isVisible("savebtn"));

        host.click(quote, "revoke");
        host.answer(true);
        assertTrue(host.getMessages().contains("[success] 撤回成功。"));
        assertEquals("A", Store.get().find("tnd_quotebill", 50001L).getString("billstatus"));
        assertTrue(quote.isVisible("savebtn"));
    }

    /** Each tax type and decision type opens one figure for input; a quantity change keeps that figure's side. */
    @ParameterizedTest
    @CsvSource({
            "2, 1, price, 100, 100 113 2000 2260, 100 113 1000 1130",
            "1, 1, taxprice, 113, 100 113 2000 2260, 100 113 1000 1130",
            "1, 1, taxprice, 100, 88.5 100 1769.91 2000, 88.5 100 884.96 1000",
            "2, 2, amount, 2000, 100 113 2000 2260, 200 226 2000 2260",
            "1, 2, taxamount, 2260, 100 113 2000 2260, 200 226 2000 2260"})
    void figuresAreRecalculatedByTaxTypeAndDecisionType(String taxType, String decisionType, String field, String value,
            String afterInput, String afterQtyTen) {
        DynamicObject purList = Store.get().find("src_purlist_stand", 50201L);
        purList.set("taxtype", taxType);
        purList.set("decisiontype", decisionType);
        MobileFormView quote = openQuote();
        host.rowClick(quote, "entryentity", 0);
        MobileFormView line = host.current();
        host.setValue(line, field, value, -1);
        assertEquals(afterInput, figures(line.getModel().getDataEntity()));
        host.setValue(line, "qty", "10", -1);
        assertEquals(afterQtyTen, figures(line.getModel().getDataEntity()));
    }

    @Test
    void aZeroQuantityUnderAmountDecisionKeepsThePrices() {
        DynamicObject purList = Store.get().find("src_purlist_stand", 50201L);
        purList.set("taxtype", "1");
        purList.set("decisiontype", "2");
        MobileFormView quote = openQuote();
        host.rowClick(quote, "entryentity", 0);
        MobileFormView line = host.current();
        // At quantity 20, a tax amount of 2260 gives prices 100 and 113.
        host.setValue(line, "taxamount", "2260", -1);
        host.setValue(line, "qty", "0", -1);
        // With quantity 0 the prices are not recalculated from the new amount, so they stay 100
        // and 113 while the amounts become 1000 and 1130.
        host.setValue(line, "taxamount", "1130", -1);
        assertEquals("100 113 1000 1130", figures(line.getModel().getDataEntity()));
    }

    @Test
    void aViewGrantInEveryOrgListsTheQuotes() {
        // Drops the org key from every quote-bill grant; the list must still show the quote in its
        // first row.
        Store.get().getGrants().stream().filter(grant -> "tnd_quotebill".equals(grant.get("entity"))).forEach(grant -> grant.remove("org"));
        assertEquals("QB-2026-0101", host.open("mobsp_sourcing_quotelist", new HashMap<>()).getModel().getValue("billno", 0));
    }

    @Test
    void aLineWithoutMaterialNameBlocksSaveAndQuote() {
        storedLines().get(1).set("materialnane", " ");
        MobileFormView quote = openQuote();
        host.click(quote, "savebtn");
        host.click(quote, "quotebtn");
        // Save and quote each report the same error; neither raises a dialog nor changes the bill
        // status.
        assertEquals(List.of("[error] 通用报价单第2行分录标的名称为空。", "[error] 通用报价单第2行分录标的名称为空。"), host.getMessages());
        assertNull(host.pendingDialog());
        assertEquals("A", Store.get().find("tnd_quotebill", 50001L).getString("billstatus"));
    }
}
