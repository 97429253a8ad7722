/*
 * Wraps a registration service reply map and reads its success flag, error message and
 * verification code. A missing entry reads as false or null.
 */
package kd.scm.mobsp.business.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 用户注册验证码实体
 */
public class RegisterValidateCodeResult extends HashMap<String, Object> {
    public static final String SUCCESS = "success";
    public static final String ERROR_MSG = "errormsg";

    public RegisterValidateCodeResult(Map<String, Object> map) {
        // The map must not be null, because putAll reads it directly.
        putAll(map);
    }

    public boolean isSuccess() {
        Object o = this.get(SUCCESS);
        // A present value is cast and unboxed as a Boolean.
        return o == null ? false : (boolean) o;
    }

    public String getErrorMsg() {
        Object o = this.get(ERROR_MSG);
        return o == null ? null : o.toString();
    }

    public String getVerificationCode() {
        Object o = this.get("verificationCode");
        // A present value is cast to String rather than converted with toString.
        return o == null ? null : ((String) o);
    }
}
