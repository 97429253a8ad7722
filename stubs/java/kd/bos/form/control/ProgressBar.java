// Stand-in for the host platform: a progress bar; the client reports its progress to the listeners.
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public class ProgressBar extends Control {

    /** Listens to the progress reports of the client. */
    public interface ProgressListener {
        void onProgress(EventObject evt);
    }

    private final List<ProgressListener> listeners = new ArrayList<>();
    private boolean running;

    public void addProgressListener(ProgressListener listener) {
        listeners.add(listener);
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    @Override
    public String describe() {
        return running ? "running" : null;
    }
}
