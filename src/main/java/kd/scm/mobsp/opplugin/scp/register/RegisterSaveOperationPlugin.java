/*
 * Registration bill plugin that maps mobile data onto the PC bill and runs "save" on it through
 * the base class.
 */
package kd.scm.mobsp.opplugin.scp.register;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * 商机登记单插件
 */
public class RegisterSaveOperationPlugin extends AbstractRegisterOperationPlugin {

    private final Log log = LogFactory.getLog(this.getClass());


    @Override
    public String getOperationKey() {
        return "save";
    }
}
