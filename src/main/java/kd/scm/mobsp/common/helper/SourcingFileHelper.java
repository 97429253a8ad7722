/*
 * Validates the attachments held in a form's attachment field and registers them again.
 * checkFileExpire delegates to setAttachment. setAttachment walks the field's rows and drops any
 * row whose url carries both the "configKey" and "&kdedcba" markers but whose shortened url is no
 * longer in the temp file cache. It then saves the remaining rows through
 * AttachmentFieldServiceHelper and writes their new ids back into the field. The names of dropped
 * files go back through the StringBuilder and feed checkFileExpire's error notification.
 */
package kd.scm.mobsp.common.helper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kd.bos.cache.CacheFactory;
import kd.bos.cache.TempFileCache;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.IFormView;
import kd.bos.servicehelper.attachment.AttachmentFieldServiceHelper;

/**
 *@description  协同文件处理。
 *
 */

public class SourcingFileHelper {


    /**
     * 功能描述：检查是否有过期附件。
     */
    public static boolean checkFileExpire(IFormView view, String fileFieldName, String pcEntity) {
        // 过期标识。
        StringBuilder expireFileName = new StringBuilder();
        // 检查并赋值附件
        boolean checkResult = setAttachment(expireFileName, view, fileFieldName, pcEntity);
        // When nothing was dropped, no message is shown, but setAttachment has already rewritten
        // the field in either case.
        if (checkResult) {
            return true;
        } else {
            // 有过期附件
            // 附件%s已过期，请重新上传。
            String errorMsg = ResManager.loadKDString("附件%s已过期，请重新上传。", "SupFileEntryPlugin_0",
                    "scm-mobsp-form", new Object[]{expireFileName});
            // expireFileName holds every dropped name, each followed by "\r\n", so several expired
            // files are listed in one message.
            view.showErrorNotification(errorMsg);
        }
        return false;
    }

    /**
     * 功能描述：检查并设置附件，过期附件会被移除并记录名称。
     */
    public static boolean setAttachment(StringBuilder expireAttachName, IFormView view, String fileFieldName, String pcEntity) {
        // 检查是否有过期附件，如果有清理并记录。
        DynamicObjectCollection files = (DynamicObjectCollection) view.getModel().getValue(fileFieldName);
        boolean hasExpireFile = false;
        // An explicit iterator lets rows be removed from the field's collection during the walk,
        // so buildAttachmentDataFromEdit below sees only the surviving rows.
        Iterator<DynamicObject> iterator = files.iterator();
        TempFileCache tempFileCache = CacheFactory.getCommonCacheFactory().getTempFileCache();
        while (iterator.hasNext()) {
            DynamicObject file = iterator.next();
            DynamicObject fileData = file.getDynamicObject("fbasedataid");
            String url = fileData.getString("url");
            // 校验url是否过期
            if (StringUtils.isNotBlank(url) && url.contains("configKey") && url.contains("&kdedcba")) {
                // The cache key is the url cut just before "&kdedcba", so
                // "a?configKey=x&kdedcba=y" is looked up as "a?configKey=x".
                String urlRemoveParam = url.substring(0, url.indexOf("&kdedcba"));
                if (!tempFileCache.exists(urlRemoveParam)) {
                    expireAttachName.append(fileData.get("name")).append("\r\n");
                    hasExpireFile = true;
                    iterator.remove();
                }
            }
        }
        // 保存附件。
        List<Map<String, Object>> filesWaitingToSave = buildAttachmentDataFromEdit(files, view);
        // Saving under pcEntity and the current page id returns the stored attachment objects, and
        // their ids replace the field's old values below.
        List<DynamicObject> savedFiles = AttachmentFieldServiceHelper.saveAttachments(pcEntity,
                view.getPageId(), filesWaitingToSave);
        List<Long> fileIdList = new ArrayList<>();
        savedFiles.forEach((attach) -> fileIdList.add(attach.getLong("id")));
        // 注册附件。
        Map<String, Object> attachmentFieldMap = new HashMap<>(2);
        attachmentFieldMap.put("PageId", view.getPageId());  // 前端页面唯一标识
        // PkId comes from the page cache entry "pkId" and is null if that entry was never set.
        attachmentFieldMap.put("PkId", view.getPageCache().get("pkId"));
        AttachmentFieldServiceHelper.saveTempAttachments(SerializationUtils.toJsonString(attachmentFieldMap));
        // The field is overwritten with the saved ids only, so if every row was dropped the field
        // ends up empty.
        view.getModel().setValue(fileFieldName, fileIdList.toArray(new Long[0]));
        return !hasExpireFile;
    }

    /**
     * Maps each row's base data onto the keys passed to saveAttachments. Every entry is tagged
     * with the attachment panel, the view's entity id, the current time and a "success" status.
     */
    private static List<Map<String, Object>> buildAttachmentDataFromEdit(DynamicObjectCollection sourceAttachCol, IFormView view) {
        List<Map<String, Object>> attachDataList = new ArrayList<>();
        sourceAttachCol.forEach((attach) -> {
            DynamicObject attachObj = attach.getDynamicObject("fbasedataid");
            Map<String, Object> attachMap = new HashMap<>();
            attachMap.put("description", attachObj.getString("description"));
            attachMap.put("type", attachObj.getString("type"));
            attachMap.put("url", attachObj.getString("url"));
            String uid = attachObj.getString("uid");
            // This fallback uid is used only when the stored uid is null or empty. It takes the
            // form "rc-upload-<current millis>-<random 0 to 99>", for example ending in "-57".
            String newUid = ("rc-upload-" + System.currentTimeMillis()) + "-" + new SecureRandom().nextInt(100);
            attachMap.put("uid", uid != null && !"".equals(uid) ? uid : newUid);
            attachMap.put("name", attachObj.getString("name"));
            attachMap.put("size", attachObj.get("size"));
            attachMap.put("fattachmentpanel", "attachmentpanel");
            attachMap.put("entityNum", view.getEntityId());
            attachMap.put("lastModified", System.currentTimeMillis());
            attachMap.put("status", "success");
            attachMap.put("client", null);
            attachDataList.add(attachMap);
        });
        return attachDataList;
    }
}
