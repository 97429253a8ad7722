// Stand-in for the mobile template framework: reads a mobile form's data source mapping.
package kd.scmc.msmob.business.helper;

import kd.scmc.msmob.pojo.DataSourceConfig;
import kd.scmc.msmob.pojo.EntryMappingRelationship;

public class DataSourceConfigHelper {

    /** The PC entry a mobile entry is mapped to, or null. */
    public static String getPcEntryKey(DataSourceConfig config, String mobEntryKey) {
        for (EntryMappingRelationship mapping : config.getEntryMappingRelationships()) {
            if (mapping.getMobEntryKey().equals(mobEntryKey)) {
                return mapping.getPcEntryKey();
            }
        }
        return null;
    }
}
