// Stand-in for the mobile template framework: checks that the attachments on a page can be saved, i.e. that no
// upload is missing from the temporary file store (not finished, or lapsed); a tip names the missing ones.
package kd.scmc.msmob.business.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.cache.TempFileCache;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.IFormView;
import kd.bos.form.control.AttachmentPanel;
import kd.bos.mvc.form.MobileFormView;

public class AttachmentHelper {

    /** True when an attachment of the page is not saved and its upload is not (or no longer) there. */
    public static boolean checkAttachmentSaveOrNot(IFormView view) {
        List<Object> missing = new ArrayList<>();
        for (Object value : view.getModel().getDataEntity().getValues().values()) {
            if (value instanceof DynamicObjectCollection) {
                for (DynamicObject row : (DynamicObjectCollection) value) {
                    DynamicObject file = row.getDynamicObject("fbasedataid");
                    if (file != null && isMissing(file.getString("url"))) {
                        missing.add(file.get("name"));
                    }
                }
            }
        }
        for (String key : ((MobileFormView) view).getMeta().getControls().keySet()) {
            if (view.getControl(key) instanceof AttachmentPanel) {
                for (Map<String, Object> file : ((AttachmentPanel) view.getControl(key)).getAttachmentData()) {
                    if (isMissing((String) file.get("url"))) {
                        missing.add(file.get("name"));
                    }
                }
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        view.showTipNotification(String.format("附件%s未上传完成或已失效，请重新上传。", missing));
        return true;
    }

    private static boolean isMissing(String url) {
        int cut = url == null ? -1 : url.indexOf("&kdedcba");
        return cut > 0 && !new TempFileCache().exists(url.substring(0, cut));
    }
}
