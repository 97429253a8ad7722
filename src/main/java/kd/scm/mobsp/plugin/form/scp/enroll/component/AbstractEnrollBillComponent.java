/*
 * Base for components that each fetch one part of an enrollment bill. Each component holds the
 * bill's template entry and the shared detail object, and its handleResult stores the fetched
 * value back into that detail object. Subclasses read the detail object when building their query,
 * so it must be set first.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.component;

import kd.scm.mobsp.common.entity.componentvo.BillTemplateEntry;
import kd.scm.mobsp.plugin.form.scp.enroll.vo.EnrollBillDetailVo;
import kd.scmc.msmob.mvccore.IMobileApiSearch;

public abstract class AbstractEnrollBillComponent<M> implements IMobileApiSearch<M> {

    protected BillTemplateEntry templateEntry;
    protected EnrollBillDetailVo detailVo;

    public BillTemplateEntry getTemplateEntry() {
        return templateEntry;
    }

    public void setTemplateEntry(BillTemplateEntry templateEntry) {
        this.templateEntry = templateEntry;
    }

    public EnrollBillDetailVo getDetailVo() {
        return detailVo;
    }

    public void setDetailVo(EnrollBillDetailVo detailVo) {
        this.detailVo = detailVo;
    }

    public abstract void handleResult(M value);
}
