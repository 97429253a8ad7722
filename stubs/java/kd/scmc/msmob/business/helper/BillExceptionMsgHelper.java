// Stand-in for the mobile template framework: the messages of the template pages' business exceptions.
package kd.scmc.msmob.business.helper;

import kd.bos.dataentity.resource.ResManager;

public class BillExceptionMsgHelper {

    public static String getJumpNotSupportedExOfEntryView() {
        return ResManager.loadKDString("该分录没有移动端明细页面，不支持跳转。", "BillExceptionMsgHelper_0", "scmc-msmob-common");
    }
}
