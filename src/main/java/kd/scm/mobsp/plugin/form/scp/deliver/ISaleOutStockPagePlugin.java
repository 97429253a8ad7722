/*
 * Default form keys for delivery pages, giving separate mobile forms for bill view, bill edit,
 * entry view and entry edit.
 */
package kd.scm.mobsp.plugin.form.scp.deliver;

import kd.scmc.msmob.plugin.tpl.basetpl.IMobPagePlugin;

/**
 * 送货单页面抽象接口
 *
 */
public interface ISaleOutStockPagePlugin extends IMobPagePlugin {

    default String getBillViewFormKey() {
        return "mobsp_saloutstockview";
    }

    default String getBillEditFormKey() {
        return "mobsp_saloutstockedit";
    }

    /**
     * The entry key is ignored, so every entry maps to the same form.
     */
    default String getEntryViewFormKey(String entryKey) {
        return "mobsp_saleout_entryview";
    }

    default String getEntryEditFormKey(String entryKey) {
        return "mobsp_saleout_entryedit";
    }
}
