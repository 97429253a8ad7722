/*
 * Base for the tender detail page's data components. Each subclass names an open API source and
 * builds its query from the shared detail vo. It then writes the typed result of type M back into
 * that same vo through handleResult.
 */
package kd.scm.mobsp.plugin.form.scp.tender.component;

import kd.scm.mobsp.common.entity.componentvo.BillTemplateEntry;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderDetailVo;
import kd.scmc.msmob.mvccore.IMobileApiSearch;

public abstract class AbstractTenderComponent <M> implements IMobileApiSearch<M> {
    /**
     * 模板单据体
     */
    public BillTemplateEntry templateEntry;

    /**
     * 详情页vo
     */
    public TenderDetailVo detailVo;


    public BillTemplateEntry getTemplateEntry() {
        return templateEntry;
    }

    public void setTemplateEntry(BillTemplateEntry templateEntry) {
        this.templateEntry = templateEntry;
    }

    public TenderDetailVo getDetailVo() {
        return detailVo;
    }

    public void setDetailVo(TenderDetailVo detailVo) {
        this.detailVo = detailVo;
    }

    /**
     * 处理结果并放入vo中
     */
    public abstract void handleResult(M result);
}
