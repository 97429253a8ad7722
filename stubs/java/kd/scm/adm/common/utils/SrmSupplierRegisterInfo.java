// Stand-in for the supplier-admin library: a supplier registration (row of adm_supplierreg).
package kd.scm.adm.common.utils;

public class SrmSupplierRegisterInfo {

    private final String number;

    SrmSupplierRegisterInfo(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
