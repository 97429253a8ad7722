/*
 * Fills in the HTML content of a mobile result object after it has loaded. It reads the object's
 * id and supplier id through reflection, calls the notice getContent API with them, and writes the
 * returned string back through setHtml. It therefore works with any result type that has public
 * getId(), getSupplierId() and setHtml(String) methods, whatever that type is.
 */
package kd.scm.mobsp.common.handler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.openapi.common.result.OpenApiResult;
import kd.scm.mobsp.plugin.form.scp.invitation.vo.GetHtmlContentQueryParameter;
import kd.scmc.msmob.mvccore.IMobileApiResultHandler;
import kd.scmc.msmob.mvccore.MobileApiCRUDUtils;

public class GetHtmlHandler<T> implements IMobileApiResultHandler<T> {


    private static final String GET_CONTENT_URL = "/v2/tnd/tnd_notice/getContent";

    @Override
    public void handle(T value) {
        // The parameter is created before the try block, so only the reflection and API steps are
        // inside the error handling.
        GetHtmlContentQueryParameter parameter = new GetHtmlContentQueryParameter();
        try{
            Class<?> valueClass = value.getClass();
            // 获取实体的getId、getSupplierId和setHtml方法
            Method getId = valueClass.getMethod("getId");
            Method getSupplierId = valueClass.getMethod("getSupplierId");
            Method setHtml = valueClass.getMethod("setHtml", String.class);
            // Both getters must return Long or null; any other type makes the cast throw
            // ClassCastException, which the catch below does not handle.
            Long id = (Long) getId.invoke(value);
            Long supId = (Long)getSupplierId.invoke(value);
            parameter.setId(id);
            parameter.setSupId(supId);
            OpenApiResult result = MobileApiCRUDUtils.callCRUDApi(parameter,GET_CONTENT_URL,false);
            // The API data is cast to String and passed directly to setHtml.
            String content = (String)result.getData();
            setHtml.invoke(value,content);
        }catch( NoSuchMethodException | IllegalAccessException | InvocationTargetException e){
            throw new KDBizException(ResManager.loadKDString("获取函件内容失败。", "GetHtmlHandler_0", "scm-mobsp-form", new Object[0]));
        }
    }
}
