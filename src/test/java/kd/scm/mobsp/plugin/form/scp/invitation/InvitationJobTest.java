/*
 * Drives the supplier's invitation-letter screens through the stub Host, which answers
 * confirmation dialogs through host.answer, and checks both the forms and the letter rows in
 * Store. Each test starts from freshly loaded demo data in which every letter was sent one minute
 * ago. Accepting goes from the list to the detail form, through a dialog and a follow-up tip, and
 * on to the sourcing project form. Refusing goes from the detail form through a dialog and a
 * reason form, and then back to the detail form, which openReasonPage covers as far as the reason
 * form.
 */
package kd.scm.mobsp.plugin.form.scp.invitation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.Host;
import kd.bos.host.Store;
import kd.bos.mvc.form.MobileFormView;

/** J22 on the demo data: letters 41001 and 41002 are unreplied, 41003 accepted, 41004 refused, 41006 lapsed; 41005 is another supplier's. */
class InvitationJobTest {

    private Host host;

    @BeforeEach
    void start() {
        // Host.start reloads the demo data before every test, so changes to letters made by one
        // test never carry over into the next.
        host = Host.start("stubs/data/demo.json");
        // Moves every letter's send date to one minute before now, so the letters count as already
        // sent whenever the test runs.
        for (DynamicObject letter : Store.get().table("tnd_inviteletter")) {
            letter.set("senddate", new Date(System.currentTimeMillis() - 60000));
        }
    }

    /**
     * Clicks reject, expects the confirmation dialog that warns a refusal rules out bidding,
     * answers yes and returns the reason form, failing if any other form opens.
     */
    private MobileFormView openReasonPage(MobileFormView detail) {
        host.click(detail, "reject");
        assertEquals("拒绝后则无法投标，请确认是否拒绝。", host.pendingDialog().message);
        host.answer(true);
        MobileFormView reason = host.current();
        assertEquals("mobsp_sourcing_rej_reason", reason.getFormId());
        return reason;
    }

    @Test
    void supplierAcceptsTheLetterAndGoesToTheProject() {
        MobileFormView list = host.open("mobsp_sourcing_invi_list", new HashMap<>());
        // The list shows five rows, which matches the supplier's own letters in the demo data.
        assertEquals(5, list.getModel().getEntryRowCount("entryentity"));
        host.rowClick(list, "entryentity", 0);
        MobileFormView detail = host.current();
        assertEquals("mobsp_sourcing_invi_bill", detail.getFormId());
        // The action toolbar is visible only while the letter is still unreplied; the refusal test
        // expects it to be hidden once the letter is answered.
        assertTrue(detail.isVisible("mtoolbarap"));

        host.click(detail, "accept");
        assertEquals("是否接受邀请？", host.pendingDialog().message);
        host.answer(true);
        assertEquals("B", Store.get().find("tnd_inviteletter", 41001L).getString("cfmstatus"));
        // Accepting raises a second dialog pointing the user to the sourcing project, and
        // answering it yes opens that project with id 41101.
        assertEquals("提示 请前往寻源项目“我的任务”查看下一步操作。", host.pendingDialog().message);
        host.answer(true);
        assertEquals("mobsp_sourcing_sourbill", host.current().getFormId());
        assertEquals(41101L, host.current().getFormShowParameter().getCustomParam("id"));
    }

    @Test
    void supplierRefusesWithAReasonAndTheLetterReloads() {
        MobileFormView detail = host.open("mobsp_sourcing_invi_bill", new HashMap<>(Map.of("id", 41002L)));
        MobileFormView reason = openReasonPage(detail);
        host.setValue(reason, "reason", "产能已排满", -1);
        host.click(reason, "confirm");

        DynamicObject letter = Store.get().find("tnd_inviteletter", 41002L);
        assertEquals("C", letter.getString("cfmstatus"));
        assertEquals("产能已排满", letter.getString("refusenote"));
        assertTrue(host.getMessages().contains("[success] 拒绝邀请操作成功。"));
        // After the reason is confirmed, the reason form closes and the detail form is current
        // again, now reloaded with the stored reason.
        assertEquals(detail, host.current());
        assertEquals("产能已排满", detail.getModel().getValue("rejectreason"));
        assertFalse(detail.isVisible("mtoolbarap"));
    }

    @Test
    void aRefusalReloadsItsOwnLetterWhileAnotherIsOpen() {
        MobileFormView first = host.open("mobsp_sourcing_invi_bill", new HashMap<>(Map.of("id", 41001L)));
        // Leaves this letter's refusal dialog unanswered while a second letter is opened and
        // refused on top of it.
        host.click(first, "reject");
        host.click(host.open("mobsp_sourcing_invi_bill", new HashMap<>(Map.of("id", 41002L))), "reject");
        // Of the two pending dialogs, one gets no and one gets yes. The assertions below expect
        // the first letter's form to carry the reason, so the reason form that opens belongs to
        // that letter.
        host.answer(false);
        host.answer(true);
        host.setValue(host.current(), "reason", "产能已排满", -1);
        host.click(host.current(), "confirm");
        assertEquals("产能已排满", first.getModel().getValue("rejectreason"));
        assertFalse(first.isVisible("mtoolbarap"));
    }

    @Test
    void aBlankReasonIsRefusedAndNothingIsSent() {
        MobileFormView reason = openReasonPage(host.open("mobsp_sourcing_invi_bill", new HashMap<>(Map.of("id", 41002L))));
        // A reason of spaces only counts as empty: confirm shows a tip, the reason form stays
        // current and the letter keeps status A.
        host.setValue(reason, "reason", "   ", -1);
        host.click(reason, "confirm");
        assertTrue(host.getMessages().contains("[tip] 拒绝邀请原因不能为空。"));
        assertEquals(reason, host.current());
        assertEquals("A", Store.get().find("tnd_inviteletter", 41002L).getString("cfmstatus"));
    }
}
