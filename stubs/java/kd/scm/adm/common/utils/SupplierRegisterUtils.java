// Stand-in for the supplier-admin library: finds a phone number's formal user (bos_user), SRM user (srm_user) and
// registration that is not disabled (adm_supplierreg).
package kd.scm.adm.common.utils;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SupplierRegisterUtils {

    public static Long getFormalUserId(String number) {
        DynamicObject user = find("bos_user", new QFilter("phone", "=", number).or(new QFilter("number", "=", number)));
        return user == null ? null : user.getLong("id");
    }

    public static SrmUser getSrmUserByNumber(String number) {
        DynamicObject user = find("srm_user", new QFilter("number", "=", number));
        return user == null ? null : new SrmUser(user);
    }

    public static SrmSupplierRegisterInfo getSupplierRegisterInfo(String phoneOrEmail) {
        DynamicObject register = find("adm_supplierreg",
                new QFilter("phone", "=", phoneOrEmail).or(new QFilter("email", "=", phoneOrEmail)).and("enable", "=", "1"));
        return register == null ? null : new SrmSupplierRegisterInfo(register.getString("number"));
    }

    private static DynamicObject find(String entity, QFilter filter) {
        return BusinessDataServiceHelper.loadSingle(entity, "id", new QFilter[]{filter});
    }
}
