// Stand-in for the mobile template framework: the sort direction of a list template's sort field.
package kd.scmc.msmob.common.enums;

public enum BillSortType {
    DESC
}
