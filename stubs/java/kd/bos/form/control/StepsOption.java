// Stand-in for the host platform: one step of a steps control.
package kd.bos.form.control;

import kd.bos.dataentity.entity.LocaleString;

public class StepsOption {

    private LocaleString title;
    private LocaleString description;
    private String status;

    public void setTitle(LocaleString title) {
        this.title = title;
    }

    public LocaleString getDescription() {
        return description;
    }

    public void setDescription(LocaleString description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return title + (description == null ? "" : " (" + description + ")") + (status == null ? "" : " [" + status + "]");
    }
}
