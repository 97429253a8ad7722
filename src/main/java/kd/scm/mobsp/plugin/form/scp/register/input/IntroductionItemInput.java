/*
 * Describes the company introduction section with a localized title, a form key, a flag, and the
 * summary and business scope fields.
 */
package kd.scm.mobsp.plugin.form.scp.register.input;

import kd.bos.dataentity.resource.ResManager;

/**
 * 公司简介
 *
 */
public class IntroductionItemInput extends AbstractItemInput {
    public IntroductionItemInput() {
        super(ResManager.loadKDString("公司简介", "IntroductionItemInput_0", "scm-mobsp-form"),
            "mobsp_register_introduce", false, "summary", "bizscope");
    }
}
