/*
 * Collects a reason for rejecting an invitation and sends it to the tnd_inviteletter refuse open
 * API. Confirm checks the trimmed reason, then posts it with the invitation and supplier ids taken
 * from the form's custom parameters. It shows a success or error notification and closes the page,
 * while cancel only closes it.
 */
package kd.scm.mobsp.plugin.form.scp.invitation;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.bos.form.control.Button;
import kd.bos.openapi.common.result.OpenApiResult;
import kd.scm.mobsp.plugin.form.scp.invitation.consts.InvitationConst;
import kd.scmc.msmob.mvccore.MobileApiCRUDUtils;

public class RejectPlugin extends AbstractMobBillPlugIn {

    /**
     * 确认按钮
     */
    private static final String CONFIRM_BTN = "confirm";

    /**
     * 取消按钮
     */
    private static final String CANCEL_BTN = "cancel";

    /**
     * 文本框：拒绝原因
     */
    private static final String REASON_CONTENT = "reason";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        this.addClickListeners(CONFIRM_BTN,CANCEL_BTN);
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Object source = evt.getSource();
        // Click sources that are not buttons are ignored.
        if(source instanceof Button){
            Button button = (Button) source;
            String key = button.getKey();
            if(CONFIRM_BTN.equals(key)){
                // 确认按钮
                doConfirm();
            }else if(CANCEL_BTN.equals(key)){
                // 取消按钮
               this.getView().close();
            }
        }
    }

    private void doConfirm(){
        Object reasonValue = this.getModel().getValue(REASON_CONTENT);
        String reason = reasonValue == null ? null : reasonValue.toString();
        IFormView view = this.getView();
        // Trimming makes a whitespace-only reason count as empty, so "   " is refused with a tip
        // and nothing is sent.
        reason = reason == null ? null : reason.trim();
        if(reason==null||"".equals(reason)){
            String message = String.format(ResManager.loadKDString("拒绝邀请原因不能为空。", "RejectPlugin_0", "scm-mobsp-form",
                    new Object[0]));
            view.showTipNotification(message);
            return;
        }
        //调用拒绝邀请的接口
        Map<String, Object> queryParam = new HashMap<>(3);
        // Both ids must have been passed as Long custom parameters by the page that opened this
        // one. Any other type throws ClassCastException, and a missing id is sent as null.
        Long id = (Long) this.getView().getFormShowParameter().getCustomParam(InvitationConst.INVITATION_ID);
        Long supId = (Long) this.getView().getFormShowParameter().getCustomParam(InvitationConst.SUP_ID);
        queryParam.put("reason", reason);
        queryParam.put("id", id);
        queryParam.put("supId",supId);
        OpenApiResult result = MobileApiCRUDUtils.callCRUDApi(queryParam, "/v2/tnd/tnd_inviteletter/refuse", false);
        // 预期成功则提示
        if (result.isStatus()) {
            view.showSuccessNotification(ResManager.loadKDString("拒绝邀请操作成功。", "RejectPlugin_1", "scm-mobsp-form", new Object[0]));
        } else {
            view.showErrorNotification(result.getMessage());
        }
        // The page closes after either outcome, so a failed call cannot be retried from this page.
        view.close();
    }

}
