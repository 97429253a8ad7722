/*
 * Base for components that fetch extra data for a quote bill detail through the mobile API search
 * contract: a handler sets the template entry and detail VO on each instance, fetches a result
 * typed M and passes it to handleResult, which is package-private so only classes in this package
 * can call or override it.
 */
package kd.scm.mobsp.plugin.form.scp.quote.component;

import kd.scm.mobsp.common.entity.componentvo.BillTemplateEntry;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteBillDetailVo;
import kd.scmc.msmob.mvccore.IMobileApiSearch;

/**
 * 为报价单详情页面添加组件
 *
 */
public abstract class AbstractQuoteComponent<M> implements IMobileApiSearch<M> {
    protected BillTemplateEntry templateEntry;
    protected QuoteBillDetailVo detailVo;

    public BillTemplateEntry getTemplateEntry() {
        return templateEntry;
    }

    public void setTemplateEntry(BillTemplateEntry templateEntry) {
        this.templateEntry = templateEntry;
    }

    public QuoteBillDetailVo getDetailVo() {
        return detailVo;
    }

    public void setDetailVo(QuoteBillDetailVo detailVo) {
        this.detailVo = detailVo;
    }

    /**
     * 处理结果
     * @param value 结果参数值
     */
    abstract void handleResult(M value);
}
