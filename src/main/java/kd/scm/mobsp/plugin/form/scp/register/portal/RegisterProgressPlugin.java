/*
 * Shows a supplier's registration progress on a mobile page. On creation it loads one
 * adm_supplierreg record by the number passed in the form's custom parameters and copies that
 * number into the model. It then builds a three-step progress bar from the record's audit status
 * and dates, and shows the fill-in button only for certain statuses. Clicking that button opens
 * the registration input page in a floating window. The audit status is mapped onto the private
 * SupplierAuditStatus enum, whose declaration order drives the date logic.
 */
package kd.scm.mobsp.plugin.form.scp.register.portal;

import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.form.control.Steps;
import kd.bos.form.control.StepsOption;
import kd.bos.form.control.events.RowClickEventListener;
import kd.bos.list.MobileListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scmc.msmob.common.utils.FormUtils;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * 供应商注册进度页面插件
 */
public class RegisterProgressPlugin extends AbstractMobBillPlugIn implements RowClickEventListener {
    /**
     * 资料填写按钮
     */
    protected static final String FULFILL_BUTTON = "buttonap";
    /**
     * 供应商注册资料填写页面标识
     */
    public static final String INPUT_PAGE = "mobsp_register_input";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        FormUtils.addClickListener(this, new String[] {FULFILL_BUTTON});
    }

    @Override
    public void afterCreateNewData(EventObject e){
        super.afterCreateNewData(e);
        // All three setup steps read the same loaded record, so it is fetched once here.
        DynamicObject supplier = getSupplier();
        setNumber(supplier);
        setProgressBar(supplier);
        setButtonVisibility(supplier);
    }
    private void setNumber(DynamicObject supplier) {
        this.getModel().beginInit();
        this.getModel().setValue("number", supplier.get("number"));
        this.getModel().endInit();
    }
    /**
     * 设置按钮的可见性。
     * @param supplier 供应商注册申请
     */
    public void setButtonVisibility(DynamicObject supplier) {
        // Visible only for A and F; a null status compares unequal to both, so the button is
        // hidden when auditstatus is empty.
        SupplierAuditStatus auditStatus = SupplierAuditStatus.getAuditStatus(supplier);
        // 仅审核状态为A或F时显示资料填写按钮
        this.getView().setVisible(auditStatus==SupplierAuditStatus.A || auditStatus==SupplierAuditStatus.F,FULFILL_BUTTON);
    }
    /**
     * 设置进度条
     * @param supplier
     */
    public void setProgressBar(DynamicObject supplier) {
        Steps steps = this.getControl("stepsap");
        SupplierAuditStatus auditStatus =  SupplierAuditStatus.getAuditStatus(supplier);
        // Without an audit status the steps control keeps its designed options, because clearing
        // happens only after this check.
        if (auditStatus == null) {
            return;
        }
        List<StepsOption> stepsOptions = steps.getStepsOptions();
        // Options are rebuilt from scratch on each call, so repeated calls do not append duplicate
        // steps.
        stepsOptions.clear();

        // 注册
        StepsOption stepsOption = new StepsOption();
        stepsOption.setTitle(new LocaleString(ResManager.loadKDString("注册", "RegisterProgressPlugin_0", "scm-mobsp-form", new Object[0])));
        // The registration step shows the creation time formatted as yyyy-MM-dd HH:mm:ss.
        stepsOption.setDescription(new LocaleString(
                new DateTime(supplier.getDate("createtime")).toString("yyyy-MM-dd HH:mm:ss")));
        stepsOption.setStatus("create");

        stepsOptions.add(stepsOption);

        // 资料提交
        StepsOption stepsOption1 = new StepsOption();
        stepsOption1.setTitle(new LocaleString(ResManager.loadKDString("资料提交", "RegisterProgressPlugin_1", "scm-mobsp-form", new Object[0])));

        Date createDate = supplier.getDate("createtime");
        Date auditDate = supplier.getDate("auditdate");
        String applyTimeText;
        // Enum order matters: ordinals B through F show the creation time as the apply date when
        // present. Example: status "c" maps to C with ordinal 2, which is at least 1, so the
        // formatted createtime is used; status "a" has ordinal 0 and shows the not-started text.
        if (auditStatus.ordinal() >= SupplierAuditStatus.B.ordinal()) {
            applyTimeText = createDate != null
                    ? (new DateTime(createDate)).toString("yyyy-MM-dd HH:mm:ss")
                    : ResManager.loadKDString("未开始","RegisterProgressPlugin_2", "scm-mobsp-form", new Object[0] );
        } else {
            applyTimeText = ResManager.loadKDString("未开始","RegisterProgressPlugin_2", "scm-mobsp-form", new Object[0]);
        }
        String auditTimeText;
        // Only status C shows the audit date; for any other status the not-started text is used
        // even if auditdate is set.
        if (auditStatus.ordinal() == SupplierAuditStatus.C.ordinal()) {
            auditTimeText = auditDate != null ? (new DateTime(auditDate)).toString("yyyy-MM-dd HH:mm:ss")
                    : ResManager.loadKDString("未开始","RegisterProgressPlugin_2", "scm-mobsp-form", new Object[0] );
        } else {
            auditTimeText = ResManager.loadKDString("未开始","RegisterProgressPlugin_2", "scm-mobsp-form", new Object[0] );
        }

        // The localized pattern uses positional %1$s and %2$s, so a translation can reorder the
        // two dates.
        String description =String.format(
                ResManager.loadKDString("申请日期：【%1$s】，审批日期：【%2$s】", "RegisterProgressPlugin_6", "scm-mobsp-form", new Object[0]),
                applyTimeText, auditTimeText);

        stepsOption1.setDescription(new LocaleString(description));
        stepsOption1.setStatus("edit");

        stepsOptions.add(stepsOption1);

        // 审核
        StepsOption stepsOption2 = new StepsOption();
        stepsOption2.setTitle(new LocaleString(ResManager.loadKDString("审核","RegisterProgressPlugin_5", "scm-mobsp-form", new Object[0])));
        // The audit step carries an empty description.
        stepsOption2.setDescription(new LocaleString(""));
        stepsOption2.setStatus("audit");

        stepsOptions.add(stepsOption2);

        steps.setClientStepsOptions(stepsOptions);

        Map<String, Object> currentStepMap = new HashMap<>();
        // The current step is fixed at 1 with status edit, whatever the audit status.
        currentStepMap.put("currentStep", 1);
        currentStepMap.put("currentStatus", "edit");
        steps.setCurrentStep(currentStepMap);
    }

    /**
     * 供应商注册审核状态，取值为auditstatus字段的大写形式
     */
    private enum SupplierAuditStatus {
        A, B, C, D, E, F;

        static SupplierAuditStatus getAuditStatus(DynamicObject supplier) {
            // Values are upper-cased first, so "a" and "A" both give A; a missing value gives
            // null, and any text outside A to F makes valueOf throw IllegalArgumentException.
            String status = supplier.getString("auditstatus");
            if(status == null){
                return null;
            }
			return SupplierAuditStatus.valueOf(status.toUpperCase());
        }
    }

    private DynamicObject getSupplier() {
        // The number comes from the custom parameter named number set by the opener, and the query
        // matches it exactly.
        String number = (String)getView().getFormShowParameter().getCustomParam("number");
        QFilter[] filters  = new QFilter[]{new QFilter("number", "=", number)};
        // joinWith joins the pieces with commas into one selected-fields string for the load call.
        String fieldIds = StringUtils.joinWith(",", "id,createtime,auditdate,number,pkId", "status", "auditstatus","auditdate");
        // loadSingle returns a single record matching the number filter.
        DynamicObject supplier = BusinessDataServiceHelper.loadSingle("adm_supplierreg", fieldIds, filters);
        return supplier;
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control control = (Control) evt.getSource();
        String key = control.getKey();
        switch(key) {
            case FULFILL_BUTTON:
                goToFulfillPage();
                break;
            default:
                break;
        }
    }

    /**
     * 转到资料填写页面
     */
    private void goToFulfillPage(){
        MobileFormShowParameter formShowParameter = new MobileFormShowParameter();
        // The input page opens as a floating window.
        formShowParameter.getOpenStyle().setShowType(ShowType.Floating);
        MobileListShowParameter showParameter = new MobileListShowParameter();
        showParameter.getOpenStyle().setShowType(ShowType.Floating);
        formShowParameter.getOpenStyle().setShowType(ShowType.Floating);
        // The input page receives the number that setNumber put into the model, not the original
        // custom parameter.
        formShowParameter.setCustomParam("number", this.getModel().getValue("number"));
        formShowParameter.setFormId(INPUT_PAGE);
        this.getView().showForm(formShowParameter);
    }
}
