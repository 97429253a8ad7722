/*
 * Lists assistant-data entries from the group numbered companytrade, on top of the base handler's
 * status, enable and name filters.
 */
package kd.scm.mobsp.plugin.form.scp.register.input.anonymous;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 行业处理器
 */
public class IndustryTypeHandler extends AbstractAnonymousPageHandler {

    public IndustryTypeHandler() {
        super("bos_assistantdata_detail");
    }

    @Override
    protected List<QFilter> getFilters(AbstractFormPlugin plugin) {
        // Looks up the group record by its number, once per list fill, because only its primary
        // key is used for filtering.
        QFilter filter = new QFilter("number", "=", "companytrade");
        DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingle(
                "bos_assistantdatagroup", "id,number", new QFilter[]{filter});
        List<QFilter> filterList = new ArrayList<>();
        // 过滤到只显示行业类型的内容
        filterList.add(new QFilter("group", "=", dynamicObject.getPkValue()));
        return filterList;
    }
}
