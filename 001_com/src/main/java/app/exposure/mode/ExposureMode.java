/*
 * Integer constants 1 to 3 on a source-retained annotation, discarded after compilation.
 */
package app.exposure.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExposureMode {
    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;
}
