package kd.scm.mobsp.common.entity.componentvo;

import kd.scmc.msmob.mvccore.ReservedFieldVo;

/**
 * 采购清单分录行实体
 */
@SuppressWarnings("serial")
public class SrcPurListStandEntryResult extends ReservedFieldVo {
}
