/*
 * Runs the mobile supplier registration form. When agreement reading is forced, the agreement page
 * opens as soon as data is bound. Each edit to a tracked field recomputes whether the submit
 * button is enabled, and it stays enabled only while all required fields are filled and the
 * agreement checkbox is ticked. The field values are gathered into one string map, which is sent
 * to RegisterHelper both to request a validation code and to submit. A submit click first passes
 * the validation-code check in beforeClick, then click submits and opens the progress page on
 * success. Closing the agreement page comes back through a close callback that re-renders the
 * checkbox.
 */
package kd.scm.mobsp.plugin.form.scp.register;

import java.net.URLEncoder;
import java.util.EventObject;
import java.util.HashMap;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.CloseCallBack;
import kd.bos.form.ConfirmTypes;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.form.control.events.BeforeClickEvent;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.scm.adm.common.utils.SrmSupplierRegisterInfo;
import kd.scm.adm.common.utils.SupplierRegisterUtils;
import kd.scm.mobsp.business.helper.RegisterAgreementResult;
import kd.scm.mobsp.business.helper.RegisterHelper;
import kd.scm.mobsp.business.helper.RegisterValidateCodeResult;
import kd.scmc.msmob.common.utils.PropertyValueUtils;

public class RegisterPlugin extends AbstractMobBillPlugIn {

    private static final String URL = "url";

    /**
     * Key under which goPage stores its optional string argument among the opened form's custom
     * parameters.
     */
    private static final String CUSTOM_PARAM = "customParam";

    /**
     * 已有账号去登录按钮
     */
    private static final String LOGIN_BUTTON = "login_btn";

    /**
     * 查看注册进度
     */
    private static final String REGISTER_CHECK_BUTTON = "register_check_button";

    /**
     * 查看注册进度页面
     */
    private static final String REGISTER_CHECK_PAGE = "mobsp_register_check";

    /**
     * 回调id,表单关闭后同步更新页面上的checkbox值
     */
    private static final String AGREEMENT_CLOSED_EVENT = "agreementClosed_event";

    /**
     * After the base binding, this opens the agreement page automatically when the setting demands
     * it, using the same callback id as the manual agreement link.
     */
    @Override
    public void afterBindData(final EventObject e) {
        super.afterBindData(e);
        if (RegisterHelper.isForceReadAgreement()) {
            CloseCallBack agreementClosed = new CloseCallBack(this, AGREEMENT_CLOSED_EVENT);
            this.goToAgreementPage(agreementClosed);
        }
    }

    @Override
    public void closedCallBack(final ClosedCallBackEvent e) {
        // Only the agreement callback is handled. It re-renders isagreed, which the agreement page
        // may have set on this form's model. Other action ids are ignored.
        super.closedCallBack(e);
        String actionId = e.getActionId();
        switch (actionId) {
            case AGREEMENT_CLOSED_EVENT:
                this.getView()
                        .updateView("isagreed");
                break;
            default:
                break;
        }
    }

    @Override
    public void registerListener(final EventObject e) {
        super.registerListener(e);
        // These four keys reach click. The captcha button's listener is registered separately by
        // ValidateCodeSupportHelper.
        this.addClickListeners("agreement", "btn_submit", LOGIN_BUTTON, REGISTER_CHECK_BUTTON);
        ValidateCodeSupportHelper.registerCaptchaButtonListener(this);
    }

    @Override
    public void afterCreateNewData(final EventObject e) {
        super.afterCreateNewData(e);
        // A new record starts with every field empty, so setSubmitEnable normally leaves the
        // submit button disabled here.
        RegisterPluginHelper.setLogoImage(this);
        ValidateCodeSupportHelper.setInvisibleOnPageInit(this);
        this.setSubmitEnable();
        ValidateCodeSupportHelper.setGetMsgEnable(this);
    }

    @Override
    public void propertyChanged(final PropertyChangedArgs e) {
        super.propertyChanged(e);
        // Only the property name matters here. Every listed field triggers a fresh full check of
        // the submit button rather than an update for just the changed field.
        String propName = e.getProperty()
                .getName();
        ChangeData[] valueSet = e.getChangeSet();
        for (int i = 0; i < valueSet.length; i++) {
            // Recalculation happens only when PropertyValueUtils reports a real change for the
            // first change entry.
            if (PropertyValueUtils.isValueChanged(e, 0)) {
                switch (propName) {
                    case "number":
                        this.setSubmitEnable();
                        // A change to number also re-evaluates whether the get-message button may
                        // be used.
                        ValidateCodeSupportHelper.setGetMsgEnable(this);
                        break;
                    case "creditno":
                    case "enterprise":
                    case "isagreed":
                    case "name":
                    case "validatecode":
                        this.setSubmitEnable();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void beforeClick(final BeforeClickEvent evt) {
        super.beforeClick(evt);
        Control source = (Control)evt.getSource();
        String key = source.getKey();
        switch (key) {
            // The code request runs in beforeClick, so getmsg needs no click handling.
            case "getmsg":
                getCode();
                break;
            case "btn_submit": {
                // The validation code is checked before submission. Cancelling the event here
                // stops the click for btn_submit from going on to submitClick.
                boolean success = ValidateCodeSupportHelper.checkValidateCode(this);
                if (!success) {
                    evt.setCancel(true);
                }
                break;
            }
            default:
                break;
        }
    }

    private void getCode() {
        // The code request is built from the same five-field map that submission uses. The entered
        // number is passed along with a fallback title that ValidateCodeSupportHelper can show.
        HashMap<String, String> param = this.assemblyParam();
        RegisterValidateCodeResult code = RegisterHelper.getCode(param);
        ValidateCodeSupportHelper.handleCaptchaCode(param.get("number"), this, code,
                ResManager.loadKDString("注册资料不符合要求。", "RegisterPlugin_2", "scm-mobsp-form"));
    }

    /**
     * 组装提交/获取验证码参数
     *
     * @return
     */
    private HashMap<String, String> assemblyParam() {
        // A capacity of 8 holds the five entries without resizing (threshold 8 × 0.75 = 6).
        // String.valueOf turns a null field into the text "null" and isagreed into "true" or
        // "false". For name and enterprise it uses the locale value's toString.
        HashMap<String, String> param = new HashMap<>(8);
        IDataModel model = this.getModel();
        Object name = model.getValue("name");
        Object number = model.getValue("number");
        Object creditNo = model.getValue("creditno");
        Object enterprise = model.getValue("enterprise");
        Object isAgreed = model.getValue("isagreed");
        param.put("name", String.valueOf(name));
        param.put("number", String.valueOf(number));
        param.put("creditno", String.valueOf(creditNo));
        param.put("enterprise", String.valueOf(enterprise));
        param.put("isagreed", String.valueOf(isAgreed));
        return param;
    }

    @Override
    public void click(final EventObject evt) {
        super.click(evt);
        Control control = (Control)evt.getSource();
        String key = control.getKey();
        switch (key) {
            case REGISTER_CHECK_BUTTON:
                // The progress-check page opens floating, with no parameter and no close callback.
                this.goPage(REGISTER_CHECK_PAGE, null, null);
                break;
            case LOGIN_BUTTON:
                RegisterPlugin.goToLoginPage(this);
                break;
            case "agreement":
                // Opened with the same callback as the forced reading, so the checkbox is refreshed
                // after the page closes.
                this.goToAgreementPage(new CloseCallBack(this, AGREEMENT_CLOSED_EVENT));
                break;
            // This is reached only when beforeClick did not cancel the event.
            case "btn_submit":
                this.submitClick();
                break;
            default:
                break;
        }
    }

    private void goToAgreementPage(final CloseCallBack agreementClosed) {
        // The agreement page opens only if an agreement result exists and reports a published
        // agreement. Otherwise only an error notification is shown, and the callback is never
        // registered.
        RegisterAgreementResult agreementContent = RegisterHelper.getAgreementContent();
        if (agreementContent != null && agreementContent.hasPublishedAgreement()) {
            this.goPage("mobsp_registerprotocol", null, agreementClosed);
        } else {
            String tips =
                    ResManager.loadKDString("注册协议未发布，请与采购方联系。", "RegisterPlugin_8", "scm-mobsp-form");
            this.getView()
                    .showErrorNotification(tips);
        }
    }

    /**
     * 检查提交按钮是否可用
     */
    private void setSubmitEnable() {
        // The flag starts true, and any failed check turns it false; no later check can turn it
        // back. For example, name "Acme" with validatecode "  " trims to empty, so the button
        // stays disabled.
        IDataModel model = this.getModel();
        boolean isEnable = true;
        Object name = model.getValue("name");
        // name is cast to OrmLocaleValue. It needs at least one locale entry and a non-blank value
        // for the current locale.
        if (name == null || ((OrmLocaleValue)name).size() <= 0) {
            isEnable = false;
        }
        if (name != null) {
            OrmLocaleValue localeValue = (OrmLocaleValue)name;
            String value = localeValue.getLocaleValue();
            if (value == null || StringUtils.isEmpty(value.trim())) {
                isEnable = false;
            }
        }
        Object number = model.getValue("number");
        // number and creditno are compared in string form after trimming, so a value made only of
        // spaces counts as missing.
        if (number == null || StringUtils.isEmpty(String.valueOf(number)
                .trim())) {
            isEnable = false;
        }
        Object creditNo = model.getValue("creditno");
        if (creditNo == null || StringUtils.isEmpty(String.valueOf(creditNo)
                .trim())) {
            isEnable = false;
        }
        Object enterprise = model.getValue("enterprise");
        // enterprise follows the same two locale checks as name.
        if (enterprise == null || ((OrmLocaleValue)enterprise).size() <= 0) {
            isEnable = false;
        }
        if (enterprise != null) {
            OrmLocaleValue localeValue = (OrmLocaleValue)enterprise;
            String value = localeValue.getLocaleValue();
            if (value == null || StringUtils.isEmpty(value.trim())) {
                isEnable = false;
            }
        }
        Object isAgreed = model.getValue("isagreed");
        // A null isagreed counts as not agreed, the same as false.
        if (isAgreed == null || !(Boolean)isAgreed) {
            isEnable = false;
        }

        Object validateCode = model.getValue("validatecode");
        if (validateCode == null || StringUtils.isEmpty(String.valueOf(validateCode)
                .trim())) {
            isEnable = false;
        }

        this.getView()
                .setEnable(isEnable, "btn_submit");
    }

    private void submitClick() {
        HashMap<String, String> param = this.assemblyParam();
        // On success, the registration record is looked up again by the entered number. The
        // progress page then receives the number stored on that record.
        RegisterValidateCodeResult result = RegisterHelper.submit(param);
        if (result.isSuccess()) {
            SrmSupplierRegisterInfo registerInfo = SupplierRegisterUtils.getSupplierRegisterInfo(param.get("number"));
            this.goToProgressPage(registerInfo.getNumber());
        } else {
            String msg = result.getErrorMsg();
            // A failed result with an empty error message shows nothing to the user.
            if (StringUtils.isNotEmpty(msg)) {
                String tips = ResManager.loadKDString("注册资料不符合要求。", "RegisterPlugin_2", "scm-mobsp-form");
                this.getView()
                        .showConfirm(tips, msg, MessageBoxOptions.None, ConfirmTypes.Fail, null);
            }
        }

    }

    private void goToProgressPage(String number) {
        // false keeps the registration form open underneath the progress page.
        RegisterPluginHelper.goToRegisterProgressPage(this, number, false);
    }



    /**
     * Static so that other mobile plugins can send the user to login. The redirect target is the
     * mobile home form, URL-encoded so its own "?" and "=" do not split the outer query string.
     */
    public static void goToLoginPage(final AbstractMobBillPlugIn abstractMobBillPlugIn) {
        String clientFullContextPath = RequestContext.get()
                .getClientFullContextPath();
        abstractMobBillPlugIn.getView()
                .openUrl("login.html?redirect="
                        + URLEncoder.encode(clientFullContextPath + "mobile.html?form=mobsp_apphomepage_new"));
    }

    /**
     * 跳转页面
     *
     * @param formId
     */
    private void goPage(final String formId, final String param, final CloseCallBack callBack) {
        // Every page opened here is floating. The custom parameter is set only for a non-empty
        // string and the close callback only when one is given, so null skips either.
        MobileFormShowParameter formShowParameter = new MobileFormShowParameter();
        formShowParameter.setFormId(formId);
        formShowParameter.getOpenStyle()
                .setShowType(ShowType.Floating);
        if (StringUtils.isNotEmpty(param)) {
            formShowParameter.setCustomParam(CUSTOM_PARAM, param);
        }
        if (callBack != null) {
            formShowParameter.setCloseCallBack(callBack);
        }
        this.getView()
                .showForm(formShowParameter);
    }
}
