/*
 * Contract shared by the mobile purchase return pages: implementing classes get default form keys,
 * so the bill view opens mobsp_purin_returns_view and every entry view opens
 * mobsp_inreturns_entryview, whatever parameter key is passed in.
 */
package kd.scm.mobsp.plugin.form.scp.purinreturns;

import kd.scmc.msmob.plugin.tpl.basetpl.IMobPagePlugin;

/**
 * description: 采购退货接口。
 *
 */
public interface IPurinReturnsPagePlugin extends IMobPagePlugin {

    /**
     * mobile端采购退货单查看界面ID
     */
    String MOBSP_PURIN_RETURNS_VIEW = "mobsp_purin_returns_view";

    /**
     * mobile端采购-采购退货单明细界面ID
     */
    String MOBSP_INRETURNS_ENTRYVIEW = "mobsp_inreturns_entryview";

    @Override
    default String getEntryViewFormKey(String entryViewParamKey) {
        return MOBSP_INRETURNS_ENTRYVIEW;
    }

    @Override
    default String getBillViewFormKey() {
        return MOBSP_PURIN_RETURNS_VIEW;
    }

}
