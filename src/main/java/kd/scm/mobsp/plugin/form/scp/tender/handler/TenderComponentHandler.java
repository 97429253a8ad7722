/*
 * Fills in a tender detail value after it is loaded. It walks the value's template entries and,
 * for each entry whose business object key is in a fixed map, builds the mapped component class by
 * reflection. Each component gets the entry and the whole detail value, fetches one result through
 * the mobile API utilities and receives that result back. A null template list ends the work at
 * once, and entries with unmapped keys are skipped.
 */
package kd.scm.mobsp.plugin.form.scp.tender.handler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.scm.mobsp.common.entity.componentvo.BillTemplateEntry;
import kd.scm.mobsp.plugin.form.scp.tender.component.AbstractTenderComponent;
import kd.scm.mobsp.plugin.form.scp.tender.component.PurFileComponent;
import kd.scm.mobsp.plugin.form.scp.tender.component.SrcPurListStandComponent;
import kd.scm.mobsp.plugin.form.scp.tender.component.SupFileComponent;
import kd.scm.mobsp.plugin.form.scp.tender.consts.TenderConst;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderDetailVo;
import kd.scmc.msmob.mvccore.IMobileApiResultHandler;
import kd.scmc.msmob.mvccore.MobileApiUtils;
import kd.scmc.msmob.mvccore.MobileReflectionUtils;

public class TenderComponentHandler implements IMobileApiResultHandler<TenderDetailVo> {
    /**
     * Keyed by a template entry's business object value, with three keys each naming a component
     * class. It is written only in the static block, so every later call only reads it.
     */
    private static final Map<String, Class<? extends AbstractTenderComponent>> components = new HashMap<>();

    static {
        components.put(TenderConst.QUOTE_COMPONENT, SrcPurListStandComponent.class);
        components.put(TenderConst.SUP_FILE_COMPONENT, SupFileComponent.class);
        components.put(TenderConst.PUR_FILE_COMPONENT, PurFileComponent.class);
    }

    @Override
    public void handle(TenderDetailVo value) {
        List<BillTemplateEntry> templateEntries = value.getTemplateEntries();
        if (templateEntries == null) {
            return;
        }
        for (BillTemplateEntry templateEntry : templateEntries) {
            // Keys are matched exactly, so an entry whose value is not one of the three constants
            // finds null and is skipped.
            Class<? extends AbstractTenderComponent> tenderComponentClass = components.get(templateEntry.getTmp_bizobject());
            if (tenderComponentClass == null) {
                continue;
            }
            // 实例化
            AbstractTenderComponent abstractTenderComponent = MobileReflectionUtils.newInstance(tenderComponentClass);
            //初始化对象属性
            abstractTenderComponent.setTemplateEntry(templateEntry);
            // Both the entry and the detail value are set before the instance is handed to
            // getSingleData as the request object. A new instance per entry means no state carries
            // from one entry to the next.
            abstractTenderComponent.setDetailVo(value);

            //执行服务调用
            Object singleData = MobileApiUtils.getSingleData(abstractTenderComponent, null);
            abstractTenderComponent.handleResult(singleData);
        }
    }
}
