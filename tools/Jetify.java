/*
 * Reads the command-line arguments as input and output file pairs, then passes all of them in one
 * call to a Jetifier Processor built from Jetifier's default configuration.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites android.support libraries to AndroidX with Jetifier's Processor API. Usage: java Jetify.java IN OUT [IN OUT]... */
public class Jetify {
    public static void main(String[] a) {
        Set<FileMapping> files = new HashSet<>();
        // Arguments are taken two at a time, input then output; an unpaired last argument is
        // ignored, and with fewer than two arguments the set stays empty.
        for (int i = 0; i + 1 < a.length; i += 2) files.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
        Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null,
                        TimestampsPolicy.Companion.getKEEP_PREVIOUS())
                .transform2(files, true, false);
    }
}
