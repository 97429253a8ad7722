/*
 * Loads the records of one entity type for the mobile selection page and writes the chosen record
 * back to the field on the parent form. getDisplayItems combines the extra filters from getFilters
 * with a name "like" filter and fixed status and enable filters. It loads the id and name of up to
 * 500 rows, ordered by id, and maps each row to an AnonymousInfoDisplayItem. onSelected loads the
 * full record through getSelectedObject and sets it on the parent view's model, or sets null when
 * nothing is selected. Subclasses supply only the entity type and, where needed, extra filters.
 */
package kd.scm.mobsp.plugin.form.scp.register.input.anonymous;

import java.util.ArrayList;
import java.util.List;

import kd.bos.bill.AbstractBillPlugIn;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractAnonymousPageHandler implements AnonymousPageHandler {

    /**
     * Upper bound on the rows one getDisplayItems call returns.
     */
    private static final int DEFAULT_SIZE = 500;
    protected final String entityType;

    protected AbstractAnonymousPageHandler(String entityType){
        this.entityType = entityType;
    }

    /**
     * 附加过滤条件，子类可按需要重写
     */
    protected List<QFilter> getFilters(AbstractFormPlugin plugin) {
        // The default adds no extra restriction. A subclass that returns null makes
        // getDisplayItems return an empty list without querying.
        return new ArrayList<>();
    }

    @Override
    public List<AnonymousInfoDisplayItem> getDisplayItems(String searchText, AbstractFormPlugin plugin) {

        String fieldIds = StringUtils.joinWith(",", "id", "name");
        List<QFilter> filterList = new ArrayList<>();
        List<QFilter> subclassFilters = getFilters(plugin);
        // A null from getFilters is a refusal: no load is made and an empty list is returned, as
        // OrgHandler does when its org filter fails.
        if (subclassFilters != null){
            filterList.addAll(subclassFilters);
        }else {
            return new ArrayList<>();
        }
        // Null or empty search text adds no name filter, so every row passing the other filters is
        // listed.
        if (StringUtils.isNotEmpty(searchText)) {
            QFilter qFilter = QFilter.like("name", searchText);
            filterList.add(qFilter);
        }


        // Only records with status C and enable 1 are offered, whatever the subclass filters
        // allow.
        QFilter statusFilter = new QFilter("status", "=", "C");
        filterList.add(statusFilter);

        QFilter enableFilter = new QFilter("enable", "=", "1");
        filterList.add(enableFilter);

        QFilter[] qFilters = filterList.toArray(new QFilter[filterList.size()]);

        // Only id and name are loaded, which is all the display items use. Rows are sorted by id
        // and capped at DEFAULT_SIZE.
        DynamicObject[] result = BusinessDataServiceHelper.load(entityType, fieldIds, qFilters, "id", DEFAULT_SIZE);

        // 将取出的数据转换为中间对象返回
        List<AnonymousInfoDisplayItem> infoDisplayItems = new ArrayList<>(result.length);
        for (int i = 0; i < result.length; i++) {
            DynamicObject dynamicObject = result[i];
            AnonymousInfoDisplayItem item = new AnonymousInfoDisplayItem();
            item.setDisplayText(dynamicObject.getString("name"));
            item.setId(dynamicObject.getLong("id"));
            infoDisplayItems.add(item);
        }

        return infoDisplayItems;
    }

    @Override
    public void onSelected(AnonymousInfoDisplayItem selected, String fieldName, AbstractBillPlugIn abstractBillPlugIn) {
        IFormView parentView = abstractBillPlugIn.getView().getParentView();
        // A null item (the clear button) clears the parent field. Otherwise the whole record is
        // loaded by id, so the basedata field receives a full object rather than the bare id.
        DynamicObject selectedObject = selected == null ? null : getSelectedObject(selected.getId());
        parentView.getModel().setValue(fieldName, selectedObject);
        // Refreshes the parent so the new value shows while the selection page closes.
        parentView.updateView();
    }

    /**
     * 获取选中的对象
     * @param id id
     * @return DynamicObject
     */
    public DynamicObject getSelectedObject(long id) {
        DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingle(id, entityType);
        return dynamicObject;
    }
}
