// Stand-in for the host platform: the base of mobile form plug-ins.
package kd.bos.form.plugin;

public class AbstractMobFormPlugin extends AbstractFormPlugin {
}
