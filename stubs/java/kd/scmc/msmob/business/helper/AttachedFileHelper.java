// Stand-in for the mobile template framework: keeps the files of an attachment panel as attachments of a PC bill
// (bos_attachment rows: fbilltype, finterid, fattachmentpanel, name, url, size, type); their uploads leave the
// temporary file store.
package kd.scmc.msmob.business.helper;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.control.AttachmentPanel;
import kd.bos.host.Store;
import kd.bos.host.TempFiles;

public class AttachedFileHelper {

    /** Keeps the panel's uploads (files at a temporary address) under a stored address; files kept before stay as they are. */
    public static void saveAttacheFile(AttachmentPanel panel, String pcEntityKey, String pcId) {
        for (Map<String, Object> file : panel.getAttachmentData()) {
            String url = String.valueOf(file.get("url"));
            if (!TempFiles.isTemporary(url)) {
                continue;
            }
            DynamicObject attachment = new DynamicObject(Store.get().entityType("bos_attachment"));
            attachment.set("id", Store.get().newId());
            attachment.set("fbilltype", pcEntityKey);
            attachment.set("finterid", pcId);
            attachment.set("fattachmentpanel", panel.getKey());
            for (String key : new String[]{"name", "size", "type"}) {
                attachment.set(key, file.get(key));
            }
            attachment.set("url", TempFiles.keptUrl(pcEntityKey, attachment.getPkValue(), file.get("name")));
            Store.get().save("bos_attachment", attachment);
            TempFiles.expire(url);
        }
    }
}
