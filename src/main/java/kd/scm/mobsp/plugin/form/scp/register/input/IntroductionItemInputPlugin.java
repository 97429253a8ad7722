package kd.scm.mobsp.plugin.form.scp.register.input;

/**
 * 公司简介填写
 *
 */
public class IntroductionItemInputPlugin extends AbstractItemInputPlugin {
    
}
