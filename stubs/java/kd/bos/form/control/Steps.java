// Stand-in for the host platform: a steps control.
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Steps extends Control {

    private List<StepsOption> options = new ArrayList<>();
    private Map<String, Object> currentStep;

    public List<StepsOption> getStepsOptions() {
        return options;
    }

    public void setClientStepsOptions(List<StepsOption> options) {
        this.options = options;
    }

    public void setCurrentStep(Map<String, Object> currentStep) {
        this.currentStep = currentStep;
    }

    @Override
    public String describe() {
        return options + (currentStep == null ? "" : " current " + currentStep);
    }
}
