package routing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The route strings that open an activity through the app's router ("list",
 * "https://host/product/comment/:productId", ...); a ":name" segment becomes the extra "name".
 * The extras named in intParams are handed on as ints, the others as strings.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String[] value();

    String[] intParams() default {};

    String[] stringParams() default {};
}
