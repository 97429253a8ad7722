/*
 * Mobile entry page where a supplier views or edits one tender file entry: a note, an attachment
 * field and a file name derived from it. After rendering, it caches the bill id as "pkId" and
 * applies the component config and package visibility rule. It then sets editability and buttons
 * from the display mode. Changing the attachment rebuilds the file name from the attachment names.
 * On close, attachments whose temp-cache entry is gone are dropped and the rest are resaved and
 * written back; the page-to-bill temp record is saved, and the close is blocked with an error
 * listing any dropped names.
 */
package kd.scm.mobsp.plugin.form.scp.tender;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.cache.CacheFactory;
import kd.bos.cache.TempFileCache;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.events.IDataModelChangeListener;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.bos.form.control.events.BeforeClickEvent;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.servicehelper.attachment.AttachmentFieldServiceHelper;
import kd.scm.mobsp.business.helper.SourcingComponentConfigHelper;
import kd.scm.mobsp.common.entity.componentvo.SupFileEntryResult;
import kd.scm.mobsp.plugin.form.scp.tender.consts.TenderConst;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderDetailVo;
import kd.scmc.msmob.business.helper.AttachmentHelper;
import kd.scmc.msmob.mvccore.IMobileApiEntryPage;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;

/**
 * 供应商标书文件
 */
public class SupFileEntryPlugin extends AbstractMobBillPlugIn
    implements IMobileApiEntryPage<TenderDetailVo, SupFileEntryResult, SupFileEntryResult>, IDataModelChangeListener {
    private static final String PREVIOUS_BTN = "previous";
    private static final String NEXT_BTN = "next";
    private static final String NOTE = "packnote";
    private static final String ATTACHMENT = "attachmentfield";
    private static final String FILE_NAME = "filename";
    private static final String COMPLETE_BTN = "finish";
    private static final String RETURN_BTN = "returnbtn";
    private static final String PACKAGE = "package";

    // region 表单插件主流程
    @Override
    public void initialize() {
        super.initialize();
        // 注册移动端数据模型变更监听器
        MobileApiRendererUtils.addDataModelChangeListener(this);
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // 添加前后翻监听器
        MobileViewModelUtils.addPreviousAndNextListener(this, PREVIOUS_BTN, NEXT_BTN);
        // 添加点击监听器
        addClickListeners(COMPLETE_BTN, PREVIOUS_BTN, NEXT_BTN);
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        // 渲染单据详情页
        TenderDetailVo tenderDetailVo = MobileApiRendererUtils.renderEntryPage(this);
        // Stored as a string in the page cache because setAttachment, which runs at close time,
        // needs it for the temp attachment record.
        getPageCache().put("pkId", tenderDetailVo.getId() + "");
        //配置项
        Map<String, Boolean> viewConfig = SourcingComponentConfigHelper.setViewByConfig(this.getView(),
                tenderDetailVo.getId(), TenderConst.PC_ENTITY, TenderConst.SUP_FILE_COMPONENT);
        // 设置可编辑性和可见性
        setEditableAndVisible();
        // Uses the same rule as the purchaser page, with the supplier file component's config.
        setPackage(tenderDetailVo, viewConfig);

    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        String changedPropertyName = e.getProperty().getName();
        // Only attachment changes rebuild the file name; changes to other fields are ignored.
        if (ATTACHMENT.equals(changedPropertyName))
            setFileName();
    }

    @Override
    public void beforeClosed(BeforeClosedEvent e) {
        super.beforeClosed(e);
        StringBuilder expireAttachName = new StringBuilder();
        // setAttachment fills expireAttachName and returns true when nothing was dropped, which
        // lets the close proceed.
        boolean checkResult = setAttachment(expireAttachName);
        if (checkResult){
            return;
        }
        // The dropped names, each followed by CRLF, replace %s in the localized message.
        String errorMsg =
            ResManager.loadKDString("附件%s已过期，请重新上传。", "SupFileEntryPlugin_0", "scm-mobsp-form", expireAttachName);
        this.getView().showErrorNotification(errorMsg);
        // Cancelling keeps the page open, and updateView pushes back the attachment list with the
        // expired files already removed.
        e.setCancel(true);
        this.getView().updateView();
    }

    @Override
    public void beforeClick(BeforeClickEvent evt) {
        super.beforeClick(evt);
        if (AttachmentHelper.checkAttachmentSaveOrNot(this.getView()))
            evt.setCancel(true);
    }
    // endregion

    // region 页面显示

    /**
     * 根据页面展示传参设置当前页面的“可编辑”“可见”状态
     */
    private void setEditableAndVisible() {
        IFormView view = this.getView();
        String entryDisplayMode = (String) view.getFormShowParameter().getCustomParam(TenderConst.ENTRY_DISPLAY_MODE);
        // View mode locks note and attachment and shows return instead of finish; any other mode
        // does the reverse. The mode param must be set, since equals is called on it directly.
        if (entryDisplayMode.equals(TenderConst.VIEW_MODE)) {
            view.setEnable(false, NOTE, ATTACHMENT);
            view.setVisible(true, RETURN_BTN);
            view.setVisible(false, COMPLETE_BTN);
        } else {
            view.setEnable(true, NOTE, ATTACHMENT);
            view.setVisible(false, RETURN_BTN);
            view.setVisible(true, COMPLETE_BTN);
        }
    }

    /**
     * 附件字段改变时设置文件名
     */
    private void setFileName() {
        DynamicObjectCollection files = (DynamicObjectCollection)getModel().getValue(ATTACHMENT);
        // A null or empty attachment value clears the file name.
        if (null != files && !files.isEmpty()) {
            StringBuilder fileName = new StringBuilder();
            for (DynamicObject file : files) {
                String name = file.getDynamicObject("fbasedataid").getString("name");
                int lastDotIndex = name.lastIndexOf(".");
                // Only the last extension is cut off; a name with no dot is kept whole.
                String nameWithoutExt = lastDotIndex < 0 ? name : name.substring(0, lastDotIndex);
                fileName.append(nameWithoutExt).append(",");
            }
            // Example: attachments "a.pdf" and "b.tar.gz" build "a,b.tar,", and cutting at the
            // last comma yields "a,b.tar".
            int lastCommaIndex = fileName.lastIndexOf(",");
            String combinedFileName = fileName.substring(0, lastCommaIndex);
            this.getModel().setValue(FILE_NAME, combinedFileName);
        } else {
            this.getModel().setValue(FILE_NAME, null);
        }

    }

    /**
     * 设置附件
     *
     * @return 没有过期附件时返回 true
     */
    private boolean setAttachment(StringBuilder expireAttachName) {
        DynamicObjectCollection files = (DynamicObjectCollection)getModel().getValue(ATTACHMENT);
        boolean hasExpireFile = false;
        //先判断文件是否过期
        Iterator<DynamicObject> iterator = files.iterator();
        TempFileCache downLoad = CacheFactory.getCommonCacheFactory().getTempFileCache();
        while (iterator.hasNext()) {
            DynamicObject file = iterator.next();
            DynamicObject fileData = file.getDynamicObject("fbasedataid");
            String url = fileData.getString("url");
            // Only URLs holding both "configKey" and "&kdedcba" are checked, and the part before
            // "&kdedcba" is the key looked up in the temp file cache.
            if (StringUtils.isNotBlank(url) && url.contains("configKey") && url.contains("&kdedcba")) {
                String urlRemoveParam = url.substring(0, url.indexOf("&kdedcba"));
                // A key missing from the temp cache marks the file expired. Its name is appended
                // with CRLF and it is removed through the iterator, so the loop stays valid.
                if (!downLoad.exists(urlRemoveParam)) {
                    expireAttachName.append(fileData.get("name")).append("\r\n");
                    hasExpireFile = true;
                    //从控件集合中移除过期附件
                    iterator.remove();
                }
            }
        }
        // The remaining files are turned into upload maps and saved for the PC entity under this
        // page id, and the returned ids replace the field value at the end.
        List<Map<String, Object>> filesWaitingToSave = buildAttachmentDataFromEdit(files, this.getView());
        // 保存文件，并处理返回文件id
        List<DynamicObject> savedFiles =
            AttachmentFieldServiceHelper.saveAttachments(TenderConst.PC_ENTITY, this.getView().getPageId(), filesWaitingToSave);
        List<Long> fileIdList = new ArrayList<>();
        savedFiles.forEach(attach -> fileIdList.add(attach.getLong("id")));
        // 保存临时附件关系
        Map<String, Object> attachmentFieldMap = new HashMap<>(2);
        attachmentFieldMap.put("PageId", this.getView().getPageId());
        attachmentFieldMap.put("PkId", this.getPageCache().get("pkId"));
        AttachmentFieldServiceHelper.saveTempAttachments(SerializationUtils.toJsonString(attachmentFieldMap));
        getModel().setValue(ATTACHMENT, fileIdList.toArray(new Long[0]));
        // Returns false whenever at least one file was dropped, even though the remaining files
        // were still saved.
        return !hasExpireFile;
    }

    /**
     * 构建保存附件所需数据
     */
    public static List<Map<String, Object>> buildAttachmentDataFromEdit(DynamicObjectCollection sourceAttachCol,
                                                                        IFormView view) {
        // Maps each attachment's base data into the shape saveAttachments takes. It copies
        // description, type, url, name and size, and fills fixed panel, entity, timestamp and
        // status values.
        List<Map<String, Object>> attachDataList = new ArrayList<>();
        sourceAttachCol.forEach(attach -> {
            DynamicObject attachObj = attach.getDynamicObject("fbasedataid");
            // 固定临时附件分组panel
            Map<String, Object> attachMap = new HashMap<>();
            attachMap.put("description", attachObj.getString("description"));
            attachMap.put("type", attachObj.getString("type"));
            attachMap.put("url", attachObj.getString("url"));
            String uid = attachObj.getString("uid");
            // A fresh uid of the form "rc-upload-<millis>-<0..99>" is built on every pass but used
            // only when the stored uid is null or empty.
            String newUid = "rc-upload-" + System.currentTimeMillis() + "-" + new SecureRandom().nextInt(100);
            attachMap.put("uid", (uid != null && !"".equals(uid)) ? uid : newUid);
            attachMap.put("name", attachObj.getString("name"));
            attachMap.put("size", attachObj.get("size"));
            attachMap.put("fattachmentpanel", "attachmentpanel");
            attachMap.put("entityNum", view.getEntityId());
            // lastModified is the time of this call, not a time taken from the file itself.
            attachMap.put("lastModified", System.currentTimeMillis());
            attachMap.put("status", "success");
            attachMap.put("client", null);
            attachDataList.add(attachMap);
        });
        return attachDataList;
    }

    private void setPackage(TenderDetailVo detailVo, Map<String, Boolean> viewConfig) {
        Boolean isShowPackageName = viewConfig.get(PACKAGE);
        String manageType = detailVo.getManageType();
        // Shows the package field only for manage type "2" with the config's package flag true; a
        // missing flag hides it.
        if ("2".equals(manageType) && isShowPackageName != null
                && isShowPackageName) {
            this.getView().setVisible(true, PACKAGE);
        } else {
            this.getView().setVisible(false, PACKAGE);
        }
    }

    // endregion

}
