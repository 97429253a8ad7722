// Stand-in for the host platform's attachment service: keeps a page's uploads as bd_attachment rows and binds them to their bill.
package kd.bos.servicehelper.attachment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.host.Store;
import kd.bos.host.TempFiles;
import kd.bos.host.Values;
import kd.bos.orm.query.QFilter;

public class AttachmentFieldServiceHelper {

    private static final String[] KEPT = {"name", "size", "type", "uid", "description"};

    /** One row per upload (its uid) for the entity; a temporary file gets a lasting url. Returns the rows with their ids. */
    public static List<DynamicObject> saveAttachments(String entity, String pageId, List<Map<String, Object>> files) {
        List<DynamicObject> saved = new ArrayList<>();
        for (Map<String, Object> file : files) {
            List<DynamicObject> same = Store.get().query("bd_attachment", new QFilter[]{new QFilter("uid", "=", file.get("uid"))}, null, 1);
            DynamicObject row = same.isEmpty() ? new DynamicObject(Store.get().entityType("bd_attachment")) : same.get(0);
            if (same.isEmpty()) {
                row.set("id", Store.get().newId());
            }
            for (String key : KEPT) {
                row.set(key, file.get(key));
            }
            String url = (String) file.get("url");
            row.set("url", TempFiles.isTemporary(url) ? TempFiles.keptUrl(entity, row.getPkValue(), file.get("name")) : url);
            row.set("entity", entity);
            row.set("pageid", pageId);
            saved.add(Store.get().save("bd_attachment", row));
        }
        return saved;
    }

    /** Binds the files saved from a page ({"PageId", "PkId"}) to the bill PkId. */
    @SuppressWarnings("unchecked")
    public static void saveTempAttachments(String json) {
        Map<String, Object> page = SerializationUtils.fromJsonString(json, Map.class);
        if (page.get("PkId") != null) {
            Store.get().table("bd_attachment").stream().filter(row -> page.get("PageId").equals(row.get("pageid")))
                    .forEach(row -> row.set("interid", Values.toLong(page.get("PkId"))));
        }
    }
}
