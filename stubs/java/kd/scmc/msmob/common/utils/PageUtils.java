// Stand-in for the mobile template framework: opens a mobile form with custom parameters from a page.
package kd.scmc.msmob.common.utils;

import java.util.Map;

import kd.bos.form.CloseCallBack;
import kd.bos.form.IFormView;
import kd.bos.form.MobileFormShowParameter;

public class PageUtils {

    public static void showFormPage(IFormView view, String formId, Map<String, Object> customParams, CloseCallBack closeCallBack) {
        MobileFormShowParameter parameter = new MobileFormShowParameter();
        parameter.setFormId(formId);
        if (customParams != null) {
            customParams.forEach(parameter::setCustomParam);
        }
        parameter.setCloseCallBack(closeCallBack);
        view.showForm(parameter);
    }
}
