/*
 * Replays field changes from the mobile side on a PC bill's material entry, passing each changed
 * field and row to the scm-common dynamic calculator so it recalculates that row.
 */
package kd.scm.mobsp.opplugin.scp.tpl;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.scm.common.util.caldynamic.CalDynamicFactory;
import kd.scm.common.util.caldynamic.ICalDynamic;
import kd.scmc.msmob.pojo.ChangedField;

/**
 * @description: Scp-core单据计算策略
 */

public class ScpCoreBillCalcManager implements BillCalcManager {
    private static final Log LOG = LogFactory.getLog(ScpCoreBillCalcManager.class);
    /**
     * 计算逻辑
     * @param calcPropArgsList 需计算的单据分录
     * @param pcEntity 服务端数据包(字典)形式
     */
    @Override
    public void calcEntry(List<ChangedField> calcPropArgsList, DynamicObject pcEntity) {
        // A null bill, or a null or empty change list, returns at once, before any calculator is
        // created or anything is logged.
        if(pcEntity==null){
            return;
        }
        if (calcPropArgsList == null || calcPropArgsList.isEmpty()) {
            return;
        }
        ICalDynamic calDynamic = new CalDynamicFactory().createCal();
        LOG.info(String.format(ResManager.loadKDString("【ScpCoreBillCalcManager.calcEntry】调用PC端【scm-common】工程的【ICalDynamic.proChanged】接口的所需入参信息【calcPropArgsList】为【%1$s】，入参【billDynamicObject】为【%2$s】，入参【entryKey】为【%3$s】",
                        "ScpCoreBillCalcManager_0", "scm-mobsp-form", new Object[0]), calcPropArgsList, pcEntity, "materialentry" ));
        // Changes are applied in list order against the fixed entry key materialentry; e.g. a
        // change of a field at row 2 becomes proChanged(bill, "materialentry", fieldKey, 2).
        for (ChangedField changedField : calcPropArgsList) {
            String fieldKey = changedField.getFieldKey();
            int rowIndex = changedField.getRowIndex();
            calDynamic.proChanged(pcEntity, "materialentry", fieldKey, rowIndex);
        }
    }
}
