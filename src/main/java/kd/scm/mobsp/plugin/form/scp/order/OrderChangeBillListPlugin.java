/*
 * Lists purchase order change bills on mobile and opens both view and edit from a row in the same
 * view form. getFilters takes the template's filters and replaces any billstatus condition with
 * one that depends on origin. It then limits rows to the current user's purchase org scopes and
 * receiving org scopes from ScpBizPersonUtil. setModelValue merges rows by material after the
 * template fills the model.
 */
package kd.scm.mobsp.plugin.form.scp.order;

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
 * @description: 采购订单变更校对单列表界面插件
 */

public class OrderChangeBillListPlugin extends MobScpBillListTplPlugin {

    @Override
    public void setViewPageShowParameter(MobileFormShowParameter parameter) {
        super.setViewPageShowParameter(parameter);
        //SRM采购变更单，查看界面
        parameter.setFormId("mobsp_orderchange_view");
    }

    @Override
    public void setEditPageShowParameter(MobileFormShowParameter parameter) {
        // Edit opens the same form as view, so rows cannot be opened into a separate edit form
        // here.
        super.setEditPageShowParameter(parameter);
        //SRM采购变更单，查看界面
        parameter.setFormId("mobsp_orderchange_view");
    }

    /**
     * 添加过滤条件
     */

    @Override
    public List<FilterCondition> getFilters() {
        List<FilterCondition> qFilters = super.getFilters();
        addFilters(qFilters);
        return qFilters;
    }

    /**
     * 设置过滤条件
     */
    private void addFilters(List<FilterCondition> qFilters) {
        //过滤单据状态
        setBillStatusFilter(qFilters);
        // Each returned row can carry both scopes; a "0" value is skipped for that scope only.
        DynamicObjectCollection bizpersons = ScpBizPersonUtil.getOrgScopeList(new String[]{"purorgscope", "rcvorgscope"});
        Set<Long> purorgscopes = new HashSet<>();
        Set<Long> rcvorgscopes = new HashSet<>();// 获取采购员组织范围
        for (DynamicObject bizperson : bizpersons) {
            String purorgscope = bizperson.getString("purorgscope");
            if (!"0".equals(purorgscope)) {
                purorgscopes.add(Long.parseLong(purorgscope));
            }
            String rcvorgscope = bizperson.getString("rcvorgscope");
            if (!"0".equals(rcvorgscope)) {
                rcvorgscopes.add(Long.parseLong(rcvorgscope));
            }
        }
        // With no purchase scope collected, no org filter is added and the org is not limited.
        if (purorgscopes.size() > 0){
            qFilters.add(new FilterCondition("org","in",purorgscopes));
        }
        if (rcvorgscopes.size() > 0){
            //按表头收货组织或分录收货方过滤
            qFilters.add(new FilterCondition("rcvorg","in",rcvorgscopes).or(new FilterCondition("materialentry.entryrcvorg","in",rcvorgscopes)));
        }
    }


    /**
     * 设置过滤单据状态
     */

    public void setBillStatusFilter(List<FilterCondition> filterArrayList) {
        // A null list is left alone, so getFilters passes on null unchanged.
        if (null == filterArrayList) {
            return;
        }
        for (int i = 0; i < filterArrayList.size(); i++) {

            // Matching is on the condition's text, so any condition whose string mentions
            // billstatus is removed. The combined condition is appended at the end of the list.
            if (filterArrayList.get(i).toString().contains("billstatus")) {
                filterArrayList.remove(i);

                filterArrayList.add
                        (

                                //origin=2时仅保留单据状态为A,B,C,D,E的单据，origin=1时不过滤
                                new FilterCondition("origin", "=", "2").and(new FilterCondition("billstatus", "in", new String[]{"A", "B", "C", "D", "E"})).or(new FilterCondition("origin", "=", "1"))

                        );

            }

        }

    }
    @Override
    public void setModelValue() {
        // Runs after the template fills the model, so the merge sees the loaded rows.
        super.setModelValue();
        String[] fields = {"material"};
        //设置单据行合并
        summaryFields(fields);
    }

}
