/*
 * Static click handling shared by the supplier-collaboration portal home and "more" pages. One
 * method registers click listeners on the menu controls, and the other maps the clicked control's
 * key to the form it opens. Most keys open a portal list form as a floating window with a close
 * callback to the calling plugin. The quote and inquiry keys open the generic mobile list under
 * the sourcing app. It holds no state, so the plugin passed to both methods is the one that
 * receives the clicks and callbacks.
 */
package kd.scm.mobsp.plugin.form.scp.apphome;

import java.util.EventObject;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.form.CloseCallBack;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.list.MobileListShowParameter;
import kd.scmc.msmob.common.utils.FormUtils;

/**
 * @description: 供应协同移动门户的点击事件集
 *
 */
public class AppHomeClick {

    /**
     * 移动寻源appId
     */
    private static final String QUO_APP_ID = "eae607fb000152ac";
    /**
     * 移动列表表单标识
     */
    private static final String BOS_MOB_LIST = "bos_moblist";

    /**
     * Call from the plugin's registerListener after super, so the listeners are in place before
     * any click arrives.
     */
    public static void addMenuClickListener(AbstractMobBillPlugIn plugin) {
        // Each of these 20 keys has a matching case in menuItemclick. A new menu entry needs both
        // its key here and a case there; otherwise clicks on it are either never delivered or do
        // nothing.
        FormUtils.addClickListener(plugin, new String[]{"scp_order", "scp_order_change", "scp_purin_order", "scp_purin_returns", "scp_receipt_order", "scp_saloutstock", "scp_check", "scp_invoice", "scp_quote", "scp_inquiry", "scp_request", "scp_return_receipt", "scp_payapply", "scp_pay", "sourcing_quote", "sourcing_project", "enroll", "sourcing_invitation", "sourcing_notice", "sourcing_tender"});
    }

    /**
     * Expects the event source to be a Control, since it is cast without a check. The plugin is
     * used both to show the form and as the owner of the close callback.
     */
    public static void menuItemclick(AbstractMobBillPlugIn plugin, EventObject evt) {

        Control control = (Control) evt.getSource();
        String key = control.getKey();
        // Both parameter objects are built before the key is known; each matching case uses
        // exactly one of them and the other is discarded.
        MobileFormShowParameter formShowParameter = new MobileFormShowParameter();
        MobileListShowParameter showParameter = new MobileListShowParameter();

        // Every target opens floating over the current page rather than replacing it.
        showParameter.getOpenStyle().setShowType(ShowType.Floating);
        formShowParameter.getOpenStyle().setShowType(ShowType.Floating);
        // 点击操作
        switch (key) {
            // 采购订单
            case "scp_order":
                formShowParameter.setFormId("mobsp_purorderlist");
                // The callback id send comes back to the passed plugin when the list closes; every
                // custom list case below registers it the same way.
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "scp_order_change":
                formShowParameter.setFormId("mobsp_orderchange_list");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "scp_purin_order":
                formShowParameter.setFormId("mobsp_purin_list");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "scp_purin_returns":
                formShowParameter.setFormId("mobsp_purin_returns_list");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "scp_receipt_order":
                formShowParameter.setFormId("mobsp_receipt_list");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "scp_saloutstock":
                formShowParameter.setFormId("mobsp_saloutstocklist");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "scp_request":
                formShowParameter.setFormId("mobsp_requestlist");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "scp_return_receipt":
                formShowParameter.setFormId("mobsp_returnreceiptlist");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "scp_check":
                formShowParameter.setFormId("mobsp_checkaccountlist");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "scp_invoice":
                formShowParameter.setFormId("mobsp_invoicebilllist");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "scp_payapply":
                formShowParameter.setFormId("mobsp_receivablesntclist");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "scp_pay":
                formShowParameter.setFormId("mobsp_receivableslist");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "scp_quote":
                // Quote and inquiry use the platform list form bos_moblist with the sourcing app
                // id and a bill list form id. Unlike the custom list forms, they get no close
                // callback.
                showParameter.setAppId(QUO_APP_ID);
                showParameter.setBillFormId("scp_quote_m_list");
                showParameter.setFormId(BOS_MOB_LIST);
                plugin.getView().showForm(showParameter);
                break;
            case "scp_inquiry":
                // Same app and list form as scp_quote; only the bill list form id differs. The
                // home page's submitquoteinputflex opens this same inquiry list.
                showParameter.setAppId(QUO_APP_ID);
                showParameter.setBillFormId("scp_inquiry_m_list");
                showParameter.setFormId(BOS_MOB_LIST);
                plugin.getView().showForm(showParameter);
                break;
            // The sourcing keys from here are served by the portal's own mobsp_sourcing list forms
            // and are handled like the order and invoice cases above.
            case "sourcing_quote":
                formShowParameter.setFormId("mobsp_sourcing_quotelist");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "sourcing_project":
                formShowParameter.setFormId("mobsp_sourcing_sourlist");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "enroll":
                formShowParameter.setFormId("mobsp_sourcing_enrolllist");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "sourcing_invitation":
                formShowParameter.setFormId("mobsp_sourcing_invi_list");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "sourcing_notice":
                formShowParameter.setFormId("mobsp_sourcing_noticelist");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            case "sourcing_tender":
                formShowParameter.setFormId("mobsp_sourcing_tenderlist");
                formShowParameter.setCloseCallBack(new CloseCallBack(plugin, "send"));
                plugin.getView().showForm(formShowParameter);
                break;
            // Keys without a case are ignored here, including the home page's own keys that also
            // reach this method.
            default:
                break;
        }
    }
}
