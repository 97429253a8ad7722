// Stand-in for the mobile template framework: draws a VO's status code as the caption of a PC combo item, styled by the matching enum constant.
package kd.scmc.msmob.mvccore.label;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** An empty pcEntity means the page's PC entity; an empty pcComboField means the field's JSON name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MobileLabel {

    Class<? extends ILabelInterface> value();

    String pcEntity() default "";

    String pcComboField() default "";
}
