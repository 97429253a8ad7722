/*
 * Calls the AdmUserRegistService business service of the "scm" cloud and "adm" app through
 * DispatchServiceHelper.invokeBizService. Each method passes its parameter map, or no arguments,
 * and logs the raw reply. The agreement reply is wrapped in RegisterAgreementResult. The code,
 * login-code check and submit replies are wrapped in RegisterValidateCodeResult. The methods share
 * only the logger and need no call order among themselves.
 */
package kd.scm.mobsp.business.helper;

import java.util.HashMap;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.DispatchServiceHelper;

/**
 * @Description 供应商用户注册服务工具类
 */
public class RegisterHelper {

    private static Log LOG = LogFactory.getLog(RegisterHelper.class);

    /**
     * 判断是否需要强制阅读同意协议才能注册
     */
    public static boolean isForceReadAgreement() {
        Object isForce = DispatchServiceHelper.invokeBizService("scm", "adm", "AdmUserRegistService",
                "isForceReadAgreement", new Object[]{});
        LOG.info("调用AdmUserRegistService 方法：【checkPermission】返回结果:isForceResult【{}】", isForce);
        // A null reply counts as not forced. Any other reply is cast and unboxed as a Boolean.
        return isForce == null ? false : (boolean) isForce;
    }

    /**
     * 获取用户注册协议的内容
     */
    public static RegisterAgreementResult getAgreementContent() {
        // The reply is cast to HashMap. A null reply is allowed here because
        // RegisterAgreementResult turns it into an empty result.
        HashMap<String, Object> aggrement = (HashMap<String, Object>) DispatchServiceHelper.invokeBizService("scm", "adm", "AdmUserRegistService", "getAgreementContent", new Object[]{});
        LOG.info("调用AdmUserRegistService 方法：【getAgreementContent】返回结果:aggrement【{}】", aggrement);
        return new RegisterAgreementResult(aggrement);
    }

    /**
     * 校验并发送验证码
     */
    public static RegisterValidateCodeResult getCode(HashMap<String, String> param) {
        // The reply goes straight to RegisterValidateCodeResult, which copies it with putAll, so
        // the service must return a map here.
        HashMap<String, Object> code = (HashMap<String, Object>) DispatchServiceHelper.invokeBizService("scm", "adm", "AdmUserRegistService", "getCode", new Object[]{param});
        LOG.info("调用AdmUserRegistService 方法：【getCode】返回结果:code【{}】", code);
        return new RegisterValidateCodeResult(code);
    }

    /**
     * 供应商用户注册校验
     */
    public static RegisterValidateCodeResult getRegisterProgressCheckLoginCode(HashMap<String, String> param) {
        // This method calls the service operation named getRegisterLoginCode, and its reply has
        // the same success and error-message shape as getCode.
        HashMap<String, Object> code = (HashMap<String, Object>) DispatchServiceHelper.invokeBizService("scm", "adm", "AdmUserRegistService", "getRegisterLoginCode", new Object[]{param});
        LOG.info("调用AdmUserRegistService 方法：【getRegisterLoginCode】返回结果:code【{}】", code);
        return new RegisterValidateCodeResult(code);
    }

    /**
     * 供应商用户注册提交
     */
    public static RegisterValidateCodeResult submit(HashMap<String, String> param) {
        // The submit outcome is read from the same success and errormsg entries as the code
        // checks.
        HashMap<String, Object> submit = (HashMap<String, Object>) DispatchServiceHelper.invokeBizService("scm", "adm", "AdmUserRegistService", "submit", new Object[]{param});
        LOG.info("调用AdmUserRegistService 方法：【submit】返回结果:submit【{}】", submit);
        return new RegisterValidateCodeResult(submit);
    }
}
