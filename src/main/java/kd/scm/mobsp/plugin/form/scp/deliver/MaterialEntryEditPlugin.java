/*
 * Edits one material line of a delivery bill on mobile and writes each changed field back into the
 * parent bill page. The line's row index comes from the page cache; a changed field listed in
 * MODEL_FIELD_KEYS is set on that row of the parent model, and the parent entry grid is refreshed.
 * A quantity change is also written into the PC bill and compared against the source order,
 * raising an OK/Cancel confirm when the cumulative delivery would exceed it.
 */
package kd.scm.mobsp.plugin.form.scp.deliver;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Optional;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.scm.mobsp.business.helper.SaloutStockChangedHandler;
import kd.scm.scp.common.util.ScpBillUtil;
import kd.scmc.msmob.business.helper.DataSourceConfigHelper;
import kd.scmc.msmob.plugin.tpl.basetpl.IMobBillEditable;
import kd.scmc.msmob.plugin.tpl.basetpl.MobBillInfoTplPlugin;
import kd.scmc.msmob.pojo.DataSourceConfig;
import kd.scmc.msmob.service.mservice.baseset.impl.DataSourceConfigServiceImpl;

/**
 * 发货单物料行编辑插件
 *
 *
 */

//接口实现
//1.送货单页面接口ISaleOutStockPagePlugin
//2.编辑接口IMobBillEditable

public class MaterialEntryEditPlugin extends MaterialEntryViewPlugin implements ISaleOutStockPagePlugin, IMobBillEditable {

    /**
     * Registers the shared delivery property-change handler, the same one the bill edit plugin
     * registers.
     */
    public MaterialEntryEditPlugin() {
        registerPropertyChangedHandler(new SaloutStockChangedHandler());
    }

    private static final Log LOG = LogFactory.getLog(MobBillInfoTplPlugin.class);
    private static final String ROW_IDENTIFIER = "row";

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        String fieldKey = e.getProperty().getName();
        // 获取分录页面带过来参数中当前编辑的行索引
        String rowIndexText = this.getPageCache().get(ROW_IDENTIFIER);
        // Integer.parseInt throws if the row key is missing or not numeric, so the page must have
        // been opened with a row index.
        int row = Integer.parseInt(rowIndexText);
        // 获取用户修改的值
        Object value = e.getChangeSet()[0].getNewValue();
        // 获取移动端的模型（IDataModel）
        IDataModel model = this.getParentModel();
        IFormView view = this.getParentView();

        // 根据字段key修改主单分录数据
        Optional<String> modelKeyOpt = Arrays.stream(MODEL_FIELD_KEYS).filter(s -> s.equals(fieldKey)).findAny();
        if (modelKeyOpt.isPresent()) {
            model.beginInit();
            model.setValue(fieldKey, value, row);
            if (fieldKey.equals(QUANTITY_FIELD)) {
                checkQuantity(value, row);
            }
            model.endInit();
            view.updateView("entryentity");
        }
    }

    private void checkQuantity(Object value, int row) {
        if (value == null) {
            LOG.warn("行标为{}的物料的数量为空。", row);
            return;
        }
        BigDecimal newValue = (BigDecimal) value;

        DataSourceConfigServiceImpl dsConfigSvc = new DataSourceConfigServiceImpl();
        // The mobile entry key is mapped to the PC entry key through the data source config of the
        // edit form.
        DataSourceConfig dataSourceConfig = dsConfigSvc.getDataSourceConfig(this.getBillEditFormKey());

        String mobEntryKey = getEntryEntity();
        String pcEntryKey = DataSourceConfigHelper.getPcEntryKey(dataSourceConfig, mobEntryKey);

        DynamicObject pcEntityDy = this.getBill();
        DynamicObjectCollection entryColl = pcEntityDy.getDynamicObjectCollection(pcEntryKey);

        // The mobile row index is used directly as the PC row index, and get throws if the PC
        // collection has fewer rows.
        DynamicObject entryRow = entryColl.get(row);

        // 将新值设置到数据模型中并进行数量检查
        entryRow.set(QUANTITY_FIELD, newValue);
        // The helper checks the PC bill with the updated row against the source order, and the
        // confirm's callback id matches SaloutStockBillEditPlugin.CFM_CALLBACK_CHECKQTY.
        boolean beyond = ScpBillUtil.compareQtyAndSumQty(pcEntityDy, row);
        if (beyond) {
            String confirmText = ResManager.loadKDString("累计发货数量将大于源订单数量，请确认是否超额。",
                    "MaterialEntryEditPlugin_checkQuantity_0", "scm-mobsp-form", new Object[0]);
            this.getView().showConfirm(confirmText, MessageBoxOptions.OKCancel,
                    new ConfirmCallBackListener("cfm_callback_checkqty"));
        }
    }
}
