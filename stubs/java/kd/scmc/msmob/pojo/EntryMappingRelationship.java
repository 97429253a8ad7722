// Stand-in for the mobile template framework: maps a mobile entry to a PC entry; mobEntryIdKey holds the PC row id.
package kd.scmc.msmob.pojo;

public class EntryMappingRelationship {

    private final String mobEntryKey;
    private final String pcEntryKey;
    private final String mobEntryIdKey;

    public EntryMappingRelationship(String mobEntryKey, String pcEntryKey, String mobEntryIdKey) {
        this.mobEntryKey = mobEntryKey;
        this.pcEntryKey = pcEntryKey;
        this.mobEntryIdKey = mobEntryIdKey;
    }

    public String getMobEntryKey() {
        return mobEntryKey;
    }

    public String getPcEntryKey() {
        return pcEntryKey;
    }

    public String getMobEntryIdKey() {
        return mobEntryIdKey;
    }
}
