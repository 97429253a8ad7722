/*
 * Defines the basic-information item, which opens "mobsp_register_basic" and is required, so it
 * counts as filled only when org, societycreditcode and curr all have values.
 */
package kd.scm.mobsp.plugin.form.scp.register.input;

import kd.bos.dataentity.resource.ResManager;

public class BasicInfoItemInput extends AbstractItemInput {

    public BasicInfoItemInput() {
        super(ResManager.loadKDString("基础信息", "BasicInfoItemInput_0", "scm-mobsp-form", new Object[0]),
                "mobsp_register_basic", true, "org", "societycreditcode", "curr");
    }
}
