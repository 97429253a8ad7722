// Stand-in for the mobile template framework: calls an OpenAPI path with a JSON body and hands back the server's answer.
package kd.scmc.msmob.mvccore;

import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.openapi.common.result.OpenApiResult;
import kd.bos.openapi.server.OpenApiServer;

public class MobileApiCRUDUtils {

    /** The answer comes back also when its status is false; the callers show its message. The flag is always false. */
    public static OpenApiResult callCRUDApi(Object requestBody, String apiPath, boolean flag) {
        return OpenApiServer.call(apiPath, JsonUtils.serialize(requestBody));
    }

    /** Hands the page's cached VO to the operation as option variables under the page-cache keys. */
    public static void addOperationParameter(AbstractFormPlugin plugin, BeforeDoOperationEventArgs args) {
        String json = plugin.getPageCache().getBigObject(MobileApiRendererUtils.CACHE_KEY);
        if (json != null) {
            ((FormOperate) args.getSource()).getOption().setVariableValue(MobileApiRendererUtils.CACHE_KEY, json);
            ((FormOperate) args.getSource()).getOption().setVariableValue(MobileApiRendererUtils.CLASS_KEY,
                    plugin.getPageCache().get(MobileApiRendererUtils.CLASS_KEY));
        }
    }
}
