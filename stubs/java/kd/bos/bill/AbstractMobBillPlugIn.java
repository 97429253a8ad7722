// Stand-in for the host platform: the base of mobile bill form plug-ins.
package kd.bos.bill;

public class AbstractMobBillPlugIn extends AbstractBillPlugIn {

    /** Pull to refresh on the mobile page. */
    public void refreshData() {
    }
}
