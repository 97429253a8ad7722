// Stand-in for the mobile template framework: form metadata lookups (the business app of a PC entity, from the store's meta).
package kd.scmc.msmob.common.utils;

import kd.bos.host.Store;

public class MetaUtils {

    public static String getPcAppId(String pcEntityKey) {
        return Store.get().appOf(pcEntityKey);
    }
}
