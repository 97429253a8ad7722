// Stand-in for the host platform: the outcome of a push (conversion) of source bills: the ids of the target bills it
// made.
package kd.bos.entity.botp.runtime;

import java.util.ArrayList;
import java.util.List;

public class ConvertOperationResult {

    private boolean success = true;
    private String message;
    private final List<Object> targetBillIds = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Object> getTargetBillIds() {
        return targetBillIds;
    }
}
