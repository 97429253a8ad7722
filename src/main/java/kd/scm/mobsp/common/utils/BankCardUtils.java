/*
 * Masks a bank card number for display, showing at most its first four characters.
 */
package kd.scm.mobsp.common.utils;

import kd.bos.dataentity.utils.StringUtils;

public class BankCardUtils {

    /**
     * 银行卡号长度
     */
    private final static int LENGTH = 16;

    /**
     * 展示银行卡号前前几位
     */
    private final static int DISPLAY_LENGTH = 4;

    /**
     * 空格间隔位数
     */
    private final static int SPACE_LENGTH = 4;

    /**
     * 设置银行账号格式
     *
     * @param bankCard 银行卡号字符串
     * @return java.lang.String
     */
    public static String setBankCard(String bankCard) {
        if (StringUtils.isEmpty(bankCard)) {
            // Null or empty input returns null rather than a masked string.
            return null;
        }
        // The output is always 16 characters in groups of four, each group followed by a space.
        // For example, "6222021234567890" gives "6222 **** **** **** ", and "62" gives "62** ****
        // **** **** ".
        char[] chars = bankCard.trim().toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            char c;
            if (chars.length > i && i + 1 <= DISPLAY_LENGTH) {
                c = chars[i];
            } else {
                c = '*';
            }
            stringBuilder.append(c);
            if ((i != 0) && ((i + 1) % SPACE_LENGTH == 0)) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }
}
