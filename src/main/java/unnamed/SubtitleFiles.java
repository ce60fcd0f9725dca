package unnamed;

import java.io.File;

/**
 * Subtitle file check and the popup widths (in dp) used by the popup player.
 */
public class SubtitleFiles {

    /** Popup width in dp for a portrait video. */
    public static int portraitWidth = 180;
    /** Popup width in dp for a landscape video. */
    public static int landscapeWidth = 300;

    /** Whether a file exists at path; false for a null or empty path. */
    public static boolean exists(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        // Also true when a directory sits at path, since the file type is not checked.
        return new File(path).exists();
    }
}
