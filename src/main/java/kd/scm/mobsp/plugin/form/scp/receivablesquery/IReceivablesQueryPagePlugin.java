/*
 * Default form keys for receivables pages: bill view and bill edit both use mobsp_receivablesview.
 */
package kd.scm.mobsp.plugin.form.scp.receivablesquery;

import kd.scmc.msmob.plugin.tpl.basetpl.IMobPagePlugin;

/**
 * @Description 收款单页面拦截器
 */
public interface IReceivablesQueryPagePlugin extends IMobPagePlugin {

    default String getBillViewFormKey() {
        return "mobsp_receivablesview";
    }

    default String getBillEditFormKey() {
        return "mobsp_receivablesview";
    }

    /**
     * Entry view and edit keys are empty for every entry key.
     */
    default String getEntryViewFormKey(String entryKey) {
        return "";
    }

    default String getEntryEditFormKey(String entryKey) {
        return "";
    }

}
