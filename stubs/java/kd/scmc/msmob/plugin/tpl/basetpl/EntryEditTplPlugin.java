// Stand-in for the mobile template framework: the page of one entry row of a bill page (custom parameter "row"):
// shows the getFieldKeys() values of that row of the PC bill's entry, and moves to the next (godownuo) or previous
// (goupop) row. The PC bill is the parent page's; on an edit page (IMobBillEditable) a field change goes through the
// parent page's recalculation with this page's handlers.
package kd.scmc.msmob.plugin.tpl.basetpl;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.bos.form.control.Control;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.mvc.form.MobileFormView;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scmc.msmob.business.helper.change.handler.IPropertyChangedHandler;
import kd.scmc.msmob.pojo.EntryMappingRelationship;
import kd.scmc.msmob.service.mservice.baseset.impl.DataSourceConfigServiceImpl;

public abstract class EntryEditTplPlugin extends AbstractMobBillPlugIn {

    private static final String ROW = "row";
    private static final String NEXT = "godownuo";
    private static final String PREVIOUS = "goupop";

    private final List<IPropertyChangedHandler> handlers = new ArrayList<>();

    public void registerPropertyChangedHandler(IPropertyChangedHandler handler) {
        handlers.add(handler);
    }

    public abstract String getEntryEntity();

    public abstract List<String> getFieldKeys();

    /** The PC entry of the rows: the one the parent page's mapping gives for getEntryEntity(), else the same key. */
    protected String getPcEntryName() {
        for (EntryMappingRelationship mapping : new DataSourceConfigServiceImpl().getDataSourceConfig(getParentView().getEntityId())
                .getEntryMappingRelationships()) {
            if (mapping.getMobEntryKey().equals(getEntryEntity())) {
                return mapping.getPcEntryKey();
            }
        }
        return getEntryEntity();
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        addClickListeners(NEXT, PREVIOUS);
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        showRow(Integer.parseInt(String.valueOf(getView().getFormShowParameter().getCustomParam(ROW))));
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);
        String key = ((Control) evt.getSource()).getKey();
        if (NEXT.equals(key) || PREVIOUS.equals(key)) {
            int row = Integer.parseInt(getPageCache().get(ROW)) + (NEXT.equals(key) ? 1 : -1);
            if (row >= 0 && row < getParentModel().getEntryRowCount(getEntryEntity())) {
                showRow(row);
            }
        }
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        MobBillInfoTplPlugin parent = getParentPlugin();
        if (this instanceof IMobBillEditable && parent != null) {
            int row = Integer.parseInt(getPageCache().get(ROW));
            parent.recalculate(e, row, handlers);
            showRow(row);
        }
    }

    private MobBillInfoTplPlugin getParentPlugin() {
        for (AbstractFormPlugin plugin : ((MobileFormView) getParentView()).getPlugins()) {
            if (plugin instanceof MobBillInfoTplPlugin) {
                return (MobBillInfoTplPlugin) plugin;
            }
        }
        return null;
    }

    private void showRow(int row) {
        getPageCache().put(ROW, String.valueOf(row));
        DynamicObject pcRow = getBill().getDynamicObjectCollection(getPcEntryName()).get(row);
        getModel().beginInit();
        for (String key : getFieldKeys()) {
            getModel().setValue(key, pcRow.get(key));
        }
        getModel().endInit();
    }

    public IFormView getParentView() {
        return getView().getParentView();
    }

    public IDataModel getParentModel() {
        return getParentView().getModel();
    }

    /** The PC bill of the parent page. */
    public DynamicObject getBill() {
        MobBillInfoTplPlugin parent = getParentPlugin();
        return parent != null ? parent.getBill()
                : BusinessDataServiceHelper.loadSingle(getParentModel().getValue("billid"), (String) getParentModel().getValue("pcentitykey"));
    }
}
