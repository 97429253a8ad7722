/*
 * Handles a click that removes the selected quote row. It takes the detail value cached for the
 * view and removes the entry at the grid's current row index. It then stores the whole value back
 * in the page cache under the same two keys the copy handler uses, re-renders the form and
 * refreshes the view from it.
 */
package kd.scm.mobsp.plugin.form.scp.tender.handler;

import java.util.EventObject;
import java.util.List;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.control.events.ClickListener;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandEntryResult;
import kd.scm.mobsp.plugin.form.scp.tender.TenderDetailPlugin;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderDetailVo;
import kd.scmc.msmob.mvccore.JsonUtils;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;

public class TenderDeleteEntryHandler implements ClickListener {
    private final TenderDetailPlugin plugin;

    public TenderDeleteEntryHandler(TenderDetailPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void click(EventObject evt) {
        IFormView view = plugin.getView();
        TenderDetailVo tenderBillDetailVo = MobileApiRendererUtils.getCachedObject(view);
        IDataModel model = view.getModel();
        //获取当前选中分录行
        int currentRowIndex = model.getEntryCurrentRowIndex("entryentity");
        List<SrcPurListStandEntryResult> dataList = tenderBillDetailVo.getQuoteComponentEntries();
        //删除分录
        dataList.remove(currentRowIndex);
        IPageCache pageCache = view.getPageCache();
        pageCache.putBigObject("API_PAGE_CACHE_KEY", JsonUtils.serialize(tenderBillDetailVo));
        pageCache.put("API_MAPPING_CLASS_NAME", tenderBillDetailVo.getClass().getName());
        MobileApiRendererUtils.renderData(plugin, tenderBillDetailVo, -1);
        plugin.setViewFromData(tenderBillDetailVo);
    }
}
