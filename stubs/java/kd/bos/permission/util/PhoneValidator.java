// Stand-in for the host platform: checks the format of a mobile number (11 digits starting 1[3-9], optional +86).
package kd.bos.permission.util;

import kd.bos.exception.KDBizException;

public class PhoneValidator {

    private final String phone;
    private final boolean required;

    public PhoneValidator(String phone, boolean required) {
        this.phone = phone;
        this.required = required;
    }

    /** True when the number is well formed (or empty and not required); otherwise a business error. */
    public boolean check() {
        if ((phone == null || phone.trim().isEmpty()) && !required) {
            return true;
        }
        if (phone == null || !phone.trim().matches("(\\+?86-?)?1[3-9]\\d{9}")) {
            throw new KDBizException("手机号码格式不正确：" + phone);
        }
        return true;
    }
}
