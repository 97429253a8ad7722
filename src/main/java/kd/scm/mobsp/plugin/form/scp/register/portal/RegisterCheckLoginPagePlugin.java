/*
 * Drives the mobile page where a supplier checks registration progress by entering an account and
 * an SMS code. Field edits keep the search and get-code buttons in step with the input. The
 * get-code button checks the phone format before asking RegisterHelper for a code. The search
 * button runs a fixed chain of account checks before opening the registration progress page.
 * Captcha field visibility and code handling are delegated to ValidateCodeSupportHelper, which
 * works on this plugin's model and view.
 */
package kd.scm.mobsp.plugin.form.scp.register.portal;

import java.util.EventObject;
import java.util.HashMap;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.exception.KDBizException;
import kd.bos.form.ConfirmTypes;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.control.Control;
import kd.bos.form.control.events.RowClickEventListener;
import kd.bos.permission.util.PhoneValidator;
import kd.scm.adm.common.utils.SrmSupplierRegisterInfo;
import kd.scm.adm.common.utils.SrmUser;
import kd.scm.adm.common.utils.SupplierRegisterUtils;
import kd.scm.common.enums.BillStatusEnum;
import kd.scm.mobsp.business.helper.RegisterHelper;
import kd.scm.mobsp.business.helper.RegisterValidateCodeResult;
import kd.scm.mobsp.plugin.form.scp.register.RegisterPlugin;
import kd.scm.mobsp.plugin.form.scp.register.RegisterPluginHelper;
import kd.scm.mobsp.plugin.form.scp.register.ValidateCodeSupportHelper;
import kd.scmc.msmob.common.utils.FormUtils;
import kd.scmc.msmob.common.utils.PropertyValueUtils;

/**
 * 注册进度查询页面：校验账号和验证码后跳转到注册进度页面。
 */
public class RegisterCheckLoginPagePlugin extends AbstractMobBillPlugIn implements RowClickEventListener {

    /**
     * 注册按钮
     */
    protected static final String REGISTER_BUTTON = "register_button";

    /**
     * 查询按钮
     */
    protected static final String SEARCH_BUTTON = "btn_submit";

    /**
     * 登录按钮
     */
    private static final String LOGIN_BUTTON = "login_btn";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // These keys reach click below; the getmsg case handled there is not part of this list.
        FormUtils.addClickListener(this, new String[] {REGISTER_BUTTON, SEARCH_BUTTON, LOGIN_BUTTON});
        // 注册验证码相关的按钮的事件监听。
        ValidateCodeSupportHelper.registerCaptchaButtonListener(this);
    }

    @Override
    public void afterCreateNewData(EventObject e){
        super.afterCreateNewData(e);
        // Captcha fields are hidden first, and only then are both button states computed from
        // whatever values the new record already holds.
        RegisterPluginHelper.setLogoImage(this);

        // 初始化时，验证码相关字段不可见。
        ValidateCodeSupportHelper.setInvisibleOnPageInit(this);

        // 根据当前的手机号码填写情况设置搜索按钮的可用/不可用。
        setSubmitEnable();
        // 设置发送验证码按钮的禁用/启用。
        ValidateCodeSupportHelper.setGetMsgEnable(this);
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        // The property name is read once, so every pass of the loop below takes the same switch
        // branch.
        String propName= e.getProperty().getName();
        ChangeData[] valueSet = e.getChangeSet();
        for (int i = 0; i < valueSet.length; i++) {
            // Passes where the value did not really change are skipped, so setting the same
            // account again does not re-run the button logic.
            if (!PropertyValueUtils.isValueChanged(e, 0)) {
                continue;
            }
            switch (propName) {
                // Changing the account re-evaluates both the search button and the get-code
                // button, while a code change only re-evaluates search.
                case "number":
                    // 设置查询按钮的可用状态
                    setSubmitEnable();
                    // 设置获取验证码按钮的可用状态
                    ValidateCodeSupportHelper.setGetMsgEnable(this);
                    break;
                case "validatecode":
                    // 设置查询按钮的可用状态
                    setSubmitEnable();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置搜索按钮的可用。
     */
    private void setSubmitEnable() {
        IDataModel model = this.getModel();
        // Search is enabled only when both the account and the code are non-null and non-blank
        // after trimming; for example an account of "  " trims to empty, so the button stays
        // disabled even with a code filled in.
        boolean isEnable = true;
        Object num = model.getValue("number");
        if (num == null || StringUtils.isEmpty(String.valueOf(num).trim())) {
            isEnable = false;
        }
        Object code = model.getValue("validatecode");
        if (code == null || StringUtils.isEmpty(String.valueOf(code).trim())) {
            isEnable = false;
        }
        this.getView().setEnable(isEnable, SEARCH_BUTTON);
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        Control control = (Control) evt.getSource();
        String key = control.getKey();
        // REGISTER_BUTTON only closes this page; it opens no form itself.
        switch (key) {
        case "getmsg":
            // 发送手机验证码
            getCode();
            break;
        case REGISTER_BUTTON:
            getView().close();
            break;
        case SEARCH_BUTTON:
            login();
            break;
        case LOGIN_BUTTON:
            RegisterPlugin.goToLoginPage(this);
            break;
        default:
            break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void getCode() {
        HashMap<String, String> param = assemblyParam();
        // The phone check runs before any code is requested, so a malformed account shows a format
        // message and returns without calling RegisterHelper.
        try {
            PhoneValidator phoneValidator = new PhoneValidator(param.get("number"), true);
            phoneValidator.check();
        } catch (KDBizException e) {
            MessageBoxOptions none = MessageBoxOptions.None;
            ConfirmTypes fail = ConfirmTypes.Fail;
            getView().showConfirm(getTipsTitle(), ResManager.loadKDString("“账号”格式不正确，请重新输入。", "RegisterCheckLoginPagePlugin_6", "scm-mobsp-form", new Object[0]), none, fail, null);
            return;
        }
        // The helper's result is handed to handleCaptchaCode together with the same account and
        // the tip title, which reports the outcome to the user.
        RegisterValidateCodeResult result = RegisterHelper.getRegisterProgressCheckLoginCode(param);
        ValidateCodeSupportHelper.handleCaptchaCode(param.get("number"),
                this, result, ResManager.loadKDString("业务提示", "RegisterCheckLoginPagePlugin_5", "scm-mobsp-form", new Object[0]));
    }

    /**
     * 组装验证码所有参数
     */
    private HashMap<String, String> assemblyParam() {
        // Only the account goes into the map; String.valueOf turns an unset value into the text
        // "null" rather than a null entry.
        HashMap<String, String> param = new HashMap<>(8);
        IDataModel model = this.getModel();
        Object num = model.getValue("number");
        param.put("number", String.valueOf(num));
        return param;
    }

    /**
     * 查询按钮的事件
     */
    private void login() {
        // 第1步，校验验证码。
        if (!ValidateCodeSupportHelper.checkValidateCode(this)) {
            // Nothing below runs unless the code check passes, so no account lookups happen for a
            // wrong code.
            return;
        }

        // 第2步、做校验。
        IFormView view = getView();
        String number = (String)getModel().getValue("number");
        Long formalUserId = SupplierRegisterUtils.getFormalUserId(number);
        MessageBoxOptions none = MessageBoxOptions.None;
        ConfirmTypes fail = ConfirmTypes.Fail;
        String tipsTitle = getTipsTitle();

        // Checks run in a fixed order: an account that already has a formal user is sent to log in
        // instead, and only after that is the registration user looked up, then its enabled flag,
        // then its bill status.
        if(formalUserId != null) {
            // 此账号已审批通过，请点击“登录”按钮进入系统；
            view.showConfirm(tipsTitle, ResManager.loadKDString("此账号已审批通过，请点击“登录”按钮进入系统。",
                    "RegisterCheckLoginPagePlugin_0", "scm-mobsp-form", new Object[0]), none,
                    fail, null);
            return;
        }

        SrmUser srmUser = SupplierRegisterUtils.getSrmUserByNumber(number);

        if (srmUser == null) {
            // 获取验证码失败，当前用户不存在或已被删除
            view.showConfirm(tipsTitle, ResManager.loadKDString("获取验证码失败，当前用户不存在或已被删除。",
                    "RegisterCheckLoginPagePlugin_1", "scm-mobsp-form", new Object[0]), none,
                    fail, null);
            return;
        }

        if (!srmUser.isEnabled()) {
            // 当前用户已经被禁用，不能再登录。
            view.showConfirm(tipsTitle, ResManager.loadKDString("当前用户已经被禁用，不能再登录。",
                    "RegisterCheckLoginPagePlugin_2", "scm-mobsp-form", new Object[0]), none,
                    fail, null);
            return;
        }

        // Any bill status other than AUDIT stops here, even when the user exists and is enabled.
        if (BillStatusEnum.AUDIT != srmUser.getBillStatus()) {
            // 当前用户还未经过采购方审核，暂时不能登录。
            view.showConfirm(tipsTitle, ResManager.loadKDString("当前用户还未经过采购方审核，暂时不能登录。",
                    "RegisterCheckLoginPagePlugin_3", "scm-mobsp-form", new Object[0]), none,
                    fail, null);
            return;
        }

        // The registration record is loaded only after every user check passes, and its own
        // number, not the typed account, is what the progress page is opened with.
        SrmSupplierRegisterInfo registerInfo = SupplierRegisterUtils.getSupplierRegisterInfo(number);
        if(registerInfo == null){
            // 没有找到手机号/邮箱号为“%1”且未被禁用的企业注册资料；
            view.showConfirm(tipsTitle,
                    ResManager.loadResFormat("没有找到手机号/邮箱号为“%1”且未被禁用的企业注册资料。", "RegisterCheckLoginPagePlugin_4",
                            "scm-mobsp-form", new Object[] {number}),
                    none, fail, null);
            return ;
        }
        // 第3步、跳转到注册进度页面
        RegisterPluginHelper.goToRegisterProgressPage(this, registerInfo.getNumber(), true);
    }

    private String getTipsTitle(){
        // Uses the same resource key as the title passed in getCode, so every dialog on this page
        // shares one localized title.
        String tipsTitle = ResManager.loadKDString("业务提示", "RegisterCheckLoginPagePlugin_5", "scm-mobsp-form", new Object[0]);
        return tipsTitle;
    }
}
