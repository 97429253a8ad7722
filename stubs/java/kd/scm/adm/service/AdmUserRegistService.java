// Stand-in for the supplier-admin app's registration service: the agreement (published srm_srmhelp row
// "register_agreement"), the SMS code (a random code printed as "SMS to <number>: <code>") and the registration
// itself (an srm_user account, an adm_supplierreg row and its adm_supplier bill to complete, both under one number),
// answering in maps {success, errormsg, verificationCode}.
package kd.scm.adm.service;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.host.Store;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.util.PhoneValidator;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scm.adm.common.utils.SupplierRegisterUtils;

public class AdmUserRegistService {

    private static DynamicObject agreement() {
        return BusinessDataServiceHelper.loadSingle("srm_srmhelp", "id",
                new QFilter[]{new QFilter("number", "=", "register_agreement").and("billstatus", "=", "C")});
    }

    public Boolean isForceReadAgreement() {
        DynamicObject agreement = agreement();
        return agreement != null && agreement.getBoolean("isforceread");
    }

    public HashMap<String, Object> getAgreementContent() {
        HashMap<String, Object> result = new HashMap<>();
        DynamicObject agreement = agreement();
        if (agreement != null) {
            result.put("name", agreement.getString("name"));
            result.put("content", agreement.getString("content"));
            result.put("attachment", agreement.getDynamicObjectCollection("attachmentpanel").isEmpty() ? null : agreement.getPkValue());
        }
        return result;
    }

    /** Checks the registration data, then sends a code to its phone number. */
    public HashMap<String, Object> getCode(HashMap<String, String> param) {
        String error = check(param);
        return error != null ? answer(false, error) : send(param.get("number"));
    }

    public HashMap<String, Object> getRegisterLoginCode(HashMap<String, String> param) {
        return send(param.get("number"));
    }

    /** Checks the registration data again and creates the account and the registration (to be completed: status A). */
    public HashMap<String, Object> submit(HashMap<String, String> param) {
        String error = check(param);
        if (error != null) {
            return answer(false, error);
        }
        Store store = Store.get();
        DynamicObject user = new DynamicObject(store.entityType("srm_user"));
        user.set("number", param.get("number"));
        user.set("name", param.get("name"));
        user.set("enable", "1");
        user.set("status", "C");
        store.save("srm_user", user);
        DynamicObject register = new DynamicObject(store.entityType("adm_supplierreg"));
        long id = store.newId();
        register.set("id", id);
        register.set("number", "REG-" + id);
        register.set("name", param.get("enterprise"));
        register.set("creditno", param.get("creditno"));
        register.set("linkman", param.get("name"));
        register.set("phone", param.get("number"));
        register.set("createtime", new Date());
        register.set("status", "A");
        register.set("auditstatus", "A");
        register.set("enable", "1");
        store.save("adm_supplierreg", register);
        DynamicObject supplier = new DynamicObject(store.entityType("adm_supplier"));
        supplier.set("number", register.get("number"));
        supplier.set("name", param.get("enterprise"));
        supplier.set("societycreditcode", param.get("creditno"));
        supplier.set("billstatus", "A");
        store.save("adm_supplier", supplier);
        return answer(true, null);
    }

    private static String check(HashMap<String, String> param) {
        for (String key : new String[]{"name", "number", "creditno", "enterprise"}) {
            String value = param.get(key);
            if (value == null || value.trim().isEmpty() || "null".equals(value)) {
                return "请填写联系人、手机号码、统一社会信用代码和企业名称。";
            }
        }
        if (!"true".equals(param.get("isagreed"))) {
            return "请阅读并同意注册协议。";
        }
        String number = param.get("number");
        try {
            new PhoneValidator(number, true).check();
        } catch (KDBizException e) {
            return "手机号码格式不正确。";
        }
        if (SupplierRegisterUtils.getFormalUserId(number) != null || SupplierRegisterUtils.getSrmUserByNumber(number) != null) {
            return String.format("手机号码“%s”已注册。", number);
        }
        if (BusinessDataServiceHelper.loadSingle("adm_supplierreg", "id",
                new QFilter[]{new QFilter("creditno", "=", param.get("creditno")).and("enable", "=", "1")}) != null) {
            return String.format("统一社会信用代码“%s”已注册。", param.get("creditno"));
        }
        return null;
    }

    private static HashMap<String, Object> send(String number) {
        StringBuilder code = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 6; i++) {
            code.append(random.nextInt(10));
        }
        System.out.println("SMS to " + number + ": " + code);
        HashMap<String, Object> result = answer(true, null);
        result.put("verificationCode", code.toString());
        return result;
    }

    private static HashMap<String, Object> answer(boolean success, String errormsg) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("success", success);
        result.put("errormsg", errormsg);
        return result;
    }
}
