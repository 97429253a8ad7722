// Stand-in for the mobile template framework: marks a template page as an edit page.
package kd.scmc.msmob.plugin.tpl.basetpl;

public interface IMobBillEditable {
}
