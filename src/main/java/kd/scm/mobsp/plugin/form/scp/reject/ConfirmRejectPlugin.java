/*
 * Backs a mobile form where the user enters a reject reason and attachments for a bill named by
 * the form's custom parameters id and pcentity, both of which the caller must supply. Before any
 * operation it cancels when AttachmentHelper reports unsaved attachments. For the rejectreason
 * operation it also passes id, pcentity and the reason text to the operation as option variables.
 * Once that operation succeeds, it replaces the target bill's rejectreasonatt entries with the
 * form's reasonatt attachments, saves the bill, returns "reject" to the parent view and closes.
 */
package kd.scm.mobsp.plugin.form.scp.reject;

import java.util.EventObject;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.FormShowParameter;
import kd.bos.form.control.events.UploadListener;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.scmc.msmob.business.helper.AttachmentHelper;

public class ConfirmRejectPlugin extends AbstractMobBillPlugIn implements UploadListener {

    private static final String BTN_REJECT = "buttonreject";
    private static final String PC_ENTITY = "pcentity";
    private static final String REASON = "reason";
    private static final String REASON_ATT = "reasonatt";
    private static final String REJECT_REASON_ATT = "rejectreasonatt";
    /**
     * Key of the attachment reference inside each attachment row; it is read from the form's rows
     * and written into the new rows on the bill.
     */
    private static final String BASEDATA_ID = "fbasedataid";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        addClickListeners(BTN_REJECT);
    }

    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        super.beforeDoOperation(args);
        // Cancelling does not return early, so for rejectreason the option variables below are
        // still set even when the operation has been cancelled.
        boolean isNotSave = AttachmentHelper.checkAttachmentSaveOrNot(this.getView());
        if (isNotSave) {
            args.setCancel(true);
        }

        FormOperate formOperate = (FormOperate) args.getSource();
        OperateOption option = formOperate.getOption();
        String operateKey = formOperate.getOperateKey();

        if ("rejectreason".equals(operateKey)) {
            FormShowParameter formShowParameter = this.getView().getFormShowParameter();
            String id = (String) formShowParameter.getCustomParam("id");
            String pcEntity = (String) formShowParameter.getCustomParam(PC_ENTITY);
            // The reason field must hold a value, because toString is called on it directly.
            String reason = this.getModel().getValue(REASON).toString();

            // The operation reads the bill id, entity key and reason from these option variables
            // rather than from this form's model.
            option.setVariableValue("id", id);
            option.setVariableValue("pcentity", pcEntity);
            option.setVariableValue("reason", reason);
        }
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs args) {
        super.afterDoOperation(args);

        String operateKey = args.getOperateKey();
        OperationResult operationResult = args.getOperationResult();
        // A failed operation leaves the form open with its attachments unsaved to the bill.
        if ("rejectreason".equals(operateKey) && operationResult.isSuccess()) {
            this.saveAttacheFile();
            this.getView().returnDataToParent("reject");
            this.getView().close();
        }
    }

    private void saveAttacheFile() {

        FormShowParameter formShowParameter = this.getView().getFormShowParameter();
        String pcId = (String) formShowParameter.getCustomParam("id");
        String pcEntityKey = (String) formShowParameter.getCustomParam(PC_ENTITY);
        DynamicObjectCollection reasonAtt = (DynamicObjectCollection) this.getModel().getValue(REASON_ATT);

        // Only the rejectreasonatt field is loaded, and that is all the save writes back; pcId
        // must be a numeric string, or Long.valueOf throws NumberFormatException.
        DynamicObject bill = BusinessDataServiceHelper.loadSingle(pcEntityKey, REJECT_REASON_ATT, new QFilter[] {new QFilter("id", "=", Long.valueOf(pcId))});
        DynamicObjectCollection rejectReasonAtt = bill.getDynamicObjectCollection(REJECT_REASON_ATT);
        // Clearing first makes the bill end up with exactly the form's attachments: a bill holding
        // 3 attachments and a form holding 2 ends with those 2.
        rejectReasonAtt.clear();
        for (DynamicObject attData : reasonAtt) {
            DynamicObject addNew = rejectReasonAtt.addNew();
            // Only the base-data reference is copied into each new row, not the attachment
            // content.
            addNew.set(BASEDATA_ID, attData.getDynamicObject(BASEDATA_ID));
        }
        SaveServiceHelper.save(new DynamicObject[] {bill});
    }

}
