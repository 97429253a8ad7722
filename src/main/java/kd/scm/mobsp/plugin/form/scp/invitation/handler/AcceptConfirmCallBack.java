/*
 * Handles the second step of accepting an invitation. When the user answers yes, it reads the
 * invitation and supplier ids cached on the page and posts them to the confirm open API. On
 * success it shows a follow-up dialog handled by AcceptSuccessConfirmCallBack; on failure it shows
 * the API's message. setView must be called before the dialog closes, because every step reads the
 * view.
 */
package kd.scm.mobsp.plugin.form.scp.invitation.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.ConfirmTypes;
import kd.bos.form.IConfirmCallBack;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.openapi.common.result.OpenApiResult;
import kd.scm.mobsp.plugin.form.scp.invitation.consts.InvitationConst;
import kd.scmc.msmob.mvccore.MobileApiCRUDUtils;

/**
 * 接受按钮回调方法
 *
 */
public class AcceptConfirmCallBack implements IConfirmCallBack {

    private IFormView view;

    public void setView(IFormView view){
        this.view = view;
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
        // Any result other than Yes, including cancel, ends here and sends no request.
        if (messageBoxClosedEvent.getResult().compareTo(MessageBoxResult.Yes) == 0) {
            doAccept();
        }
    }

    /**
     * 发起接受请求
     */
    private void doAccept(){
        Map<String, Object> parameter = new HashMap<>(2);
        String id = this.view.getPageCache().get(InvitationConst.CACHE_INVITATION_ID);
        String supId = this.view.getPageCache().get(InvitationConst.SUP_ID);
        // A null or empty id stops the request with a business exception. Non-empty text that is
        // not a number still makes Long.parseLong throw NumberFormatException.
        if (Objects.isNull(id) || "".equals(id) || Objects.isNull(supId) || "".equals(supId)) {
            throw new KDBizException(ResManager.loadKDString("接受邀请失败。", "AcceptConfirmCallback_0",
                    "scm-mobsp-form", new Object[0]));
        }
        parameter.put("id", Long.parseLong(id));
        parameter.put("supId", Long.parseLong(supId));
        // The request body holds only the two ids as longs, for example id 1001 and supId 2002.
        OpenApiResult result = MobileApiCRUDUtils.callCRUDApi(parameter, "/v2/tnd/tnd_inviteletter/confirm", false);
        if (result.isStatus()) {
            Map<Integer, String> btnMap = new HashMap<>(1);
            btnMap.put(6, ResManager.loadKDString("立即前往", "AcceptConfirmCallback_1",
                    "scm-mobsp-form", new Object[0]));
            // The follow-up callback gets the same view, so it can read the cached project id or
            // reload this page.
            AcceptSuccessConfirmCallBack acceptSuccessConfirmCallBack = new AcceptSuccessConfirmCallBack();
            acceptSuccessConfirmCallBack.setView(this.view);
            this.view.showConfirm(ResManager.loadKDString("提示", "AcceptConfirmCallback_2",
                            "scm-mobsp-form", new Object[0]),
                    ResManager.loadKDString("请前往寻源项目“我的任务”查看下一步操作。",
                            "AcceptConfirmCallback_3", "scm-mobsp-form", new Object[0]),
                    MessageBoxOptions.OKCancel, ConfirmTypes.Default,
                    new ConfirmCallBackListener(UUID.randomUUID().toString(), acceptSuccessConfirmCallBack), btnMap);
        } else {
            this.view.showErrorNotification(result.getMessage());
        }
    }
}
