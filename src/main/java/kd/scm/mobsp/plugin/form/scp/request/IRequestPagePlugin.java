/*
 * Supplies default form keys for request pages: bill detail opens mobsp_requestview, and the entry
 * detail key is always empty.
 */
package kd.scm.mobsp.plugin.form.scp.request;

import kd.scmc.msmob.plugin.tpl.basetpl.IMobPagePlugin;

public interface IRequestPagePlugin extends IMobPagePlugin {

    default String getBillViewFormKey() {
        return "mobsp_requestview";
    }

    default String getEntryViewFormKey(String entryKey) {
        return "";
    }

}
