// Stand-in for the router library's route annotation, under the shortened name the code uses: the
// route strings that open the annotated activity. The app's router (com.scorpio.mylib.Routers.Router)
// reads it like router.Route.
package j6;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface c_2 {
    String[] value();
}
