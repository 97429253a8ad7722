/*
 * Runs supplier registration from the portal and the registration progress check through the stub
 * Host on freshly loaded demo data. Verification codes are obtained by capturing the text the SMS
 * sender prints to standard output, so each test types the real code. fillRegisterForm goes from
 * the portal through the forced agreement to a filled form. check goes from the register form to
 * the progress lookup and submits a phone number with its code. The tests cover a good
 * registration, a refusal by the service, wrong, expired, empty and over-tried codes, account
 * states and the display of audit dates.
 */
package kd.scm.mobsp.plugin.form.scp.register;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.control.Steps;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.host.Host;
import kd.bos.host.Store;
import kd.bos.host.Values;
import kd.bos.mvc.form.MobileFormView;
import kd.bos.orm.query.QFilter;

/**
 * J3 (register through the portal) and J4 (check the registration progress), on the demo data.
 */
class RegisterJobsTest {

    private Host host;

    @BeforeEach
    void start() {
        host = Host.start("stubs/data/demo.json");
    }

    /** Taps getmsg and reads the code from the printed SMS, as the user reads it on the phone. */
    private String sendCode(MobileFormView view) {
        // Standard output is swapped for a buffer only during the click and restored in finally,
        // so a failing click cannot leave later output captured.
        PrintStream console = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        try {
            host.click(view, "getmsg");
        } finally {
            System.setOut(console);
        }
        // Takes the first six-digit code printed after "SMS to" and a number; if none was printed,
        // the failure shows the host's messages.
        Matcher code = Pattern.compile("SMS to \\d+: (\\d{6})").matcher(sms.toString());
        assertTrue(code.find(), "no SMS sent: " + host.getMessages());
        return code.group(1);
    }

    /** Opens the register form from the portal, agrees to the forced agreement and fills every field. */
    private MobileFormView fillRegisterForm() {
        // The portal's register link opens the agreement first. Clicking its bar item opens the
        // register form, which shows isagreed as true in the first test.
        host.click(host.open("mobsp_supplierportal", new HashMap<>()), "register_link");
        assertEquals("mobsp_registerprotocol", host.current().getFormId());
        host.click(host.current(), "mbaritemap");
        MobileFormView register = host.current();
        host.setValue(register, "name", "陈晨", -1);
        host.setValue(register, "number", "13700000001", -1);
        host.setValue(register, "creditno", "91440300MA5KLMNO3Z", -1);
        host.setValue(register, "enterprise", "东莞市新锐塑胶有限公司", -1);
        return register;
    }

    @Test
    void registerWithTheTextedCode() {
        MobileFormView register = fillRegisterForm();
        assertEquals(Boolean.TRUE, register.getModel().getValue("isagreed"));
        // Submit stays disabled until a code has been typed.
        assertFalse(register.isEnabled("btn_submit"));
        host.setValue(register, "validatecode", sendCode(register), -1);
        assertTrue(host.getMessages().contains("[message] 验证码已发送"));
        host.click(register, "btn_submit");

        MobileFormView progress = host.current();
        assertEquals("mobsp_register_progress", progress.getFormId());
        // Finds the new registration by the phone number typed in; the progress form must show its
        // number and audit status A.
        DynamicObject registration = Store.get().query("adm_supplierreg",
                new QFilter[]{new QFilter("phone", "=", "13700000001")}, null, -1).get(0);
        assertEquals(registration.getString("number"), progress.getModel().getValue("number"));
        assertEquals("A", registration.getString("auditstatus"));
        assertTrue(progress.isVisible("buttonap"));
    }

    @Test
    void refusedRegistrationShowsTheServiceMessage() {
        MobileFormView register = fillRegisterForm();
        host.setValue(register, "validatecode", sendCode(register), -1);
        // Switches to a credit code the demo data already has registered after the code was sent,
        // so the service refuses the submission and the form stays open.
        host.setValue(register, "creditno", "91440300MA5ABCDE1X", -1);
        host.click(register, "btn_submit");
        assertTrue(host.getMessages().contains("[message] 注册资料不符合要求。 统一社会信用代码“91440300MA5ABCDE1X”已注册。"));
        assertEquals(register, host.current());
    }

    @Test
    void unpublishedAgreementIsNotShown() {
        // Setting the agreement's bill status to A makes it unpublished, so the agreement link
        // shows an error instead of opening it.
        Store.get().find("srm_srmhelp", 303L).set("billstatus", "A");
        MobileFormView register = host.open("mobsp_register", new HashMap<>());
        host.click(register, "agreement");
        assertEquals(register, host.current());
        assertTrue(host.getMessages().contains("[error] 注册协议未发布，请与采购方联系。"));
    }

    @Test
    void wrongCodeAndTooManyTries() {
        MobileFormView register = fillRegisterForm();
        String code = sendCode(register);
        // Picks a wrong code that is guaranteed to differ from the real one.
        host.setValue(register, "validatecode", "000000".equals(code) ? "111111" : "000000", -1);
        for (int i = 0; i < 5; i++) {
            host.click(register, "btn_submit");
        }
        assertTrue(host.takeMessages().contains("[message] 验证码不正确或已经过期。"));
        // After five failed tries even the correct code is refused and a fresh code is required.
        host.setValue(register, "validatecode", code, -1);
        host.click(register, "btn_submit");
        assertTrue(host.getMessages().contains("[message] 您输入的验证码错误次数过多，请重新获取。"));
        assertEquals(register, host.current());
    }

    @Test
    void expiredCode() {
        MobileFormView register = fillRegisterForm();
        host.setValue(register, "validatecode", sendCode(register), -1);
        // Backdates the stored send time by six minutes, which the test expects to count as an
        // expired code.
        register.getPageCache().put(ValidateCodeSupportHelper.CODE_TIME, String.valueOf(System.currentTimeMillis() - 6 * 60 * 1000L));
        host.click(register, "btn_submit");
        assertTrue(host.getMessages().contains("[message] 您输入的验证码已失效，请重新获取。"));
        assertEquals(register, host.current());
    }

    @Test
    void emptyCode() {
        MobileFormView register = fillRegisterForm();
        sendCode(register);
        // Calls the code check directly on the form's first plugin without typing any code.
        AbstractFormPlugin plugin = register.getPlugins().get(0);
        assertFalse(ValidateCodeSupportHelper.checkValidateCode(plugin));
        assertTrue(host.getMessages().contains("[message] 验证码不能为空。"));
    }

    /** Opens the progress check from the register form (closing the agreement) and types a phone number. */
    private MobileFormView openCheck(String number) {
        MobileFormView register = host.open("mobsp_register", new HashMap<>());
        // Opening the register form also opens the agreement on top, which must be closed before
        // the progress-check button can be clicked.
        host.current().close();
        host.click(register, "register_check_button");
        MobileFormView check = host.current();
        host.setValue(check, "number", number, -1);
        return check;
    }

    /** Looks up a phone number's registration with its texted code. */
    private MobileFormView check(String number) {
        MobileFormView check = openCheck(number);
        host.setValue(check, "validatecode", sendCode(check), -1);
        host.click(check, "btn_submit");
        return check;
    }

    @Test
    void progressOfARegistrationInProgress() {
        MobileFormView check = check("13900000001");
        // A registration still in progress closes the check form and opens the progress form,
        // whose input button leads back to mobsp_register_input.
        assertTrue(check.isClosed());
        MobileFormView progress = host.current();
        assertEquals("mobsp_register_progress", progress.getFormId());
        assertEquals("REG-321", progress.getModel().getValue("number"));
        assertTrue(progress.isVisible("buttonap"));
        host.click(progress, "buttonap");
        assertEquals("mobsp_register_input", host.current().getFormId());
    }

    @ParameterizedTest
    @CsvSource({
        "13800000001, 此账号已审批通过，请点击“登录”按钮进入系统。",
        "13600000000, 获取验证码失败，当前用户不存在或已被删除。",
        "13900000002, 当前用户已经被禁用，不能再登录。",
        "13900000003, 当前用户还未经过采购方审核，暂时不能登录。",
        "13900000004, 没有找到手机号/邮箱号为“13900000004”且未被禁用的企业注册资料。"})
    void accountChecks(String number, String message) {
        MobileFormView check = check(number);
        // Each of these account states keeps the check form open and reports its own business
        // message.
        assertEquals(check, host.current());
        assertTrue(host.getMessages().contains("[message] 业务提示 " + message), host.getMessages().toString());
    }

    @Test
    void malformedPhoneGetsNoCode() {
        // A seven-digit number fails the account format check, so no code is sent and the getmsg
        // button stays visible.
        MobileFormView check = openCheck("1390000");
        host.click(check, "getmsg");
        assertTrue(host.getMessages().contains("[message] 业务提示 “账号”格式不正确，请重新输入。"));
        assertTrue(check.isVisible("getmsg"));
    }

    @Test
    void auditedRegistrationShowsBothDatesAndNoInputButton() {
        DynamicObject registration = Store.get().find("adm_supplierreg", 321L);
        // Marks registration 321 as audited with an audit date, then opens its progress form by
        // number.
        registration.set("auditstatus", "C");
        registration.set("auditdate", Values.toDate("2024-05-20 14:00:00"));
        HashMap<String, Object> params = new HashMap<>();
        params.put("number", "REG-321");
        MobileFormView progress = host.open("mobsp_register_progress", params);
        Steps steps = progress.getControl("stepsap");
        // The second step shows both the application date from the demo data and the audit date,
        // and the input button is hidden once the registration is audited.
        assertEquals("申请日期：【2024-05-06 09:30:00】，审批日期：【2024-05-20 14:00:00】",
                steps.getStepsOptions().get(1).getDescription().toString());
        assertFalse(progress.isVisible("buttonap"));
    }
}
