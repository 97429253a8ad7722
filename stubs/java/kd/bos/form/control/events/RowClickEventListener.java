// Stand-in for the host platform: listens to taps on entry rows.
package kd.bos.form.control.events;

public interface RowClickEventListener {

    default void entryRowClick(RowClickEvent evt) {
    }
}
