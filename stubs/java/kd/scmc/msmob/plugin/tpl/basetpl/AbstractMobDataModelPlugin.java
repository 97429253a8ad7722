// Stand-in for the mobile template framework: the base of template pages backed by a PC entity; loads the PC bills
// (curData) that the page's FilterConstructor selects, the PC entity coming from the form's data source mapping.
package kd.scmc.msmob.plugin.tpl.basetpl;

import java.util.EventObject;
import java.util.Map;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.scmc.msmob.business.helper.PermissionHelper;
import kd.scmc.msmob.common.consts.FilterConstructor;
import kd.scmc.msmob.common.utils.MetaUtils;
import kd.scmc.msmob.pojo.DataSourceConfig;
import kd.scmc.msmob.pojo.PropertyNode;
import kd.scmc.msmob.service.mservice.baseset.IDataSourceConfigService;
import kd.scmc.msmob.service.mservice.baseset.impl.DataSourceConfigServiceImpl;

public class AbstractMobDataModelPlugin extends AbstractMobBillPlugIn {

    protected static final String VIEW_PERM = "47150e89000000ac";
    protected static final String MODIFY_PERM = "4715a0df000000ac";

    /** The loaded PC bills; curData[0] is the bill of a single-bill page. */
    protected DynamicObject[] curData;

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        curData = loadPcData(new FilterConstructor(), null);
    }

    /** The filters of the load; pages add theirs and may switch the default permission filter off. */
    public FilterConstructor getFilterConstructor(FilterConstructor filterConstructor) {
        return filterConstructor;
    }

    public void updateData() {
        curData = loadPcData(new FilterConstructor(), null);
    }

    /** The PC bills the page's filters select; with the default permission only for a user who may view the PC entity. */
    protected DynamicObject[] loadPcData(FilterConstructor filterConstructor, String orderBy) {
        FilterConstructor constructor = getFilterConstructor(filterConstructor);
        if (constructor.isLoadWithPermission() && !PermissionServiceHelper.checkPermission(RequestContext.get().getCurrUserId(),
                getPcAppId(), getPcEntityKey(), VIEW_PERM)) {
            return new DynamicObject[0];
        }
        Map<String, PropertyNode> fieldMapping = getDataSourceConfig().getFieldMapping();
        QFilter[] filters = constructor.getFilters().stream().map(f -> f.toQFilter(fieldMapping)).toArray(QFilter[]::new);
        return BusinessDataServiceHelper.load(getPcEntityKey(), "", filters, orderBy);
    }

    protected boolean hasModifyPerm(DynamicObject bill) {
        return PermissionHelper.checkPermission(bill.getLong("org"), getPcAppId(), getPcEntityKey(), MODIFY_PERM);
    }

    public IDataSourceConfigService getDataSourceConfigService() {
        return new DataSourceConfigServiceImpl();
    }

    protected DataSourceConfig getDataSourceConfig() {
        return getDataSourceConfigService().getDataSourceConfig(getView().getEntityId());
    }

    public String getPcEntityKey() {
        return getDataSourceConfig().getPcEntityKey();
    }

    public String getPcAppId() {
        return MetaUtils.getPcAppId(getPcEntityKey());
    }
}
