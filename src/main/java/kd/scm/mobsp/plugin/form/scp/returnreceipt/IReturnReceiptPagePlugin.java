/*
 * Default form keys for return-receipt pages: bill detail opens mobsp_returnreceiptview, and every
 * entry key maps to mobsp_returnreceentryview.
 */
package kd.scm.mobsp.plugin.form.scp.returnreceipt;

import kd.scmc.msmob.plugin.tpl.basetpl.IMobPagePlugin;

public interface IReturnReceiptPagePlugin extends IMobPagePlugin {

    default String getBillViewFormKey() {
        return "mobsp_returnreceiptview";
    }

    default String getEntryViewFormKey(String entryKey) {
        return "mobsp_returnreceentryview";
    }
}
