/*
 * Pairs an int code with a text label, both stored as given without checks.
 */
package i.x.a.d.label;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LabelledCode {
    public int value;
    public String label;


    /**
     * Source retention means annotating with MediaTypeFlags has no runtime effect; the constants 1
     * to 13 stay readable as MediaTypeFlags.TYPE_n.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaTypeFlags {
        public final static int TYPE_1 = 1;
        public final static int TYPE_2 = 2;
        public final static int TYPE_3 = 3;
        public final static int TYPE_4 = 4;
        public final static int TYPE_5 = 5;
        public final static int TYPE_6 = 6;
        public final static int TYPE_7 = 7;
        public final static int TYPE_8 = 8;
        public final static int TYPE_9 = 9;
        public final static int TYPE_10 = 10;
        public final static int TYPE_11 = 11;
        public final static int TYPE_12 = 12;
        public final static int TYPE_13 = 13;
    }


    public LabelledCode(int value, String label) {
        this.value = value;
        this.label = label;
    }
}
