// Stand-in for the host platform: the id of a confirm dialog and, optionally, the object that takes its answer.
package kd.bos.form;

public class ConfirmCallBackListener {

    private final String callBackId;
    private final IConfirmCallBack callBack;

    public ConfirmCallBackListener(String callBackId) {
        this(callBackId, null);
    }

    public ConfirmCallBackListener(String callBackId, IConfirmCallBack callBack) {
        this.callBackId = callBackId;
        this.callBack = callBack;
    }

    public String getCallBackId() {
        return callBackId;
    }

    public IConfirmCallBack getCallBack() {
        return callBack;
    }
}
