// Stand-in for the mobile template framework: names the mobile field, entry or control a VO field is drawn into.
package kd.scmc.msmob.mvccore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MobileElement {

    String value();
}
