/*
 * Pushes visual changes for form controls to the client. Colors and label text are sent through
 * updateControlMetadata calls, and a border-style map is built for callers to apply themselves.
 */
package kd.scm.mobsp.common.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.IClientViewProxy;
import kd.bos.form.IFormView;
import kd.bos.form.control.Control;
import kd.bos.form.control.Label;
import kd.scm.mobsp.common.consts.StyleConst;

/**
 * @description 移动端全局工具类。
 */
public class MobileControlUtils {

    /**
     * 动态设置控件前景色背景色
     *
     * @param control bos API本体对象
     * @param fc      字体颜色
     * @param bc      背景颜色
     */
    public static void controlSetFrontAndBackColor(Control control, String fc, String bc) {
        // 控件唯一标识
        String key = control.getKey();
        // 对象里封装的颜色属性
        Map<String, Object> dataMap = new HashMap<>();
        List<Object> list = new ArrayList<>();
        list.add(key);
        // The map is added to the list before it is filled, but the list holds the same reference,
        // so the colors put next are still sent.
        list.add(dataMap);
        dataMap.put("fc", fc);
        dataMap.put("bc", bc);
        IClientViewProxy proxy = control.getView().getService(IClientViewProxy.class);
        // The action payload is the list [controlKey, {fc, bc}], and null colors are passed
        // through as given.
        proxy.addAction("updateControlMetadata", list);
    }

    /**
     * 给控件设置四周边框
     *
     * @return 边框样式
     */
    public static HashMap<String, Object> getButtonBorderStyle() {
        HashMap<String, Object> borderStyle = new HashMap<>(1);
        HashMap<String, Object> styleParameters = new HashMap<>(1);
        HashMap<String, Object> borderColor = new HashMap<>(4);
        borderColor.put("r", StyleConst.BUTTON_BORDER_STYLE);
        borderColor.put("b", StyleConst.BUTTON_BORDER_STYLE);
        borderColor.put("t", StyleConst.BUTTON_BORDER_STYLE);
        borderColor.put("l", StyleConst.BUTTON_BORDER_STYLE);
        // The result nests as {s: {b: {r, b, t, l}}}, with all four sides set to
        // StyleConst.BUTTON_BORDER_STYLE.
        borderStyle.put("b", borderColor);
        styleParameters.put("s", borderStyle);
        return styleParameters;
    }

    /**
     * 更新lable的text
     *
     * @param view     视图对象
     * @param labelKey lable控件的key
     * @param newText  要更新的文本
     */
    public static void updateLabelText(IFormView view, String labelKey, String newText) {
        // 入参为空校验
        if (view == null || StringUtils.isEmpty(labelKey) || StringUtils.isEmpty(newText)) {
            // A null view or an empty key or text makes the call a silent no-op, so an empty
            // string cannot be used to clear a label.
            return;
        }

        // 获取 Label 控件对象
        Label label = view.getControl(labelKey);
        if (label == null) {
            // 未找到控件
            return;
        }
        // 设置 Label 控件的属性
        label.setText(newText);

        // 组装元数据信息
        Map<String, Object> metaDataInfo = new HashMap<>(16);
        Map<String, Object> itemMap = new HashMap<>(16);
        Map<String, Object> nameMap = new HashMap<>(16);
        // setText above updates the server-side control, while the metadata pushed to the client
        // carries the text under the zh_CN key only.
        nameMap.put("zh_CN", newText);
        itemMap.put("text", nameMap);

        metaDataInfo.put("id", labelKey);
        metaDataInfo.put("item", itemMap);

        // 刷新控件元数据
        view.updateControlMetadata(labelKey, metaDataInfo);
    }
}
