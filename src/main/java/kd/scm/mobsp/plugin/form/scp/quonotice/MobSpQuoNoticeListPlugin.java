/*
 * Keeps the parent template's view-page parameters and only changes the form opened for a list row
 * to mobsp_quonotice_view.
 */
package kd.scm.mobsp.plugin.form.scp.quonotice;

import kd.bos.form.MobileFormShowParameter;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpQuoNoticeListTplPlugin;

public class MobSpQuoNoticeListPlugin extends MobScpQuoNoticeListTplPlugin {

    @Override
    public void setViewPageShowParameter(MobileFormShowParameter showParameter) {
        super.setViewPageShowParameter(showParameter);
        showParameter.setFormId("mobsp_quonotice_view");
    }

}
