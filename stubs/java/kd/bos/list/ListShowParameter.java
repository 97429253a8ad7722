// Stand-in for the host platform: what a list or base-data picker opens, with its filter.
package kd.bos.list;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.FormShowParameter;
import kd.bos.orm.query.QFilter;

public class ListShowParameter extends FormShowParameter {

    /** The filters of a list. */
    public static class ListFilterParameter {
        private final List<QFilter> filters = new ArrayList<>();

        public void setFilter(QFilter filter) {
            filters.clear();
            if (filter != null) {
                filters.add(filter);
            }
        }

        public List<QFilter> getQFilters() {
            return filters;
        }
    }

    private final ListFilterParameter listFilterParameter = new ListFilterParameter();
    private String billFormId;
    private String appId;

    public ListFilterParameter getListFilterParameter() {
        return listFilterParameter;
    }

    public String getBillFormId() {
        return billFormId;
    }

    public void setBillFormId(String billFormId) {
        this.billFormId = billFormId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
