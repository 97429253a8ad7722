/*
 * Fills a quote bill detail VO with component data named by its template entries. For each entry
 * whose business-object key is registered, it creates a fresh component by reflection, hands it
 * the entry and the VO, fetches one result with a null search parameter and lets the component
 * write that result back into the VO. Entries with unregistered keys are skipped, and a null
 * template list leaves the VO untouched.
 */
package kd.scm.mobsp.plugin.form.scp.quote.component;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.scm.mobsp.common.entity.componentvo.BillTemplateEntry;
import kd.scm.mobsp.plugin.form.scp.quote.consts.QuoteConst;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteBillDetailVo;
import kd.scmc.msmob.mvccore.IMobileApiResultHandler;
import kd.scmc.msmob.mvccore.MobileApiUtils;
import kd.scmc.msmob.mvccore.MobileReflectionUtils;

/**
 * 报价单组件处理
 *
 */
public class QuoteComponentHandler implements IMobileApiResultHandler<QuoteBillDetailVo> {
    // 设计元数据 -> 组件
    private static final Map<String, Class<? extends AbstractQuoteComponent>> components = new HashMap<>();

    static {
        // 采购清单组件
        components.put(QuoteConst.COMPONENT_ENTITY, SrcPurListStandComponent.class);
    }

    @Override
    public void handle(QuoteBillDetailVo value) {
        List<BillTemplateEntry> tplentry = value.getTplentry();
        if (tplentry == null) {
            return;
        }

        for (BillTemplateEntry entry : tplentry) {
            Class<? extends AbstractQuoteComponent> quoteComponentClass = components.get(entry.getTmp_bizobject());
            // 未找到组件，继续循环
            if (quoteComponentClass == null) {
                continue;
            }

            // A new component per entry, so the template entry set below never carries over
            // between entries.
            AbstractQuoteComponent abstractQuoteComponent = MobileReflectionUtils.newInstance(quoteComponentClass);
            abstractQuoteComponent.setTemplateEntry(entry);
            abstractQuoteComponent.setDetailVo(value);
            Object singleData = MobileApiUtils.getSingleData(abstractQuoteComponent, null);
            abstractQuoteComponent.handleResult(singleData);
        }
    }
}
