package kd.scm.mobsp.plugin.form.scp.register.input.anonymous;

import java.util.List;

import kd.bos.bill.AbstractBillPlugIn;
import kd.bos.form.plugin.AbstractFormPlugin;

/**
 * 定义一些必要的处理动作接口
 */
public interface  AnonymousPageHandler {

    /**
     * 获取要展示的信息
     * @param searchText 要查询的文本
     * @param plugin 动态表单服务插件
     * @return List&lt;AnonymousInfoDisplayItem&gt;
     */
    List<? extends AnonymousInfoDisplayItem> getDisplayItems(String searchText, AbstractFormPlugin plugin);

    /**
     * 处理选中的项后需要设置的逻辑
     * @param item 选中的项
     * @param fieldName 字段名称
     * @param abstractBillPlugIn 插件服务提供
     */
    void onSelected(AnonymousInfoDisplayItem item, String fieldName, AbstractBillPlugIn abstractBillPlugIn);

}
