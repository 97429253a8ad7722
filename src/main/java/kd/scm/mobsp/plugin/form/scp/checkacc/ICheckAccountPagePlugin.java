/*
 * Default form keys that route check-account pages to their mobile bill and entry view forms.
 */
package kd.scm.mobsp.plugin.form.scp.checkacc;

import kd.scmc.msmob.plugin.tpl.basetpl.IMobPagePlugin;

/**
 * 对账单页面抽象接口
 */
public interface ICheckAccountPagePlugin extends IMobPagePlugin {

    default String getBillViewFormKey() {
        return "mobsp_checkaccountview";
    }

    /**
     * Edit returns the same key as view, so an edit request opens the view form.
     */
    default String getBillEditFormKey() {
        return "mobsp_checkaccountview";
    }

    default String getEntryViewFormKey(String entryKey) {
        return "mobsp_checkacc_entryview";
    }


}
