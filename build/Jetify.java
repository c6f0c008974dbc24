// Usage: java -cp <jetifier-processor and its dependencies> build/Jetify.java IN.aar OUT.aar
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Set;

/** Rewrites an AAR that still uses the old support library to androidx (what the Android build calls jetifying). */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), false);
    }
}
