/*
 * Duplicates the quote entry row the user has selected. It reads the cached bill VO from the
 * plugin's view and deep-copies that row. The copy is marked as a new, unsaved row, and its
 * attachments are cleared. The copy is appended to the entry list, the VO is written back to the
 * page cache, and the whole page is re-rendered from it.
 */
package kd.scm.mobsp.plugin.form.scp.quote.handler;

import java.util.ArrayList;
import java.util.EventObject;

import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.control.events.ClickListener;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandEntryResult;
import kd.scm.mobsp.plugin.form.scp.quote.QuoteDetailPlugin;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteBillDetailVo;
import kd.scmc.msmob.mvccore.JsonUtils;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;

public class QuoteCopyEntryHandler implements ClickListener {
    private final QuoteDetailPlugin plugin;

    public QuoteCopyEntryHandler(QuoteDetailPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void click(EventObject evt) {
        IFormView view = plugin.getView();
        QuoteBillDetailVo quoteBillDetailVo = MobileApiRendererUtils.getCachedObject(view);
        // The selected row of "entryentity" is used as an index into the VO's entry list, so the
        // list and the grid must be in the same order.
        int currentRowIndex = view.getModel().getEntryCurrentRowIndex("entryentity");
        SrcPurListStandEntryResult copyEntry = quoteBillDetailVo.getEntryentity().get(currentRowIndex);

        // 深拷贝
        String voStr = JsonUtils.serialize(copyEntry);
        // Round-tripping through JSON gives a separate object, so setting fields on the copy
        // leaves the source row untouched.
        copyEntry = JsonUtils.deserialize(voStr, SrcPurListStandEntryResult.class);

        // 设置为复制的新行
        copyEntry.setIsnew(true);
        // The source row's id is kept in copy_id before id is set to 0, the value that marks the
        // row as not yet saved.
        copyEntry.setCopy_id(copyEntry.getId());
        copyEntry.setId(0L);

        // 清空附件
        copyEntry.setPurlistentry_fj_ids(new Long[]{});
        copyEntry.setPurlistentry_supfj_ids(new Long[]{});
        copyEntry.setPurlistentry_fj(new ArrayList<>());
        copyEntry.setPurlistentry_supfj(new ArrayList<>());

        // The copy always goes to the end of the list, not next to its source row.
        quoteBillDetailVo.getEntryentity().add(copyEntry);
        // 缓存数据
        IPageCache pageCache = view.getPageCache();
        // Both the serialized VO and its class name are written back so the next handler that
        // reads the cache sees the added row.
        pageCache.putBigObject("API_PAGE_CACHE_KEY", JsonUtils.serialize(quoteBillDetailVo));
        pageCache.put("API_MAPPING_CLASS_NAME", quoteBillDetailVo.getClass().getName());
        // 渲染到页面上，刷新整页
        MobileApiRendererUtils.renderData(plugin, quoteBillDetailVo, -1);
        plugin.setViewFromData(quoteBillDetailVo);
    }
}
