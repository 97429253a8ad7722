/*
 * Tells the shared mobile bill entry view to read the entryentity rows of a purchase inbound bill
 * and which fields to show for each row.
 */
package kd.scm.mobsp.plugin.form.scp.inbill;

import java.util.Arrays;
import java.util.List;

import kd.scm.mobsp.plugin.form.scp.tpl.MobSpBillEntryViewPlugin;

/**
 * Description: 手机端采购中心 - 采购进仓单 - 物料信息查看页面
 *
 */
public class MobScpPurInEntryViewPlugin extends MobSpBillEntryViewPlugin {

	private static final String[] MODEL_FIELD_KEYS = new String[]{
			"materialnew", "qty", "unit", "lotnumber", "suplot", "taxprice", "taxamount", "curr"
	};

	@Override
	public String getEntryEntity() {
		return "entryentity";
	}

	@Override
	public List<String> getFieldKeys() {
		// Arrays.asList gives a fixed-size list, so a caller that adds or removes keys gets an
		// exception.
		return Arrays.asList(MODEL_FIELD_KEYS);
	}
}
