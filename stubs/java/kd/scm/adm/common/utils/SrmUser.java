// Stand-in for the supplier-admin library: a registered SRM user account (row of srm_user): enabled or not, its audit status.
package kd.scm.adm.common.utils;

import kd.bos.dataentity.entity.DynamicObject;
import kd.scm.common.enums.BillStatusEnum;

public class SrmUser {

    private final DynamicObject row;

    SrmUser(DynamicObject row) {
        this.row = row;
    }

    public boolean isEnabled() {
        return "1".equals(row.getString("enable"));
    }

    public BillStatusEnum getBillStatus() {
        for (BillStatusEnum status : BillStatusEnum.values()) {
            if (status.getVal().equals(row.getString("status"))) {
                return status;
            }
        }
        return null;
    }
}
