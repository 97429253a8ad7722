// Stand-in for the host platform: an open form as plug-ins see it.
package kd.bos.form;

import java.util.Map;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.control.Control;

public interface IFormView {

    String getPageId();

    String getEntityId();

    FormShowParameter getFormShowParameter();

    IDataModel getModel();

    IPageCache getPageCache();

    IFormView getParentView();

    <T extends Control> T getControl(String key);

    <T> T getService(Class<T> type);

    void setVisible(Boolean visible, String... keys);

    void setEnable(Boolean enable, String... keys);

    void showForm(FormShowParameter parameter);

    void close();

    void returnDataToParent(Object data);

    void openUrl(String url);

    void showMessage(String message);

    void showSuccessNotification(String message);

    void showErrorNotification(String message);

    void showTipNotification(String message);

    void showConfirm(String message, MessageBoxOptions options, ConfirmCallBackListener listener);

    void showConfirm(String message, String detail, MessageBoxOptions options, ConfirmTypes types, ConfirmCallBackListener listener);

    void showConfirm(String message, String detail, MessageBoxOptions options, ConfirmTypes types, ConfirmCallBackListener listener,
            Map<Integer, String> buttonNames);

    void showConfirm(String message, String detail, MessageBoxOptions options, ConfirmTypes types, ConfirmCallBackListener listener,
            Map<Integer, String> buttonNames, String customValue);

    void updateControlMetadata(String key, Map<String, Object> metadata);

    void updateView();

    void updateView(String key);
}
