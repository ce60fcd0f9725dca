package unnamed;

import java.io.Serializable;

/**
 * One entry of a playlist: a video file's path. Serializable because lists of these travel in
 * Bundles.
 */
public class MediaItem implements Serializable {

    /**
     * Fixed, so serialized items stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * No equals is defined, so two items with the same path are still different objects.
     */
    public String path;

    public MediaItem(String path) {
        this.path = path;
    }

    /** Whether this entry is an ad slot; nothing in this app makes ad slots, so never. */
    public boolean isAd() {
        return false;
    }
}
