// Stand-in for the mobile template framework: creates objects through their no-arg constructor.
package kd.scmc.msmob.mvccore;

public class MobileReflectionUtils {

    public static <T> T newInstance(Class<T> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }
}
