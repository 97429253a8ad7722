/*
 * Lists invoice types limited to those whose application field includes the basedata numbered PUR.
 */
package kd.scm.mobsp.plugin.form.scp.register.input.anonymous;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class InvoiceHandler extends AbstractAnonymousPageHandler {

    public InvoiceHandler() {
        super("bd_invoicetype");
    }

    @Override
    protected List<QFilter> getFilters(AbstractFormPlugin plugin) {
        QFilter[] purFilters = new QFilter[]{new QFilter(
                "bd_applicationfield.fbasedataId.number", "=", "PUR")};
        // Runs a separate query first to find the matching invoice types, because the filter goes
        // through the application field.
        DynamicObjectCollection query = QueryServiceHelper.query(
                "bd_invoicetype", "id,number,name,bd_applicationfield", purFilters);
        // The ids become an "in" filter on id, so the base load still applies the status, enable
        // and name filters on top.
        List<Long> ids = query.stream().map(x -> x.getLong("id")).collect(Collectors.toList());
        List<QFilter> filterList = new ArrayList<>();
        filterList.add(new QFilter("id", "in", ids));
        return filterList;
    }
}
