/*
 * Passes command and outputPath to streamFile on a new Utility for each call and returns its int
 * result unchanged.
 */
package app.media.video;

import cn.talvafen.anymedialib.Utility;

public class VideoUtility {

    public static int runUtilityCommand(String command, String outputPath) {
        Utility utility = new Utility();
        return utility.streamFile(command, outputPath);
    }
}
