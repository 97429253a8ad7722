/*
 * Prevents a mobile action from running on a document whose status has changed since the list was
 * shown. checkConsistency reloads the document from an OpenAPI endpoint, using the id read from
 * the caller's list item. It then reads the same status property by reflection from both the list
 * item and the reloaded detail. If the two differ, it notifies the user, re-renders the plugin's
 * list page and returns false; reflection failures surface as KDBizException.
 */
package kd.scm.mobsp.common.helper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.scmc.msmob.mvccore.IMobileApiPage;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileApiUtils;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

/**
 * @description 单据一致性校验工具。
 */
public class StatusConsistencyHelper {

    /**
     * @param plugin     视图实例
     * @param view       视图
     * @param value      单据封装对象
     * @param detailVo   单据详情封装对象
     * @param requestUrl openAPI
     * @param statusType 单据状态类型
     * @return boolean 单据状态一致性
     */
    public static <T extends AbstractFormPlugin & IMobileApiSearch<M> & IMobileApiPage, M, N> boolean checkConsistency(T plugin, IFormView view, M value, N detailVo, String requestUrl, String statusType) {
        // 根据Id去获取单据的详情页面vo对象
        N detailData = MobileApiUtils.getSingleData(new IMobileApiSearch<N>() {
            @Override
            public OpenApiDataSource getDatasourceConfig() {
                // The fresh record is read into the same class as the detailVo argument, and
                // detailVo is used only for its class.
                return new OpenApiDataSource(requestUrl, detailVo.getClass());
            }

            @Override
            public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
                Method getId;
                try {
                    // value must expose a public getId whose result can be cast to Long; its
                    // result becomes the "id" search parameter.
                    getId = value.getClass().getMethod("getId");
                    Long id = (Long) getId.invoke(value);
                    parameter.put("id", id);
                    return parameter;
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    throw new KDBizException(ResManager.loadKDString("单据状态一致性判断失败。",
                            "StatusConsistencyHelper_0", "scm-mobsp-form", new Object[]{}));
                }
            }
        }, null);
        // 基于反射截取值
        // status(your) vs status(now)
        String methodName = "get" + statusType.replaceFirst(statusType.substring(0, 1),
                statusType.substring(0, 1).toUpperCase());
        // The getter name is "get" plus statusType with its first letter upper-cased, so
        // "billstatus" becomes "getBillstatus". Both objects need this public method, and it must
        // return String.
        try {
            Method valueGetStatus = value.getClass().getMethod(methodName);
            String valueStatus = (String) valueGetStatus.invoke(value);
            // 调用从数据库中获取的对应值
            Method detailDataGetStatus = detailData.getClass().getMethod(methodName);
            String detailStatus = (String) detailDataGetStatus.invoke(detailData);
            // A null status on the list item always counts as changed, even when the reloaded
            // status is null too.
            if (valueStatus == null || !valueStatus.equals(detailStatus)) {
                // 刷新列表页面并提示
                String errMsg = String.format(ResManager.loadKDString("当前单据状态已经发生改变，请重新选择单据。",
                        "StatusConsistencyHelper_1", "scm-mobsp-form", new Object[]{}));
                view.showErrorNotification(errMsg);
                // Re-rendering the list lets the user choose again from current data.
                MobileApiRendererUtils.renderListPage(plugin);
                return false;
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw new KDBizException(ResManager.loadKDString("单据状态一致性判断失败。",
                    "StatusConsistencyHelper_0", "scm-mobsp-form", new Object[]{}));
        }
        return true;
    }

    /**
     * The private constructor keeps the class to static use.
     */
    private StatusConsistencyHelper() {

    }

}
