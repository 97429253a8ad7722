// Stand-in for the mobile template framework: fetches a search's data from the OpenAPI and maps it to its VO class.
package kd.scmc.msmob.mvccore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kd.bos.exception.KDBizException;
import kd.bos.openapi.common.result.OpenApiResult;

public class MobileApiUtils {

    /** The single object (or the first row) of the answer after the handler ran on it, or null when there is none. */
    public static <T> T getSingleData(IMobileApiSearch<T> search, IMobileApiResultHandler<T> handler) {
        List<T> rows = getDataListFromOpenApi(search);
        T value = rows.isEmpty() ? null : rows.get(0);
        if (value != null && handler != null) {
            handler.handle(value);
        }
        return value;
    }

    /** The rows of the answer (an array, or one object as one row); a failed answer raises its message. */
    public static <T> List<T> getDataListFromOpenApi(IMobileApiSearch<T> search) {
        OpenApiDataSource<T> source = search.getDatasourceConfig();
        MobileSearchParameter parameter = search.getApiSearchParameters(new MobileSearchParameter());
        OpenApiResult result = MobileApiCRUDUtils.callCRUDApi(parameter, source.getApiPath(), false);
        if (!result.isStatus()) {
            throw new KDBizException(result.getMessage());
        }
        Object data = result.getData();
        if (data == null) {
            return new ArrayList<>();
        }
        String json = JsonUtils.serialize(data instanceof List ? data : Collections.singletonList(data));
        return JsonUtils.deserializeList(json, source.getResultClass());
    }
}
