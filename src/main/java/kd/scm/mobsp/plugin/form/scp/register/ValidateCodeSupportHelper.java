/*
 * Runs the SMS verification-code flow on a registration form. The "getmsg" button, the "countdown"
 * control and the "progressbarap" progress bar are shown and hidden in turn while a send is
 * cooling down. handleCaptchaCode, after a successful send, writes four page-cache entries:
 * RANDOM_STR, VERIFICATION_CODE, CODE_TIME and CODE_COUNT. checkValidateCode reads those entries
 * to count attempts, enforce expiry and compare MD5 digests. A correct code can therefore only be
 * accepted after handleCaptchaCode has stored a digest for it.
 */
package kd.scm.mobsp.plugin.form.scp.register;

import java.security.SecureRandom;
import java.util.Date;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.ext.form.control.CountDown;
import kd.bos.form.ConfirmTypes;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.control.Button;
import kd.bos.form.control.ProgressBar;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.scm.common.util.MD5Util;
import kd.scm.mobsp.business.helper.RegisterValidateCodeResult;

public class ValidateCodeSupportHelper {
    /**
     * Page-cache key for the MD5 digest of the random string, the mobile number and the sent code,
     * concatenated in that order.
     */
    public static final String VERIFICATION_CODE = "verificationCode";
    /**
     * Page-cache key for the six-digit random string followed by the mobile number, kept in plain
     * text so the digest can be rebuilt at check time.
     */
    public static final String RANDOM_STR = "randomStr";
    /**
     * Page-cache key for the send time, in epoch milliseconds written as a decimal string.
     */
    public static final String CODE_TIME = "code_time";
    /**
     * Page-cache key for the number of checks made since the last send; each send resets it to
     * "0".
     */
    public static final String CODE_COUNT = "code_count";
    /**
     * The count is raised before it is compared. After a send it is 0, and the first check makes
     * it 1. Checks one to five pass this limit, and the sixth makes it 6 > 5 and is rejected.
     */
    public static final int VALID_COUNT = 5;
    /**
     * Compared with whole minutes from integer division. At 5 min 59 s, 359000 / 60000 = 5 is not
     * > 5, so the code is still valid. At 6 minutes it is rejected.
     */
    public static final long VALID_MINUTE = 5L;
    public static final int TIME_CONVERSION_RATE = 60 * 1000;

    /**
     * 为获取验证码按钮绑定监听，并且为进度条绑定监听事件。进度条是获取验证码按钮的倒计时，进度条读完之后，倒计时应该重置，因此将获取验证码按钮置回可见状态.
     * @param dataModelPlugin 表单插件对象
     */
    public static void registerCaptchaButtonListener(AbstractFormPlugin dataModelPlugin){
        // The plugin itself is added as the click listener, so the plugin's own click handler
        // receives the getmsg click and must start the send.
        Button getMsg = ((Button)dataModelPlugin.getView().getControl("getmsg"));
        getMsg.addClickListener(dataModelPlugin);
        // The progress bar acts as the timer for the cooldown; its end event is what brings the
        // getmsg button back.
        addOnProgressListener(dataModelPlugin,"progressbarap", "getmsg" ,"countdown");
    }

    private static void addOnProgressListener(AbstractFormPlugin dataModelPlugin,String progress, String getmsg ,String countdown ){//为进度条注册结束监听
        // The listener is registered once here; the lambda looks the progress bar up again by key
        // each time it fires.
        ProgressBar control = (ProgressBar)(dataModelPlugin.getControl(progress));
        control.addProgressListener(progressEvent -> {//获取验证码的倒计时结束后的处理
            ProgressBar progressBar = ((ProgressBar) (dataModelPlugin.getControl(progress)));
            progressBar.stop(); // 进度条结束
            dataModelPlugin.getView().setVisible(Boolean.TRUE,getmsg); // 进度条结束后获取验证码按钮可见
            dataModelPlugin.getView().setVisible(Boolean.FALSE,countdown); // 倒计时按钮不可见
            dataModelPlugin.getView().updateView(); //更新
        });
    }

    /**
     * 将验证码结果与手机号码、发送时间、输入次数保存到缓存，并开始倒计时.
     * @param mobileNumber 当前输入的手机号码
     * @param formPlugin 表单插件对象
     * @param result 验证码发送结果
     */
    public static void handleCaptchaCode(String mobileNumber, AbstractFormPlugin formPlugin, RegisterValidateCodeResult result, String errorTitle){
        IFormView view = formPlugin.getView();
        if(result.isSuccess()){ // 验证码发送成功
            String verificationCode = result.getVerificationCode(); //本次发送的验证码
            // A successful result with a null code does nothing: no message, no cache writes and
            // no countdown.
            if (verificationCode != null) {
                String tips = ResManager.loadKDString("验证码已发送","RegisterPlugin_5" ,"scm-mobsp-form",new Object[0]);
                view.showMessage(tips); // 弹窗提示验证码已发送
                // A new salt is made on every send, and VERIFICATION_CODE is overwritten. As a
                // result, a code from an earlier send no longer matches.
                String randomStr = createRandNum(); // 验证码发送成功，生成随机数，与手机号码明文存到缓存
                // The stored value is salt plus mobile number, which checkValidateCode prepends to
                // the typed code. The concatenation order here and there must stay the same or no
                // input will ever match.
                view.getPageCache().put(RANDOM_STR,randomStr + mobileNumber);
                // Example: salt "123456", mobile "13800000000", code "4321" gives the digest of
                // "123456138000000004321".
                randomStr = MD5Util.encode(randomStr + mobileNumber + verificationCode); //MD5加密
                view.getPageCache().put(VERIFICATION_CODE,randomStr); //将加密后的验证码存入页面缓存
                Date date = new Date(); //生成当前时间实例
                view.getPageCache().put(CODE_TIME,String.valueOf(date.getTime())); //存储当前时间
                // Resetting to "0" also gives the new code a fresh allowance of five checks.
                view.getPageCache().put(CODE_COUNT,String.valueOf(0)); // 存储次数为0，之后检验通过计数
                view.setVisible(Boolean.FALSE,"getmsg"); // 获取验证码按钮为不可见
                view.setVisible(Boolean.TRUE,"countdown"); // 倒计时按钮为可见
                view.updateView("countdown"); // 更新
                ProgressBar progress =  (ProgressBar) (view.getControl("progressbarap")); // 为获取验证码按钮设置进度条
                progress.start();
                CountDown countDown = ((CountDown)view.getControl("countdown")); // 为倒计时按钮设置时间
                // The countdown control shows 60 seconds. Restoring the button is left to the
                // progress bar listener, not to this control.
                countDown.setDuration(60);
                countDown.start();

            }
        }else{ // 验证码发送不成功
            String msg = result.getErrorMsg();
            if (StringUtils.isNotEmpty(msg)) {
                // A failed result with an empty message shows nothing to the user.
                view.showConfirm(errorTitle,msg, MessageBoxOptions.None, ConfirmTypes.Fail,null);
            }
        }
    }

    /**
     * 倒计时按钮和进度条设为不可见.
     * @param formPlugin 表单插件对象
     */
    public static void setInvisibleOnPageInit(AbstractFormPlugin formPlugin){
        formPlugin.getView().setVisible(Boolean.FALSE,"countdown"); // 倒计时按钮为不可见
        formPlugin.getView().setVisible(Boolean.FALSE,"progressbarap"); // 进度条为不可见

    }

    /**
     * 通过 number 字段是否为空判定获取验证码按钮是否可用.
     * @param formPlugin 表单插件对象
     */
    public static void setGetMsgEnable(AbstractFormPlugin formPlugin){
        IDataModel model = formPlugin.getView().getModel();
        boolean isEnable = true;
        Object num = model.getValue("number");
        // The value is turned into text and trimmed, so a number made only of spaces also disables
        // the button.
        if(num == null || StringUtils.isEmpty((String.valueOf(num).trim()))){
            isEnable = false;
        }
        formPlugin.getView().setEnable(isEnable,"getmsg");
    }

    /**
     *因为只有验证码不足以让验证码唯一，需要验证码和所属手机绑定才能确保唯一，因此生成6位数随机字符串密钥。
     * @return 六位数字组成的字符串，每位为0到9
     */
    public static String createRandNum(){
        //生成6位数随机密钥
        SecureRandom sr = new SecureRandom();
        StringBuilder randomDigits = new StringBuilder();
        // i runs from 0 to 5, giving six digits, each from 0 to 9. Leading zeros are kept because
        // the result is a string.
        for(int i = 0; i <= 5; i++)
        {
            String str = sr.nextInt(10) + "";
            randomDigits.append(str);
        }
        return randomDigits.toString();
    }
    /*
        生成一个随机密钥，密钥和手机号码一起存入页面缓存；验证码与密钥、手机号码结合后加密存入缓存。检测用户输入时，先将密钥从缓存取出再和用户输入的验证码结合加密，
        与页面缓存中key为VERIFICATION_CODE的值比对，一致则验证通过。
        缓存CODE_COUNT记录验证码输入次数，缓存CODE_TIME记录验证码发送时间，用于控制输入次数和有效时间。
     */

    /**
     *输入正确性校验方法.
     * @param formPlugin 表单插件对象
     * @return 验证结果boolean，true：可以继续执行下面的逻辑
     */
    public static boolean checkValidateCode(AbstractFormPlugin formPlugin){
        IPageCache pageCache = formPlugin.getPageCache();
        String count = pageCache.get(CODE_COUNT);
        // A missing count means no code has been sent yet, so nothing is counted.
        if(StringUtils.isNotEmpty(count)){//仅当验证码输入次数缓存不为空时，即已发送过验证码，才累计输入次数
            int inputCount = Integer.parseInt(count);
            formPlugin.getPageCache().put(CODE_COUNT,String.valueOf(inputCount+1)); //计数器+1
        }
        Object code = formPlugin.getView().getModel().getValue("validatecode"); //获取输入的验证码
        // Empty input has already been counted as an attempt by the increment above.
        if(code == null || StringUtils.isEmpty(code.toString())){ //验证码信息不能为空！
            String tips = ResManager.loadKDString("验证码不能为空。","RegisterPlugin_3","scm-mobsp-form" ,new Object[0]);
            formPlugin.getView().showMessage(tips);
            return false;
        }else{
            String countStr = formPlugin.getPageCache().get(CODE_COUNT);
            String timeStr = formPlugin.getPageCache().get(CODE_TIME);
            String tips;
            // The count is read again after the increment, so this sees the value just written.
            if(countStr!=null &&Integer.parseInt(countStr)> VALID_COUNT){
                /*校验时先判断缓存验证码输入次数计数是否超过VALID_COUNT次，是则不需要继续判断，直接提示验证码错误次数过多*/
                tips = ResManager.loadKDString("您输入的验证码错误次数过多，请重新获取。","RegisterPlugin_6","scm-mobsp-form", new Object[0]);
                formPlugin.getView().showMessage(tips);
                return false;
            }
            //校验时间跨度
            Date currDate = new Date();
            long currTime = currDate.getTime();
            // Without a stored send time, the expiry check is skipped.
            if(timeStr != null){
                long startTime = Long.parseLong(timeStr);
                long minute = (currTime - startTime) / TIME_CONVERSION_RATE;
                if(minute > VALID_MINUTE){ //分钟比较
                    tips = ResManager.loadKDString("您输入的验证码已失效，请重新获取。","RegisterPlugin_7","scm-mobsp-form", new Object[0]);
                    formPlugin.getView().showMessage(tips);
                    return false;
                }
            }
            //验证码比较
            String randomStr = formPlugin.getPageCache().get(RANDOM_STR);
            String verificationCode = formPlugin.getPageCache().get(VERIFICATION_CODE);
            // If no code was sent, randomStr is null and the input is prefixed with "null".
            // verificationCode is also null, so equals returns false and the "incorrect" message
            // is shown.
            String enterCode = MD5Util.encode(randomStr + code); //将缓存中的随机数(含手机号码)与用户输入的验证码联结后加密，与缓存中的加密验证码比对
            if(!enterCode.equals(verificationCode)){
                tips = ResManager.loadKDString("验证码不正确或已经过期。","RegisterPlugin_4","scm-mobsp-form", new Object[0]);
                formPlugin.getView().showMessage(tips);
                return false;
            }
        }
        // Reached only when the count, the expiry and the digest checks have all passed.
        return true;
    }

}
