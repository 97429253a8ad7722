/*
 * Gives the invoice pages default form keys: the bill's view and edit keys, plus a view form for
 * each entry grid.
 */
package kd.scm.mobsp.plugin.form.scp.invoice;

import kd.bos.exception.KDBizException;
import kd.scmc.msmob.business.helper.BillExceptionMsgHelper;
import kd.scmc.msmob.plugin.tpl.basetpl.IMobPagePlugin;

public interface IInvoicePagePlugin extends IMobPagePlugin {

    /**
     * 获取单据查看页面标识
     */
    default String getBillViewFormKey() {
        return "mobsp_invoiceview";
    }

    /**
     * 获取单据编辑页面标识
     */
    default String getBillEditFormKey() {
        // Returns the same key as the view form, so asking to edit an invoice opens the view page.
        return "mobsp_invoiceview";
    }

    /**
     * 获取单据体标识=单据体查看页面标识
     */
    default String getEntryViewFormKey(String entryKey) {
        // Only two entry keys are mapped; any other key throws KDBizException instead of returning
        // null, so a new entry grid needs a case here.
        switch (entryKey) {
            case "entryentity":
                return "mobsp_invinentryview";
            case "invoiceinfoentry":
                return "mobsp_invinfoentryview";
            default:
                throw new KDBizException(BillExceptionMsgHelper.getJumpNotSupportedExOfEntryView());
        }
    }
}
