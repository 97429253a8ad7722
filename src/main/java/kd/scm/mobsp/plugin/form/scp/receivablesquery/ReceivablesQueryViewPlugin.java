/*
 * Receivables view that, once the parent has initialized the bill, sets the mldetails_label text
 * to a localized entry heading holding the entry row count.
 */
package kd.scm.mobsp.plugin.form.scp.receivablesquery;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.scm.mobsp.common.utils.MobileControlUtils;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillInfoTplPlugin;

/**
 * @Description 收款单查看界面拦截器
 */
public class ReceivablesQueryViewPlugin extends MobScpBillInfoTplPlugin implements IReceivablesQueryPagePlugin {

    @Override
    public void initBillInfo() {
        super.initBillInfo();
        setEntryTitle();
    }

    /**
     * 设置分录标题
     */
    private void setEntryTitle() {
        IDataModel model = this.getModel();
        int entryRowCount = model.getEntryRowCount(getEntryEntity());
        // The count comes from the model, e.g. 2 rows fill %s with 2, and an entry with no rows
        // shows 0.
        String entryLabelText = String.format(ResManager.loadKDString("分录信息（共%s条）", "EntryRowCount", "scm-mobsp-form"), entryRowCount);
        MobileControlUtils.updateLabelText(this.getView(), "mldetails_label", entryLabelText);
    }

}
