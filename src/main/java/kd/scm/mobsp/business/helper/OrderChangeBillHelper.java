/*
 * Sets the font colour of each listed header control by queuing an "updateControlMetadata" client
 * action that gives the control's "fc" property the given colour. Each column gets its own action,
 * and its payload is a two-item list holding the control key and a new property map.
 */
package kd.scm.mobsp.business.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.form.IClientViewProxy;
import kd.bos.form.IFormView;
import kd.bos.form.control.Control;

/**
 * 订单变更单列表工具类
 *
 */
public class OrderChangeBillHelper {
    /**
     * 自定义头部字段字体颜色
     * @param view 视图
     * @param clos 列名集合
     * @param color 颜色 blue|black|green|grey|red
     *
     */
    public static void setHeadColumsColor( IFormView view, String[] clos, String color) {
        for(String s: clos) {
            Control control = view.getControl(s);
            String key = control.getKey();
            // map中的值为全新属性值对象
            Map<String, Object> stringObjectHashMap = new HashMap<>();
            List<Object> objects = new ArrayList<>();
            objects.add(key);
            // The map goes into the list before it is filled, and the list keeps that same map, so
            // the put on the next line still reaches the payload.
            objects.add(stringObjectHashMap);
            stringObjectHashMap.put("fc", color);
            // The proxy comes from the control's own view, and each pass through the loop queues
            // one action.
            IClientViewProxy proxy = control.getView().getService(IClientViewProxy.class);
            proxy.addAction("updateControlMetadata", objects);
        }
    }
}
