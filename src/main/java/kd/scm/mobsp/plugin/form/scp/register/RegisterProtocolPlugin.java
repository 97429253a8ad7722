/*
 * Shows the registration agreement, with its name, HTML content and attachments, in a page opened
 * from the registration form. Its toolbar is visible only when reading is forced. The
 * read-and-agree button ticks isagreed on the parent form and closes this page.
 */
package kd.scm.mobsp.plugin.form.scp.register;

import java.util.EventObject;
import java.util.List;
import java.util.Map;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.control.AttachmentPanel;
import kd.bos.form.control.Control;
import kd.bos.form.control.Html;
import kd.bos.servicehelper.AttachmentServiceHelper;
import kd.scm.mobsp.business.helper.RegisterAgreementResult;
import kd.scm.mobsp.business.helper.RegisterHelper;

public class RegisterProtocolPlugin extends AbstractMobBillPlugIn {

    /**
     * Form id used to look up the agreement's attachments.
     */
    private static final String SRM_SRMHELP = "srm_srmhelp";
    /**
     * 附件展示面板
     */
    private static final String ATTACHMENT_PANEL = "attachmentpanel";
    /**
     * 已阅读并同意按钮
     */
    private static final String READ_AND_AGREE_BUTTON = "mbaritemap";

    /**
     * 注册页面，同意注册协议复选框
     */
    public static final String AGREED_CHECKBOX = "isagreed";

    @Override
    public void registerListener(final EventObject e) {
        super.registerListener(e);
        this.addClickListeners(READ_AND_AGREE_BUTTON);
    }

    @Override
    public void click(final EventObject evt) {
        super.click(evt);
        Control control = (Control)evt.getSource();
        String key = control.getKey();
        switch (key) {
            case READ_AND_AGREE_BUTTON:
                this.readAndAgree();
                break;
            default:
                break;
        }
    }

    /**
     * 同意
     */
    private void readAndAgree() {
        // The page assumes it was opened from a parent form whose model has an isagreed field.
        IFormView parentView = this.getView().getParentView();
        IDataModel model = parentView.getModel();
        //初始化状态下赋值，不触发值改变事件
        model.beginInit();
        //勾选父页面的同意协议复选框
        model.setValue(AGREED_CHECKBOX,true);
        model.endInit();
        // Because the value was set during init, the parent's propertyChanged does not run, so its
        // submit button state is not recalculated here. The cache update and explicit view refresh
        // make the tick persist and appear.
        model.updateCache();
        parentView.updateView(AGREED_CHECKBOX);
        this.getView().close();
    }

    @Override
    public void afterBindData(final EventObject e) {
        // Content loads every time data is bound, whether or not the agreement has changed.
        this.initData();
    }

    @Override
    public void afterCreateNewData(final EventObject e) {
        super.afterCreateNewData(e);
        // The toolbar holding the read-and-agree button appears only when agreement reading is
        // forced.
        this.getView().setVisible(RegisterHelper.isForceReadAgreement(), "mtoolbarap");
    }

    private void initData() {
        // The result is used without a null check. A null content becomes the text "null" in the
        // HTML control.
        RegisterAgreementResult agreementContent = RegisterHelper.getAgreementContent();
        String name = agreementContent.getName();
        String content = agreementContent.getContent();
        this.getModel().setValue("name", name);
        Html html = getView().getControl("htmlap");
        html.setConent(String.valueOf(content));
        // 附件
        AttachmentPanel attachmentPanel = getControl("attachmentpanelap");
        // Attachments bind only when the panel exists on the form and the agreement carries an
        // attachment value.
        if (attachmentPanel != null) {
            Object attachment = agreementContent.get("attachment");
            if (attachment != null) {
                List<Map<String, Object>> attachments =
                        AttachmentServiceHelper.getAttachments(SRM_SRMHELP, attachment, ATTACHMENT_PANEL, true);
                attachmentPanel.bindData(attachments);
            }
        }
    }

}
