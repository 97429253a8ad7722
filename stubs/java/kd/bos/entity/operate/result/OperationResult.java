// Stand-in for the host platform: the outcome of an operation.
package kd.bos.entity.operate.result;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationResult {

    private boolean success = true;
    private String message;
    private Object interactionContext;
    private String sponsor;
    private Date startTime = new Date();
    private Date finishedTime;
    private Object validateResult;
    private List<Object> allErrorInfo = new ArrayList<>();
    private int billCount;
    private Map<Object, String> billNos = new HashMap<>();
    private boolean clearText;
    private List<Object> successPkIds = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getInteractionContext() {
        return interactionContext;
    }

    public void setInteractionContext(Object interactionContext) {
        this.interactionContext = interactionContext;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(Date finishedTime) {
        this.finishedTime = finishedTime;
    }

    public Object getValidateResult() {
        return validateResult;
    }

    public void setValidateResult(Object validateResult) {
        this.validateResult = validateResult;
    }

    public List<Object> getAllErrorInfo() {
        return allErrorInfo;
    }

    public void setAllErrorInfo(List<Object> allErrorInfo) {
        this.allErrorInfo = allErrorInfo;
    }

    public int getBillCount() {
        return billCount;
    }

    public void setBillCount(int billCount) {
        this.billCount = billCount;
    }

    public Map<Object, String> getBillNos() {
        return billNos;
    }

    public void setBillNos(Map<Object, String> billNos) {
        this.billNos = billNos;
    }

    public boolean getClearText() {
        return clearText;
    }

    public void setClearText(boolean clearText) {
        this.clearText = clearText;
    }

    public List<Object> getSuccessPkIds() {
        return successPkIds;
    }

    public void setSuccessPkIds(List<Object> successPkIds) {
        this.successPkIds = successPkIds;
    }
}
