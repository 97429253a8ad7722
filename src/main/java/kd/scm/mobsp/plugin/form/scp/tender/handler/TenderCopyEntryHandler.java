/*
 * Handles a click that duplicates the selected quote row. It reads the detail value cached for the
 * view and deep-copies the row at the grid's current index through a JSON round trip. The copy is
 * marked new, keeps its source id, loses its own id and attachments, and is appended to the list.
 * The updated value is then written back to the page cache as JSON with its class name, and the
 * form is re-rendered and the view refreshed from it.
 */
package kd.scm.mobsp.plugin.form.scp.tender.handler;

import java.util.ArrayList;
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

public class TenderCopyEntryHandler implements ClickListener {
    private final TenderDetailPlugin plugin;

    public TenderCopyEntryHandler(TenderDetailPlugin plugin) {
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
        // The grid's current row index is used directly as the list index, so the grid rows must
        // be in the same order as quoteComponentEntries. An index of -1 or past the end throws.
        SrcPurListStandEntryResult copyEntry = dataList.get(currentRowIndex);
        String voStr = JsonUtils.serialize(copyEntry);
        //深拷贝防止影响原来的数据
        copyEntry = JsonUtils.deserialize(voStr, SrcPurListStandEntryResult.class);
        //新增报价信息，设置已保存信息以便后续处理
        copyEntry.setIsnew(true);
        // The source id must be saved before the id is reset. For example, a row with id 1001
        // becomes id 0 with copy_id 1001; swapping the two lines would store 0 as copy_id.
        copyEntry.setCopy_id(copyEntry.getId());
        copyEntry.setId(0L);
        // Attachments are not carried over, so the copy starts with empty id arrays and empty
        // lists for both purchaser and supplier files.
        copyEntry.setPurlistentry_fj_ids(new Long[0]);
        copyEntry.setPurlistentry_supfj_ids(new Long[0]);
        copyEntry.setPurlistentry_fj(new ArrayList<>());
        copyEntry.setPurlistentry_supfj(new ArrayList<>());

        // The copy goes to the end of the list, so it shows as the last grid row wherever its
        // source row was.
        dataList.add(copyEntry);

        IPageCache pageCache = view.getPageCache();
        pageCache.putBigObject("API_PAGE_CACHE_KEY", JsonUtils.serialize(tenderBillDetailVo));
        pageCache.put("API_MAPPING_CLASS_NAME", tenderBillDetailVo.getClass().getName());
        MobileApiRendererUtils.renderData(plugin, tenderBillDetailVo, -1);
        plugin.setViewFromData(tenderBillDetailVo);
    }
}
