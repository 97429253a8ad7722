// Stand-in for the host platform: listens to the cancel button of the mobile search box.
package kd.bos.form.control.events;

public interface MobileSearchCancelListener {

    void cancel();
}
