/*
 * Groups shared constants: a zero NONE, a source-retained annotation listing flag values one to
 * six, and a volume table filled in a static initializer.
 */
package app.engine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EngineConstants {

  public static final int NONE = 0;
  public static int[] VOLUME_LEVELS;

  @Retention(RetentionPolicy.SOURCE)
  public @interface FlagValues {
    int VALUE_1 = 1;
    int VALUE_2 = 2;
    int VALUE_3 = 3;
    int VALUE_4 = 4;
    int VALUE_5 = 5;
    int VALUE_6 = 6;
  }
  static {
    VOLUME_LEVELS = new int[]{NONE, 10, 20, 30, 40, 50};
  }

}
