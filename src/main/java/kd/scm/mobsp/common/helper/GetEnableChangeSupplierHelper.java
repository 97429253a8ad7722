/*
 * Reports the cached public parameter enable_switch_bizpartner as a boolean, and gives false when
 * the parameter is absent.
 */
package kd.scm.mobsp.common.helper;

import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

public class GetEnableChangeSupplierHelper {
    public static boolean isEnableChangeSupplier() {
        Object publicValue = SystemParamServiceHelper
                .loadPublicParameterFromCache("enable_switch_bizpartner");
        boolean enableChangeSupplier = false;
        if (null != publicValue) {
            // Any text other than "true" in any letter case also parses to false.
            enableChangeSupplier = Boolean.parseBoolean(publicValue.toString());
        }
        return enableChangeSupplier;
    }
}
