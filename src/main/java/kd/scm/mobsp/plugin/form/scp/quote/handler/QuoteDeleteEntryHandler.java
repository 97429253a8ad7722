/*
 * Removes the selected quote entry row from the cached bill VO. It then writes the VO back to the
 * page cache and re-renders the whole page. This is the same cache-then-render sequence that the
 * copy handler uses.
 */
package kd.scm.mobsp.plugin.form.scp.quote.handler;

import java.util.EventObject;

import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.control.events.ClickListener;
import kd.scm.mobsp.plugin.form.scp.quote.QuoteDetailPlugin;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteBillDetailVo;
import kd.scmc.msmob.mvccore.JsonUtils;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;

public class QuoteDeleteEntryHandler implements ClickListener {
    private final QuoteDetailPlugin plugin;

    public QuoteDeleteEntryHandler(QuoteDetailPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void click(EventObject evt) {
        IFormView view = plugin.getView();
        QuoteBillDetailVo quoteBillDetailVo = MobileApiRendererUtils.getCachedObject(view);
        int currentRowIndex = view.getModel().getEntryCurrentRowIndex("entryentity");
        // The int argument picks List.remove(int index), which removes by position and shifts
        // every later row up by one.
        quoteBillDetailVo.getEntryentity().remove(currentRowIndex);
        // 缓存数据
        IPageCache pageCache = view.getPageCache();
        pageCache.putBigObject("API_PAGE_CACHE_KEY", JsonUtils.serialize(quoteBillDetailVo));
        pageCache.put("API_MAPPING_CLASS_NAME", quoteBillDetailVo.getClass().getName());
        // 渲染到页面上，刷新整页
        MobileApiRendererUtils.renderData(plugin, quoteBillDetailVo, -1);
        plugin.setViewFromData(quoteBillDetailVo);
    }
}
