/*
 * Runs the confirmation of a notice once the user answers a confirm dialog, then reloads the
 * detail page. Only a Yes answer goes on to check the confirm permission for the org held in the
 * page cache. It then reads the notice and supplier ids from the same cache and calls the confirm
 * API with them. It writes a business log of the API result and shows a success or error
 * notification. The view must be set through setView before the callback fires, since every step
 * reads from it.
 */
package kd.scm.mobsp.plugin.form.scp.notice.handler;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.form.IConfirmCallBack;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.openapi.common.result.OpenApiResult;
import kd.scm.mobsp.common.helper.OperateLogHelper;
import kd.scm.mobsp.common.helper.PermissionHelper;
import kd.scm.mobsp.plugin.form.scp.notice.NoticeDetailPlugin;
import kd.scm.mobsp.plugin.form.scp.notice.consts.NoticeConst;
import kd.scmc.msmob.common.utils.MetaUtils;
import kd.scmc.msmob.mvccore.MobileApiCRUDUtils;

public class ConfirmCallBack implements IConfirmCallBack {

    private IFormView view;

    public void setView(IFormView formView){
        this.view = formView;
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
        // Any dialog result other than Yes returns here, so neither the confirm call nor the
        // reload happens.
        if (messageBoxClosedEvent.getResult().compareTo(MessageBoxResult.Yes) != 0) {
            return;
        }
        // The reload below runs after doConfirm returns, even when it stopped early for missing
        // permission. It is skipped only when doConfirm throws, as it does for a missing notice or
        // supplier id.
        doConfirm();
        //重新加载数据
        NoticeDetailPlugin noticeDetailPlugin = new NoticeDetailPlugin();
        noticeDetailPlugin.setView(view);
        noticeDetailPlugin.setViewFromData();
    }

    private void doConfirm() {
        //校验是否有确认权限
        String orgId = view.getPageCache().get(NoticeConst.CACHED_ORG_ID);
        String appId = MetaUtils.getPcAppId(NoticeConst.PC_ENTITY);
        String permItemId = PermissionHelper.getPermItemId("QXX0016");
        // Long.valueOf throws NumberFormatException if the cached org id is absent or not numeric,
        // so the page must have cached it first.
        boolean confirmOpPermission = PermissionHelper.checkPermission(Long.valueOf(orgId), appId, NoticeConst.PC_ENTITY, permItemId);
        if (!confirmOpPermission) {
            String msg = ResManager.loadKDString("无“通知书”的“确认”权限，请联系管理员。", "ConfirmCallback_3", "scm-mobsp-form");
            view.showErrorNotification(msg);
            return;
        }
        //获取id
        String id = view.getPageCache().get(NoticeConst.CACHED_NOTICE_ID);
        String supId = view.getPageCache().get(NoticeConst.SUP_ID);
        // A null or empty notice id or supplier id aborts with a business exception before any API
        // call or log entry.
        if (id == null || "".equals(id) || supId == null || "".equals(supId)) {
            throw new KDBizException(ResManager.loadKDString("确认通知失败。", "ConfirmCallback_0", "scm-mobsp-form"));
        }
        // Capacity 2 fits the two entries put below, both parsed to Long as the API expects.
        Map<String, Object> parameter = new HashMap<>(2);
        parameter.put("id", Long.valueOf(id));
        parameter.put("supId", Long.valueOf(supId));
        //调用确认api
        OpenApiResult result = MobileApiCRUDUtils.callCRUDApi(parameter, "/v2/tnd/tnd_winnotice/confirm", false);
        //写业务日志
        OperateLogHelper.writeLog(NoticeConst.PC_ENTITY, result, ResManager.loadKDString("确认", "ConfirmCallback_2", "scm-mobsp-form"), null);
        //提示操作结果
        if (result.isStatus()) {
            view.showSuccessNotification(ResManager.loadKDString("确认通知操作成功。", "ConfirmCallback_1", "scm-mobsp-form"));
        } else {
            // On failure the API's own message is shown rather than a fixed text.
            view.showErrorNotification(result.getMessage());
        }
    }

}
