// Stand-in for the host platform: an attachment panel; its data is a list of attachment maps (name, url, uid, ...).
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AttachmentPanel extends Control {

    private final List<Map<String, Object>> attachments = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public void bindData(Object data) {
        attachments.clear();
        if (data instanceof List) {
            attachments.addAll((List<Map<String, Object>>) data);
        }
    }

    public List<Map<String, Object>> getAttachmentData() {
        return attachments;
    }

    @Override
    public String describe() {
        List<Object> names = new ArrayList<>();
        attachments.forEach(a -> names.add(a.get("name")));
        return names.isEmpty() ? null : "attachments " + names;
    }
}
