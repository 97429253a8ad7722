// Stand-in for the host platform: what to open on the mobile client.
package kd.bos.form;

public class MobileFormShowParameter extends FormShowParameter {
}
