/*
 * Mobile view page built on the bill-info template. The page loads with the filter constructor's
 * load-with-permission flag off. It optionally toggles the tabpageap2 tab from a caller-supplied
 * parameter. It also fills the htmlap control with the content field of the record whose id is the
 * model's billid, in the entity named by the model's pcentitykey. Attachments come from the
 * sou_notice entity.
 */
package kd.scm.mobsp.plugin.form.scp.quonotice;

import java.util.EventObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.control.Html;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpQuoNoticeBillInfoTplPlugin;
import kd.scmc.msmob.common.consts.FilterConstructor;

public class MobSpQuoNoticeViewPlugin extends MobScpQuoNoticeBillInfoTplPlugin{
    private static final String CONTENT = "content";

    @Override
    public FilterConstructor getFilterConstructor(FilterConstructor filterConstructor) {
        filterConstructor = super.getFilterConstructor(filterConstructor);
        // The flag is cleared after the template has configured the constructor, so the template's
        // own settings cannot turn it back on.
        filterConstructor.setLoadWithPermission(false);
        return filterConstructor;
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);

        setVisibleOfOtherInformation();

        // 设置HTML控件
        long billId = (long) getModel().getValue("billid");
        String pcEntityKey = (String) getModel().getValue("pcentitykey");
        DynamicObject contentHtml = getContentHtml(billId, pcEntityKey);
        if (contentHtml != null) {
            Html htmlLap = this.getView().getControl("htmlap");
            String htmlString = contentHtml.getString(CONTENT);
            htmlLap.setConent(htmlString);
        }

    }

    protected String getAttachmentEntityKey() {
        return "sou_notice";
    }

    public static final String VISIBLE_OF_OTHER_INFORMATION = "visibleOfOtherInformation";

    /**
     * The tab keeps its form default when there is no show parameter or no
     * visibleOfOtherInformation entry. A present entry must be a Boolean, or the cast fails.
     */
    private void setVisibleOfOtherInformation() {
        FormShowParameter formShowParameter = this.getView().getFormShowParameter();
        if(formShowParameter == null) {
            return;
        }
        Object visibleOfOtherInformation = formShowParameter.getCustomParam(VISIBLE_OF_OTHER_INFORMATION);
        if (visibleOfOtherInformation == null) {
            return;
        }
        this.getView().setVisible((Boolean)visibleOfOtherInformation, "tabpageap2");
    }

    /**
     * Reads only the content field of the single row whose id equals billId. The caller treats a
     * null result as having no content to show.
     */
    private DynamicObject getContentHtml(long billId, String pcEntityKey) {
        return BusinessDataServiceHelper.loadSingle(pcEntityKey,
                CONTENT, new QFilter[] { new QFilter("id", "=", billId) });
    }
}
