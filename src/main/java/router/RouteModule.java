/*
 * Kept at runtime on a class, so the module name can be read through reflection on the activity.
 */
package router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The module an activity belongs to. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouteModule {
    String value();
}
