package kd.scm.mobsp.opplugin.scp.tpl;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.scmc.msmob.pojo.ChangedField;

/**
 * @description: 单据计算策略 
 */
public interface BillCalcManager {
    /**
     * 计算分录行
     * @param  calcPropArgsList 需计算的分录行信息
     * @param pcEntity 计算单据实体(服务端实体字典)
     */

    public void calcEntry(List<ChangedField> calcPropArgsList, DynamicObject pcEntity) ;
}
