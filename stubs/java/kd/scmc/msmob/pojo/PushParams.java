// Stand-in for the mobile template framework: what a push takes: the source entity, its main entry and the filter of
// the source bills, the target entity and the mobile form that shows the target.
package kd.scmc.msmob.pojo;

import kd.bos.orm.query.QFilter;

public class PushParams {

    private String srcEntityKey;
    private String srcMainEntryKey;
    private QFilter srcEntityFilter;
    private String targetEntityKey;
    private String targetMobFormKey;

    public String getSrcEntityKey() {
        return srcEntityKey;
    }

    public void setSrcEntityKey(String srcEntityKey) {
        this.srcEntityKey = srcEntityKey;
    }

    public String getSrcMainEntryKey() {
        return srcMainEntryKey;
    }

    public void setSrcMainEntryKey(String srcMainEntryKey) {
        this.srcMainEntryKey = srcMainEntryKey;
    }

    public QFilter getSrcEntityFilter() {
        return srcEntityFilter;
    }

    public void setSrcEntityFilter(QFilter srcEntityFilter) {
        this.srcEntityFilter = srcEntityFilter;
    }

    public String getTargetEntityKey() {
        return targetEntityKey;
    }

    public void setTargetEntityKey(String targetEntityKey) {
        this.targetEntityKey = targetEntityKey;
    }

    public void setTargetMobFormKey(String targetMobFormKey) {
        this.targetMobFormKey = targetMobFormKey;
    }
}
