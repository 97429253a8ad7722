// Stand-in for the host platform: public system parameters, read from the data file's "parameters".
package kd.bos.servicehelper.parameter;

import kd.bos.host.Store;

public class SystemParamServiceHelper {

    public static Object loadPublicParameterFromCache(String key) {
        return Store.get().getParameters().get(key);
    }
}
