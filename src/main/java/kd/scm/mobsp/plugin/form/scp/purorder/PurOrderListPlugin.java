/*
 * Drives the mobile purchase order list, where the activeTab custom parameter selects the tab.
 * When new data is created, the tab presets the status combo fields. When filters are built, the
 * same tab adds status conditions after the order filters from ScpBillOfBizPersonFilter. Rows open
 * in mobsp_purorderview and are summarized by material. A row counts as needing the modification
 * mutex only while its confirmation status is unconfirmed.
 */
package kd.scm.mobsp.plugin.form.scp.purorder;

import java.util.EventObject;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.orm.query.QFilter;
import kd.scm.common.enums.BillStatusEnum;
import kd.scm.common.enums.ConfirmStatusEnum;
import kd.scm.common.enums.LogisticsStatusEnum;
import kd.scm.mobsp.common.enums.LogStatusEnum;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillListTplPlugin;
import kd.scm.scp.common.util.ScpBillOfBizPersonFilter;
import kd.scmc.msmob.common.enums.CfmStatusEnum;
import kd.scmc.msmob.common.utils.ConverterUtils;
import kd.scmc.msmob.pojo.FilterCondition;

/**
 * description: 采购订单列表。
 *
 */
public class PurOrderListPlugin extends MobScpBillListTplPlugin {

    /**
     * 采购订单列表页签参数KEY
     */
    private static final String ACTIVE_TAB = "activeTab";

    /**
     * 采购订单列表页签待确认
     */
    private static final String UNCONFIRM = "unconfirm";

    /**
     * 采购订单列表页签未发货
     */
    private static final String NO_SHIPMENT = "noShipment";

    /**
     * The tab values are written to the model before super runs, so the inherited handling sees
     * them. For example, activeTab=noShipment sets combofield2 to confirmed and logstatusfield to
     * no shipment. An empty or unknown tab leaves both fields untouched.
     */
    @Override
    public void afterCreateNewData(EventObject e) {
        MobileFormShowParameter param = (MobileFormShowParameter)this.getView().getFormShowParameter();
        String customParam = (String)param.getCustomParam(ACTIVE_TAB);
        if (StringUtils.isNotEmpty(customParam)) {
            if (UNCONFIRM.equals(customParam)) {
                this.getModel().setValue("combofield2", CfmStatusEnum.UNCONFIRM.getValue());
            }
            if (NO_SHIPMENT.equals(customParam)) {
                this.getModel().setValue("combofield2", CfmStatusEnum.CONFIRM.getValue());
                this.getModel().setValue("logstatusfield", LogStatusEnum.NO_SHIPMENT.getValue());
            }
        }
        super.afterCreateNewData(e);
    }

    @Override
    public void setModelValue() {
        // Runs the template's model setup first; the summary field is then added on top of it.
        super.setModelValue();

        String[] summaryFields = new String[] {
                /*物料*/
                "material" };
        summaryFields(summaryFields);
    }

    @Override
    public void setViewPageShowParameter(MobileFormShowParameter showParameter) {
        super.setViewPageShowParameter(showParameter);
        // Overrides the form the template would open for a row, so rows always open the purchase
        // order view page.
        showParameter.setFormId("mobsp_purorderview");
    }

    @Override
    public List<FilterCondition> getFilters() {
        List<FilterCondition> filters = super.getFilters();
        addFilters(filters);
        return filters;
    }

    /**
     * Reads activeTab from the show parameter again, so the status conditions match the tab that
     * preset the combo fields. Without a tab, only the order filters are added. Every condition is
     * appended to the list passed in.
     */
    private void addFilters(List<FilterCondition> qFilters) {
        List<QFilter> orderFilters = ScpBillOfBizPersonFilter.orderFilter();
        List<FilterCondition> filterConditions = ConverterUtils.getFilterConditionList(orderFilters);
        if (!filterConditions.isEmpty()) {
            qFilters.addAll(filterConditions);
        }
        MobileFormShowParameter param = (MobileFormShowParameter)this.getView().getFormShowParameter();
        String customParam = (String)param.getCustomParam(ACTIVE_TAB);
        if (StringUtils.isEmpty(customParam)) {
            return;
        }
        if (UNCONFIRM.equals(customParam)) {
            // 待确认：确认状态是未确认+单据状态是已审核
            qFilters.add(new FilterCondition("cfmstatus", "=", ConfirmStatusEnum.UNCONFIRM.getVal()));
            qFilters.add(new FilterCondition("billstatus", "=", BillStatusEnum.AUDIT.getVal()));
        } else if (NO_SHIPMENT.equals(customParam)) {
            // 未发货：发货状态是待发货+确认状态是全部确认
            qFilters.add(new FilterCondition("logstatus", "=", LogisticsStatusEnum.CONFIRM.getVal()));
            qFilters.add(new FilterCondition("cfmstatus", "=", CfmStatusEnum.CONFIRM.getValue()));
        }
    }

    @Override
    public boolean isAddModificationMutex(String billStatus) {
        // Ignores the billStatus argument and decides from the current row of entryentity. The
        // result is true only when that row's cfmstatus equals the unconfirmed value, so confirmed
        // or rejected rows return false.
        int rowIndex = this.getModel().getEntryCurrentRowIndex("entryentity");
        DynamicObject entryObject = this.getModel().getEntryEntity("entryentity").get(rowIndex);
        String cfmStatus = entryObject.getString("cfmstatus");
        return ConfirmStatusEnum.UNCONFIRM.getVal().equals(cfmStatus);
    }

}
