/*
 * Customizes the shared mobile list template for purchase inbound bills. After the template fills
 * the model, it adds totals for the material field, and row views open in the mobsp_purinview
 * form. The template's filters are narrowed to the purchasing and receiving organizations found in
 * the current user's business-person scopes.
 */
package kd.scm.mobsp.plugin.form.scp.inbill;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.MobileFormShowParameter;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillListTplPlugin;
import kd.scm.scp.common.util.ScpBizPersonUtil;
import kd.scmc.msmob.pojo.FilterCondition;

/**
 * Description: 手机端采购中心 - 采购进仓单 - 列表页面
 * 
 */
public class MobScpPurInListPlugin extends MobScpBillListTplPlugin {

	@Override
	public void setModelValue() {
		super.setModelValue();
		// 获取合计值
		this.summaryFields(new String[]{"material"});
	}

	@Override
	public void setViewPageShowParameter(MobileFormShowParameter showParameter) {
		super.setViewPageShowParameter(showParameter);
		showParameter.setFormId("mobsp_purinview");
	}

	@Override
	public List<FilterCondition> getFilters() {
		List<FilterCondition> filters = super.getFilters();
		
		// 添加业务操作人员组织过滤条件
		DynamicObjectCollection bizpersons = ScpBizPersonUtil.getOrgScopeList(new String[] {"purorgscope", "rcvorgscope"});
		Set<Long> purorgscopes = new HashSet<>();
		Set<Long> rcvorgscopes = new HashSet<>();
		for (DynamicObject bizperson : bizpersons) {
			String purorgscope = bizperson.getString("purorgscope");
			// A scope of "0" is skipped, and any other value must parse as a long, or
			// Long.parseLong throws NumberFormatException.
			if(!"0".equals(purorgscope)){
				purorgscopes.add(Long.parseLong(purorgscope));
			}
			String rcvorgscope = bizperson.getString("rcvorgscope");
			if(!"0".equals(rcvorgscope)){
				rcvorgscopes.add(Long.parseLong(rcvorgscope));
			}
		}
		// An empty scope set adds no condition, so a user with no scopes sees the unfiltered list.
		if(purorgscopes.size() > 0) {
			// A bill matches if either its header organization or its material entry organization
			// is in the set, and the receiving-organization condition below is added in the same
			// way.
			filters.add(new FilterCondition("purorg", "in", purorgscopes)
					.or(new FilterCondition("materialentry.entrypurorg", "in", purorgscopes)));
		}
		if(rcvorgscopes.size() > 0) {
			filters.add(new FilterCondition("org", "in", rcvorgscopes)
					.or(new FilterCondition("materialentry.entryrcvorg", "in", rcvorgscopes)));
		}
		return  filters;
	}
}
