/*
 * Lists organisations limited to the ids returned by the audit-org filter helper.
 */
package kd.scm.mobsp.plugin.form.scp.register.input.anonymous;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.orm.query.QFilter;
import kd.scm.common.util.SrmCommonUtil;

public class OrgHandler extends AbstractAnonymousPageHandler {

    public OrgHandler() {
        super("bos_org");
    }

    @Override
    protected List<QFilter> getFilters(AbstractFormPlugin plugin) {
        // The plugin here is the selection page passed by AnonymousF7PagePlugin, so the model read
        // is that page's model.
        Map<String, Object> resultMap = SrmCommonUtil.getAuditOrgFilter(plugin.getView().getModel());
        // The helper returns a map whose succed flag, when true, means message holds a QFilter.
        // That filter's value is the id list, which is wrapped again as an "in" filter on id.
        if ((Boolean)resultMap.get("succed")) {
            List idList = (List)((QFilter)resultMap.get("message")).getValue();
            List<QFilter> filterList = new ArrayList<>();
            filterList.add(new QFilter("id", "in", idList));
            return filterList;
        } else {
            // On failure the message text is shown as a tip, and null is returned so the base
            // handler lists nothing.
            plugin.getView().showTipNotification(resultMap.get("message").toString());
        }
        return null;
    }

}
