/*
 * Receipt list that, after the parent sets the model, asks for material to be summarized, opens
 * rows in the mobsp_receiptview form, and narrows the parent's filters by the current user's
 * purchase and receiving org scopes and a non-return condition.
 */
package kd.scm.mobsp.plugin.form.scp.receipt;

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
 * @Description 收货单列表界面拦截器
 */
public class MobScpReceiptListPlugin extends MobScpBillListTplPlugin {

    @Override
    public void setModelValue() {
        super.setModelValue();
        this.summaryFields(new String[]{"material"});
    }

    @Override
    public void setViewPageShowParameter(MobileFormShowParameter showParameter) {
        super.setViewPageShowParameter(showParameter);
        showParameter.setFormId("mobsp_receiptview");
    }

    @Override
    public List<FilterCondition> getFilters() {
        List<FilterCondition> filters = super.getFilters();
        // Scope values come back as strings; "0" is skipped and any other value must parse as a
        // long.
        DynamicObjectCollection bizpersons = ScpBizPersonUtil.getOrgScopeList(new String[]{"purorgscope", "rcvorgscope"});
        Set<Long> purorgscopes = new HashSet<>();
        Set<Long> rcvorgscopes = new HashSet<>();
        for(DynamicObject bizperson : bizpersons){
            String purorgscope = bizperson.getString("purorgscope");
            if( !"0".equals(purorgscope) ){
                purorgscopes.add(Long.parseLong(purorgscope));
            }
            String rcvorgscope = bizperson.getString("rcvorgscope");
            if( !"0".equals(rcvorgscope) ){
                rcvorgscopes.add(Long.parseLong(rcvorgscope));
            }
        }
        // An empty set adds no filter for that org type; otherwise a bill matches on its header
        // org or its material entry org, e.g. scopes {100} keep a bill with purorg 100.
        if (purorgscopes.size() > 0) {
            filters.add(new FilterCondition("purorg", "in", purorgscopes).or(new FilterCondition("materialentry.entrypurorg", "in", purorgscopes)));
        }
        if (rcvorgscopes.size() > 0) {
            filters.add(new FilterCondition("org", "in", rcvorgscopes).or(new FilterCondition("materialentry.entryrcvorg", "in", rcvorgscopes)));
        }
        // Always added, so only bills with isreturn "0" are listed.
        filters.add(new FilterCondition("isreturn", "=", "0"));
        return filters;
    }
}
