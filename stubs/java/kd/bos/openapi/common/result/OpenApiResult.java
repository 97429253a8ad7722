// Stand-in for the host platform: the answer of an OpenAPI call.
package kd.bos.openapi.common.result;

public class OpenApiResult {

    private boolean status;
    private String message;
    private Object data;

    public static OpenApiResult success(Object data) {
        OpenApiResult result = new OpenApiResult();
        result.setStatus(true);
        result.setData(data);
        return result;
    }

    public static OpenApiResult fail(String message) {
        OpenApiResult result = new OpenApiResult();
        result.setStatus(false);
        result.setMessage(message);
        return result;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
