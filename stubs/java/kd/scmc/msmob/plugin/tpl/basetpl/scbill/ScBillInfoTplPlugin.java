// Stand-in for the mobile template framework: the info page of a supply-chain bill: checks a bill opened from a link
// (pkId) before it opens, shows the confirmation status mark and lets pages set the toolbar buttons.
package kd.scmc.msmob.plugin.tpl.basetpl.scbill;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.mvc.form.MobileFormView;
import kd.scmc.msmob.common.enums.CfmStatusEnum;
import kd.scmc.msmob.plugin.tpl.basetpl.MobBillInfoTplPlugin;

public class ScBillInfoTplPlugin extends MobBillInfoTplPlugin {

    @Override
    public void preOpenForm(PreOpenFormEventArgs e) {
        super.preOpenForm(e);
        if (e.getFormShowParameter().getCustomParam("pkId") != null) {
            preOpenFormByLink(e);
        }
    }

    /** Checks a bill opened from a link; pages that need checks cancel the opening here. */
    protected void preOpenFormByLink(PreOpenFormEventArgs e) {
    }

    @Override
    public void initBillInfo() {
        super.initBillInfo();
        setCfmStatus();
        setBtnVisible();
    }

    /** A reloaded bill shows its status mark anew. */
    @Override
    public void updateData() {
        super.updateData();
        setCfmStatus();
    }

    /** Shows the one label of the bill's cfmstatus among labelunconfirm, labelconfirm, labelreject and labelchanging. */
    public void setCfmStatus() {
        Object cfmStatus = getModel().getValue("cfmstatus");
        getView().setVisible(CfmStatusEnum.UNCONFIRM.getValue().equals(cfmStatus), "labelunconfirm");
        getView().setVisible(CfmStatusEnum.CONFIRM.getValue().equals(cfmStatus), "labelconfirm");
        getView().setVisible(CfmStatusEnum.REJECT.getValue().equals(cfmStatus), "labelreject");
        getView().setVisible(CfmStatusEnum.CHANGING.getValue().equals(cfmStatus), "labelchanging");
    }

    /** Sets the toolbar buttons for the bill's status; pages override it. */
    public void setBtnVisible() {
    }

    /** The keys of the page's buttons. */
    public List<String> getAllButtonKeys() {
        List<String> keys = new ArrayList<>();
        ((MobileFormView) getView()).getMeta().getControls().forEach((key, type) -> {
            if ("button".equals(type)) {
                keys.add(key);
            }
        });
        return keys;
    }
}
