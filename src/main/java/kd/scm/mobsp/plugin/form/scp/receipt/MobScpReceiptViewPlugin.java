/*
 * Receipt view plugin that points entries at the mobsp_receipt_entryview form and builds the main
 * entry title from the model's row count for the entry entity.
 */
package kd.scm.mobsp.plugin.form.scp.receipt;

import kd.bos.entity.datamodel.IDataModel;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillInfoTplPlugin;

/**
 * @Description 收货单查看界面拦截器
 */
public class MobScpReceiptViewPlugin extends MobScpBillInfoTplPlugin {

    public String getEntryFormKey() {
        return "mobsp_receipt_entryview";
    }

    protected String getMainEntryTitle() {
        IDataModel model = this.getModel();
        // 获取分录标识
        String entryKey = this.getEntryEntity();
        // 行数
        int entryRowCount = model.getEntryRowCount(entryKey);
        // The title is only the count as text, e.g. 3 rows gives "3".
        return String.valueOf(entryRowCount);
    }
}
