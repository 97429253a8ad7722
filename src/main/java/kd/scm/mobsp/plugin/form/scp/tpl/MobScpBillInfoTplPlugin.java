/*
 * Guards the opening of a mobile bill-detail form that is mapped to a PC bill. preOpenFormByLink
 * gets the bill id from the link or list parameters and loads the mapped PC entity. It cancels the
 * opening with a localized message when the form key, the id or the main organization is missing,
 * or when the user lacks the view permission in that organization. It also cancels when the
 * supplier data-permission service refuses the bill. On success the id is written back as the
 * billid parameter as a Long. initBillInfo and updateData run the parent logic and then call the
 * empty setLogStatus hook.
 */
package kd.scm.mobsp.plugin.form.scp.tpl;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.FormShowParameter;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scm.common.util.SupplierDataPermHelper;
import kd.scmc.msmob.business.helper.PermissionHelper;
import kd.scmc.msmob.common.utils.MetaUtils;
import kd.scmc.msmob.plugin.tpl.basetpl.scbill.ScBillInfoTplPlugin;

/**
 * @Description scp单据信息模板插件,用于某些PC端单据信息页面的移动化改造，业务插件继承此插件即可实现移动端单据信息界面 业务逻辑：
 *              1、用于实现承担角色PC端单据详情移动化机制； 2、在bos_mobile_datasource中配置PC端对应映射关系；
 */
public class MobScpBillInfoTplPlugin extends ScBillInfoTplPlugin {

    private static final Log LOG = LogFactory.getLog(MobScpBillInfoTplPlugin.class);

    @Override
    protected void preOpenFormByLink(PreOpenFormEventArgs e) {
        FormShowParameter formShowParameter = e.getFormShowParameter();
        String formKey = formShowParameter.getFormId();
        if(StringUtils.isEmpty(formKey)) {
            e.setCancel(true);
            String errMsg = ResManager.loadKDString("移动表单标识参数不能为空，请检查。", "MobScpBillInfoTplPlugin_3",
                    "scm-mobsp-form", new Object[]{});
            e.setCancelMessage(errMsg);
            return;
        }

        Object pkIdFromLink = formShowParameter.getCustomParam("pkId");
        Object pkIdFromList = formShowParameter.getCustomParam("billid");
        // The link parameter pkId takes priority over the list parameter billid; for example, pkId
        // null and billid "1001" give "1001".
        Object pkId = pkIdFromLink == null ? pkIdFromList : pkIdFromLink;
        // An id whose text is empty counts as missing, so the bill is reported as absent or
        // deleted.
        if(pkId == null || "".equals(pkId.toString())) {
            e.setCancel(true);
            String errMsg = ResManager.loadKDString("当前单据不存在或被删除，请检查。", "MobScpBillInfoTplPlugin_2", "scm-mobsp-form",
                    new Object[]{});
            e.setCancelMessage(errMsg);
            return;
        }
        // The data-source configuration for the mobile form key names the PC entity whose bill is
        // loaded and checked.
        String pcEntityKey = getDataSourceConfigService().getDataSourceConfig(formKey).getPcEntityKey();
        DynamicObject pcEntityDy = BusinessDataServiceHelper.loadSingle(pkId, pcEntityKey);
        DynamicObject mainOrg = pcEntityDy.getDynamicObject("org");
        String billNo = pcEntityDy.getString("billno");
        if (mainOrg == null) {
            e.setCancel(true);
            String errMsg = String.format(
                    ResManager.loadKDString("PC端单据“%1$s-%2$s”的主业务组织不能为空，请检查。", "MobScpBillInfoTplPlugin_0",
                            "scm-mobsp-form", new Object[]{}), pcEntityKey, billNo);
            e.setCancelMessage(errMsg);
            return;
        }
        // Permission is checked in the bill's main organization, under the PC app that owns the
        // entity, for the fixed permission item id.
        String pcAppId = MetaUtils.getPcAppId(pcEntityKey);
        Long orgId = mainOrg.getLong("id");
        boolean hasViewPerm = PermissionHelper.checkPermission(orgId, pcAppId, pcEntityKey, "47150e89000000ac");
        if (hasViewPerm) {
            Map<String,Object> resultMap;
            // Only quo_inquiry is checked per entry; every other entity is checked at bill level.
            if("quo_inquiry".equals(pcEntityKey)){
                // 询报价单详情需要调用供应商数据权限服务，进行再次验证子单据的分录权限
                resultMap = SupplierDataPermHelper.verifySupplierEntryDataPerm(pcEntityKey, pkId);
                LOG.info(ResManager.loadKDString("【MobScpBillInfoTplPlugin.preOpenFormByLink】调用PC端【kd.scm.common.util.SupplierDataPermHelper.verifySupplierEntryDataPerm】接口的返回值：{}", "MobScpBillInfoTplPlugin_4", "scm-mobsp-form", new Object[0]), resultMap);
            }else{
                // 除询报价外单据调用供应商数据权限服务，进行再次验证主单据的权限
                resultMap = SupplierDataPermHelper.verifySupplierDataPerm(pcEntityKey , pkId );
                LOG.info(ResManager.loadKDString("【MobScpBillInfoTplPlugin.preOpenFormByLink】调用PC端【kd.scm.common.util.SupplierDataPermHelper.verifySupplierDataPerm】接口的返回值：{}", "MobScpBillInfoTplPlugin_5", "scm-mobsp-form", new Object[0]), resultMap);
            }
            // Both services return a map with a succed flag, and the map's message becomes the
            // cancel text when the flag is false.
            Boolean isSucceed = (Boolean) resultMap.get("succed");
            if(isSucceed){
                // The id is stored as a Long whatever type the link carried, so it must be numeric
                // text for Long.valueOf to parse it.
                formShowParameter.setCustomParam("billid" , Long.valueOf(pkId.toString()));
            }else{
                Object message = resultMap.get("message");
                e.setCancel(true);
                e.setCancelMessage(message.toString());
            }
        } else {
            // The denial message names the bill type by the entity's localized display name, or by
            // an empty string when there is none.
            LocaleString displayName = pcEntityDy.getDataEntityType().getDisplayName();
            String billName = displayName == null ? "" : displayName.getLocaleValue();
            String errMsg = String.format(ResManager.loadKDString("无“%s”查询权限， 请联系管理员。", "MobScpBillInfoTplPlugin_1", "scm-mobsp-form",
                    new Object[]{}), billName);
            e.setCancel(true);
            e.setCancelMessage(errMsg);
        }
    }

    /**
     * setLogStatus runs after the parent's initialization, so an override sees the values the
     * parent has set.
     */
    @Override
    public void initBillInfo() {
        super.initBillInfo();
        setLogStatus();
    }

    /**
     * 供总插件重写逻辑
     */
    public void setLogStatus(){
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
    }

    /**
     * Each data refresh calls the hook again, so anything an override sets is renewed after the
     * update.
     */
    @Override
    public void updateData() {
        super.updateData();
        setLogStatus();
    }

}
