// Stand-in for the mobile template framework: the form ids of a bill family (bill view and edit, entry view and
// edit per entry) that the list and info templates open; "" means no such page.
package kd.scmc.msmob.plugin.tpl.basetpl;

public interface IMobPagePlugin {

    default String getBillViewFormKey() {
        return "";
    }

    default String getBillEditFormKey() {
        return "";
    }

    default String getEntryViewFormKey(String entryKey) {
        return "";
    }

    default String getEntryEditFormKey(String entryKey) {
        return "";
    }
}
