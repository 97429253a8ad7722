/*
 * Receivables-notice view that, after the parent loads the bill, writes the entry count into the
 * mldetails_label title and shows or hides the due-date and expected-date labels on the card-entry
 * rows. It also listens to the card entry's pager, so each page click reruns the label visibility
 * for only the rows on the page being shown.
 */
package kd.scm.mobsp.plugin.form.scp.receivablesnotice;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.cardentry.CardEntry;
import kd.bos.form.events.PagerClickEvent;
import kd.bos.form.events.PagerClickListener;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillInfoTplPlugin;
import kd.scmc.msmob.common.utils.MobileControlUtils;

/**
 * @Description 收票通知单查看界面拦截器
 */
public class ReceivablesNoticeViewPlugin extends MobScpBillInfoTplPlugin implements IReceivablesNoticePagePlugin, PagerClickListener {

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // 给分录注册分页监听
        CardEntry cardEntry = (CardEntry) this.getControl(this.getEntryEntity());
        // Without this registration, pagerClick receives no page events from this card entry, and
        // labels on later pages are not refreshed.
        cardEntry.addPagerClickListener(this);
    }

    @Override
    public void initBillInfo() {
        super.initBillInfo();
        setEntryTitle();
        setEntryLabelVisible();
    }

    /**
     * 设置分录标签文字是否可见
     */
    private void setEntryLabelVisible() {
        CardEntry cardEntry = (CardEntry) this.getControl(this.getEntryEntity());
        DynamicObject[] entryArr = cardEntry.getEntryData().getDataEntitys();
        Map<String, String> fieldToLabelKey = getFieldToLabelKey();
        // Covers the whole entry on first load, passing 0 and the total row count.
        MobileControlUtils.setEntryLabelVisible(cardEntry, fieldToLabelKey, 0, entryArr.length);
    }

    private Map<String, String> getFieldToLabelKey() {
        // Maps each entry field to the label control whose visibility MobileControlUtils sets for
        // it.
        Map<String, String> fieldToLabelKey = new HashMap<>(16);
        fieldToLabelKey.put("duedate", "duedatelabel");
        fieldToLabelKey.put("entryexpectdate", "entryexpectdatelabel");
        return fieldToLabelKey;
    }

    /**
     * 设置分录标题
     */
    private void setEntryTitle() {
        IDataModel model = this.getModel();
        int entryRowCount = model.getEntryRowCount(getEntryEntity());
        // The localized template is filled with the model's row count, e.g. 5 rows fill %s with 5.
        String entryLabelText = String.format(ResManager.loadKDString("分录信息（共%s条）", "EntryRowCount", "scm-mobsp-form"), entryRowCount);
        kd.scm.mobsp.common.utils.MobileControlUtils.updateLabelText(this.getView(), "mldetails_label", entryLabelText);
    }

    /**
     * 分页显示时，对动态表单标签进行分页处理，保持动态表单标签与分录数据长度一致
     * @param e 指定单击分页控件后所触发的事件
     */
    @Override
    public void pagerClick(PagerClickEvent e) {
        CardEntry cardEntry = (CardEntry) this.getControl(this.getEntryEntity());
        DynamicObject[] entryArr = cardEntry.getEntryData().getDataEntitys();
        int pageSize = e.getPageRows();
        int totalRows = entryArr.length;
        int currPageNum = e.getCurrentPageIndex();
        // Page indexes start at 1: with 10 rows per page and 23 rows, page 3 starts at index 20,
        // endRowSeq is capped at 23 and endRowIndex is 22, so the last partial page stays inside
        // the array.
        int startRowIndex = pageSize * (currPageNum - 1);
        int endRowSeq = startRowIndex + pageSize > totalRows ? totalRows : startRowIndex + pageSize;
        int endRowIndex = endRowSeq - 1;
        Map<String, String> fieldToLabelKey = getFieldToLabelKey();
        MobileControlUtils.setEntryLabelVisible(cardEntry, fieldToLabelKey, startRowIndex, endRowIndex);
    }

}
