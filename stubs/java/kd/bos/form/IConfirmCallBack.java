// Stand-in for the host platform: takes the answer of a confirm dialog.
package kd.bos.form;

import kd.bos.form.events.MessageBoxClosedEvent;

public interface IConfirmCallBack {

    void confirmCallBack(MessageBoxClosedEvent evt);
}
