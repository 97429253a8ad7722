package kd.scm.mobsp.plugin.form.scp.register.input;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.control.Steps;
import kd.bos.host.Host;
import kd.bos.host.Store;
import kd.bos.mvc.form.MobileFormView;

/** J5: a registering supplier completes registration REG-321 (adm_supplier 80001) section by section and submits it. */
class RegisterDataJobTest {

    private Host host;

    @BeforeEach
    void start() {
        host = Host.start("stubs/data/demo.json");
    }

    /**
     * Opens the progress page of REG-321 and clicks its input button; the page that click leads to
     * is the section overview.
     */
    private MobileFormView openOverview() {
        Map<String, Object> params = new HashMap<>();
        params.put("number", "REG-321");
        host.click(host.open("mobsp_register_progress", params), "buttonap");
        return host.current();
    }

    /** Picks a base-data value through the anonymous picker, by the row it lists. */
    private void pick(MobileFormView page, String field, int row) {
        host.f7(page, field);
        host.rowClick(host.current(), "entryentity", row);
    }

    private void addCard(MobileFormView finance, String account) {
        host.click(finance, "add_bank_card");
        MobileFormView edit = host.current();
        host.setValue(edit, "account", account, -1);
        host.click(edit, "ok_button");
    }

    /**
     * Read from the store rather than from a page, so assertions see only what a save or submit
     * wrote.
     */
    private static DynamicObject stored() {
        return Store.get().find("adm_supplier", 80001L);
    }

    @Test
    void completeAndSubmitTheRegistration() {
        MobileFormView overview = openOverview();
        // Row 0 of the overview is the basic section, row 1 the introduction and row 2 the finance
        // section.
        host.rowClick(overview, "entryentity", 0);
        MobileFormView basic = host.current();
        pick(basic, "org", 0);
        host.f7(basic, "industry");
        // The search narrows the industry picker so that row 0 is the industry later asserted as
        // 80022.
        host.search(host.current(), "制造");
        host.rowClick(host.current(), "entryentity", 0);
        // Row 1 of the currency picker is expected to be 80011, which is asserted after submit.
        pick(basic, "curr", 1);
        // useorg is never picked; it must follow from the org pick, as pk 100.
        assertEquals(100L, ((DynamicObject) basic.getModel().getValue("useorg")).getPkValue());
        host.click(basic, "save_and_continue");
        MobileFormView intro = host.current();
        assertEquals("mobsp_register_introduce", intro.getFormId());
        host.setValue(intro, "summary", "专业生产消费电子元器件", -1);
        host.click(intro, "save_and_continue");
        MobileFormView finance = host.current();
        pick(finance, "invoicetypeid", 1);
        // Two cards are added and the first is deleted, so only 7551234567890123 may reach the
        // store.
        addCard(finance, "6222020200112233445");
        addCard(finance, "7551234567890123");
        host.rowClick(finance, "entry_bank", 0);
        host.click(finance, "deleteop");
        host.click(finance, "save");

        // Saving the finance section returns to the overview, whose row 2 then reads 已填写.
        assertEquals(overview, host.current());
        assertEquals("已填写", overview.getModel().getValue("hasanyinput", 2));
        // Submitting goes through a preview page, and submit is clicked on that page.
        host.click(overview, "submit_preview");
        host.click(host.current(), "submit");
        assertEquals("mobsp_registersuccess", host.current().getFormId());
        DynamicObject supplier = stored();
        assertEquals("B", supplier.getString("billstatus"));
        assertEquals(80022L, supplier.getDynamicObject("industry").getPkValue());
        assertEquals(80011L, supplier.getDynamicObject("curr").getPkValue());
        assertEquals(80042L, supplier.getDynamicObject("invoicetypeid").getPkValue());
        assertEquals("专业生产消费电子元器件", supplier.getString("summary"));
        DynamicObjectCollection banks = supplier.getDynamicObjectCollection("entry_bank");
        assertEquals(1, banks.size());
        assertEquals("7551234567890123", banks.get(0).getString("account"));

        // the progress page now shows the data as submitted and offers no more input
        Map<String, Object> params = new HashMap<>();
        params.put("number", "REG-321");
        MobileFormView progress = host.open("mobsp_register_progress", params);
        assertFalse(progress.isVisible("buttonap"));
        String submitted = ((Steps) progress.getControl("stepsap")).getStepsOptions().get(1).getDescription().toString();
        // The apply date comes from the demo data, so the second step's description must begin
        // with it exactly.
        assertTrue(submitted.startsWith("申请日期：【2024-05-06 09:30:00】"), submitted);
    }

    @Test
    void aRequiredSectionMustBeFilledBeforeTheNextOnes() {
        MobileFormView overview = openOverview();
        // Row 1 is refused while the basic section is incomplete: the overview stays current and
        // an error is shown.
        host.rowClick(overview, "entryentity", 1);
        assertEquals(overview, host.current());
        assertTrue(host.getMessages().contains("[error] 请先填写将“基础信息”中的信息填写完整。"));

        host.rowClick(overview, "entryentity", 0);
        MobileFormView basic = host.current();
        pick(basic, "org", 0);
        // Only org is picked, so row 0 still reads 未填写 after the save; curr is picked in a second
        // pass.
        host.click(basic, "save_and_continue");
        host.click(host.current(), "return");
        assertEquals("未填写", overview.getModel().getValue("hasanyinput", 0));
        host.rowClick(overview, "entryentity", 0);
        pick(host.current(), "curr", 0);
        host.click(host.current(), "save_and_continue");
        host.click(host.current(), "return");
        // the introduction is optional: the finance section opens with it still empty
        host.rowClick(overview, "entryentity", 2);
        assertEquals("mobsp_register_finance", host.current().getFormId());
    }

    @Test
    void bankCardsAreEditedAndDeletedByTheSelectedRow() {
        Map<String, Object> params = new HashMap<>();
        params.put("number", "REG-321");
        // inputIndex 2 opens the finance section directly, as row 2 of the overview would.
        params.put("inputIndex", 2);
        MobileFormView finance = host.open("mobsp_register_finance", params);
        assertTrue(finance.isVisible("non_data_tip"));
        // With no card yet, editop must open nothing and keep the finance page current.
        host.click(finance, "editop");
        assertEquals(finance, host.current());
        addCard(finance, "6222020200112233445");
        addCard(finance, "7551234567890123");
        assertFalse(finance.isVisible("non_data_tip"));
        // A 16-digit account shows its first four digits, then three masked groups, each followed
        // by a space.
        assertEquals("7551 **** **** **** ", finance.getModel().getValue("account_display", 1));

        // Edit and delete act on the row clicked last, not on the card added last.
        host.rowClick(finance, "entry_bank", 1);
        host.click(finance, "editop");
        MobileFormView edit = host.current();
        assertEquals("7551234567890123", edit.getModel().getValue("account"));
        host.setValue(edit, "account", "6217000011112222", -1);
        host.click(edit, "ok_button");
        // Still two rows: the edit replaced row 1 instead of adding a card.
        assertEquals(2, finance.getModel().getEntryRowCount("entry_bank"));
        assertEquals("6217 **** **** **** ", finance.getModel().getValue("account_display", 1));

        host.rowClick(finance, "entry_bank", 0);
        host.click(finance, "deleteop");
        host.click(finance, "save");
        DynamicObjectCollection banks = stored().getDynamicObjectCollection("entry_bank");
        assertEquals(1, banks.size());
        assertEquals("6217000011112222", banks.get(0).getString("account"));

        // a stored card edited again is the same PC row
        Object cardId = banks.get(0).getPkValue();
        // No row is clicked here; with one stored card, editop is expected to edit that card.
        finance = host.open("mobsp_register_finance", params);
        host.click(finance, "editop");
        host.setValue(host.current(), "account", "6217000011113333", -1);
        host.click(host.current(), "ok_button");
        host.click(finance, "save");
        banks = stored().getDynamicObjectCollection("entry_bank");
        // Comparing the pk and the account together shows that the edit kept the stored row's id.
        assertEquals(List.of(cardId, "6217000011113333"), List.of(banks.get(0).getPkValue(), banks.get(0).getString("account")));
    }
}
