// Stand-in for the host platform: marks a listener of attachment uploads.
package kd.bos.form.control.events;

public interface UploadListener {
}
