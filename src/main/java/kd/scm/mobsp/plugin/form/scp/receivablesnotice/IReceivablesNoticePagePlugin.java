/*
 * Default form keys for receivables-notice pages: bill view and bill edit both resolve to the same
 * form, mobsp_receivablesntcview.
 */
package kd.scm.mobsp.plugin.form.scp.receivablesnotice;

import kd.scmc.msmob.plugin.tpl.basetpl.IMobPagePlugin;

/**
 * @Description 收票通知单页面拦截器
 */
public interface IReceivablesNoticePagePlugin extends IMobPagePlugin {

    default String getBillViewFormKey() {
        return "mobsp_receivablesntcview";
    }

    default String getBillEditFormKey() {
        return "mobsp_receivablesntcview";
    }

    /**
     * An empty key is returned for any entry key, so no separate entry form is named.
     */
    default String getEntryViewFormKey(String entryKey) {
        return "";
    }

    default String getEntryEditFormKey(String entryKey) {
        return "";
    }

}
