/*
 * Base plugin for each page in the step-by-step supplier registration input. When new data is
 * created, fields are filled from data-source configuration using curData[0]. Either
 * save_and_continue or save is shown, depending on whether this page's INPUT_INDEX is the last
 * index of SupplierRegisterInformationPlugin.ITEM_INPUTS. After a successful save_and_continue,
 * the page for the next item is opened with the same close callback and parent page id, and this
 * page closes. Save only closes, and return closes without any operation.
 */
package kd.scm.mobsp.plugin.form.scp.register.input;

import java.util.EventObject;

import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.FormShowParameter;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.scm.mobsp.plugin.form.scp.register.RegisterPluginHelper;
import kd.scmc.msmob.common.consts.FilterConstructor;
import kd.scmc.msmob.plugin.tpl.basetpl.AbstractMobDataModelPlugin;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractItemInputPlugin extends AbstractMobDataModelPlugin {

    /**
     * The two save keys are also operation keys: their clicks are handled in afterDoOperation,
     * while only RETURN is handled in click.
     */
    private static final String SAVE_AND_CONTINUE = "save_and_continue";

    private static final String SAVE = "save";

    private static final String RETURN = "return";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        this.addClickListeners(SAVE_AND_CONTINUE, SAVE, RETURN);
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        RegisterPluginHelper.setFieldValuesFromDataSourceConfig(this, this.getModel(), curData[0]);
        setButtonVisibility();
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control control = (Control) evt.getSource();
        String key = control.getKey();
        switch (key) {
            case RETURN:
                closeItemInputPage();
                break;
            default:
                break;
        }
    }

    private void closeItemInputPage() {
        this.getView().close();
    }

    private void setButtonVisibility() {
        FormShowParameter formShowParameter = this.getView().getFormShowParameter();
        // Integer is unboxed for the comparison. Example: with four items in ITEM_INPUTS, index 3
        // is last, so only save is shown.
        Integer inputIndex = (Integer) formShowParameter.getCustomParam(SupplierRegisterInformationPlugin.INPUT_INDEX);
        boolean isLast = inputIndex == (SupplierRegisterInformationPlugin.ITEM_INPUTS.size() - 1) ? true : false;
        if (isLast) {
            this.getView().setVisible(false, SAVE_AND_CONTINUE);
            this.getView().setVisible(true, SAVE);
        } else {
            this.getView().setVisible(true, SAVE_AND_CONTINUE);
            this.getView().setVisible(false, SAVE);
        }
    }

    public FilterConstructor getFilterConstructor(FilterConstructor filterConstructor) {
        return RegisterPluginHelper.getFilterConstructor(this, filterConstructor);
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void updateData() {
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs afterDoOperationEventArgs) {
        super.afterDoOperation(afterDoOperationEventArgs);
        String operateKey = afterDoOperationEventArgs.getOperateKey();
        OperationResult operationResult = afterDoOperationEventArgs.getOperationResult();
        // Navigation is skipped when there is no result, when the result is not a success, or when
        // it carries any message. So a successful operation that returns a message keeps the page
        // open.
        if (operationResult == null || StringUtils.isNotEmpty(operationResult.getMessage())
                || !operationResult.isSuccess()) {
            return;
        }
        switch (operateKey) {
            case SAVE_AND_CONTINUE:
                // The next page is opened before this one is closed.
                goToNextInputPage();
                this.getView().close();
                break;
            case SAVE:
                this.getView().close();
                break;
            default:
                break;
        }
    }

    @Override
    public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
        super.closedCallBack(closedCallBackEvent);
        this.getView().updateView();
    }

    private void goToNextInputPage() {
        FormShowParameter formShowParameter = this.getView().getFormShowParameter();
        Integer inputIndex = (Integer) formShowParameter.getCustomParam(SupplierRegisterInformationPlugin.INPUT_INDEX);
        // save_and_continue is hidden on the last page, so nextIndex normally stays within
        // ITEM_INPUTS.
        int nextIndex = inputIndex + 1;
        AbstractItemInput inputEntry = SupplierRegisterInformationPlugin.ITEM_INPUTS.get(nextIndex);
        String targetPage = inputEntry.getTargetPage();
        MobileFormShowParameter nextPageShowParameter = new MobileFormShowParameter();
        nextPageShowParameter.setFormId(targetPage);
        nextPageShowParameter.getOpenStyle().setShowType(ShowType.Floating);
        // The "number" value is passed forward so the next page receives the same number.
        nextPageShowParameter.setCustomParam("number", this.getModel().getValue("number"));
        nextPageShowParameter.setCustomParam(SupplierRegisterInformationPlugin.INPUT_INDEX, nextIndex);
        // The close callback is copied from this page's parameter, so whoever opened the sequence
        // also receives the next page's closed event.
        nextPageShowParameter.setCloseCallBack(formShowParameter.getCloseCallBack());
        // The parent form id is fixed, while the parent page id is taken from this page's own
        // parameter.
        nextPageShowParameter.setParentFormId("mobsp_register_input");
        nextPageShowParameter.setParentPageId(formShowParameter.getParentPageId());
        nextPageShowParameter.setCloseCallBack(formShowParameter.getCloseCallBack());
        this.getView().showForm(nextPageShowParameter);
    }
}
