/*
 * Writes an application operation log entry for one operation. writeLog picks one of four
 * localized messages, based on whether the result succeeded and whether a bill number was given.
 * buildLogInfo then fills the entry with the current user, org, client type, login IP and system
 * time from the request context, and the entry is passed to the log service.
 */
package kd.scm.mobsp.common.helper;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.log.api.AppLogInfo;
import kd.bos.log.api.ILogService;
import kd.bos.openapi.common.result.OpenApiResult;
import kd.bos.service.ServiceFactory;
import kd.bos.service.TimeService;
import kd.bos.util.StringUtils;
import kd.scmc.msmob.common.utils.MetaUtils;

public class OperateLogHelper {
    /**
     * 记录操作日志
     *
     * @param pcEntityKey PC端标识
     * @param opResult    操作返回结果
     * @param opName      操作或动作
     * @param billNo      单据编号
     */
    public static void writeLog(String pcEntityKey, OpenApiResult opResult, String opName, String billNo) {
        ILogService logService = ServiceFactory.getService(ILogService.class);
        String msg = "";
        if (opResult.isStatus()) {
            // A null or empty bill number selects the short form, which names only the operation.
            // Otherwise the bill number goes first and the operation second, as in billNo "A01"
            // with the operation name after it.
            if (StringUtils.isEmpty(billNo)) {
                msg = String.format(ResManager.loadKDString("%s成功", "OperationLogHelper_0", "scm-mobsp-form", new Object[0]), opName);
            } else {
                msg = String.format(ResManager.loadKDString("编号%1$s，%2$s成功。", "OperationLogHelper_1", "scm-mobsp-form", new Object[0]), billNo, opName);
            }
        } else {
            if (StringUtils.isEmpty(billNo)) {
                msg = String.format(ResManager.loadKDString("%s失败", "OperationLogHelper_2", "scm-mobsp-form", new Object[0]), opName);
            } else {
                msg = String.format(ResManager.loadKDString("编号%1$s，%2$s失败。", "OperationLogHelper_3", "scm-mobsp-form", new Object[0]), billNo, opName);
            }
        }
        // The message becomes the description, and opName is also stored as the operation name.
        AppLogInfo appLogInfo = buildLogInfo(pcEntityKey, opName, msg);
        logService.addLog(appLogInfo);
    }

    private static AppLogInfo buildLogInfo(String pcEntityKey, String opName, String msg) {
        AppLogInfo appLogInfo = new AppLogInfo();
        appLogInfo.setUserID(RequestContext.get().getCurrUserId());
        // The app id is resolved from the PC entity key, so the entry is filed under the app that
        // owns that entity, with the entity key as the business object.
        appLogInfo.setBizAppID(MetaUtils.getPcAppId(pcEntityKey));
        appLogInfo.setBizObjID(pcEntityKey);
        appLogInfo.setOrgID(RequestContext.get().getOrgId());
        appLogInfo.setOpTime(new TimeService().getCurrentSystemTime());
        appLogInfo.setClientType(RequestContext.get().getClient());
        appLogInfo.setClientIP(RequestContext.get().getLoginIP());
        appLogInfo.setOpName(opName);
        appLogInfo.setOpDescription(msg);
        return appLogInfo;
    }

    /**
     * Private constructor, because the class exposes only static methods.
     */
    private OperateLogHelper() {
    }
}
