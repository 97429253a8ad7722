// Stand-in for the host platform: the attachments of a stored bill's attachment panel (rows of its entry named by the panel key).
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.Store;

public class AttachmentServiceHelper {

    /**
     * Ignores withTempUrl; the platform then adds temporary URLs.
     */
    public static List<Map<String, Object>> getAttachments(String formId, Object pkId, String attachKey, boolean withTempUrl) {
        List<Map<String, Object>> attachments = new ArrayList<>();
        DynamicObject bill = Store.get().find(formId, pkId);
        for (DynamicObject row : bill == null ? new ArrayList<DynamicObject>() : bill.getDynamicObjectCollection(attachKey)) {
            Map<String, Object> attachment = new LinkedHashMap<>(row.getValues());
            attachment.put("uid", row.getPkValue());
            attachments.add(attachment);
        }
        return attachments;
    }
}
