/*
 * Configures the template detail page of a purchase inbound bill: mobsp_purin_entryview is named
 * as the entry form, and the main entry title is the entry's row count, e.g. "3" for three rows.
 */
package kd.scm.mobsp.plugin.form.scp.inbill;

import kd.bos.entity.datamodel.IDataModel;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillInfoTplPlugin;

/**
 * Description: 手机端采购中心 - “采购进仓单”界面
 * 
 */
public class MobScpPurInViewPlugin extends MobScpBillInfoTplPlugin {

	public String getEntryFormKey() {
		return "mobsp_purin_entryview";
	}

	protected String getMainEntryTitle() {
		IDataModel model = this.getModel();
		String entryKey = this.getEntryEntity();
		int entryRowCount = model.getEntryRowCount(entryKey);
		return String.valueOf(entryRowCount);
	}
}
