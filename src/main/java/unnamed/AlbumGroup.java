package unnamed;

import java.util.ArrayList;

/**
 * A folder (MediaStore bucket) of videos, shown as one cell of the album grid.
 */
public class AlbumGroup {

    private final String bucketId;
    private final String name;
    /**
     * Filled by whoever builds the group. getFiles hands out this same list, so changes made
     * through it show here.
     */
    private final ArrayList<MediaItem> files = new ArrayList<>();
    /**
     * Starts at 0; setSelected stores 0 or 1.
     */
    private int selected;

    public AlbumGroup(String bucketId, String name) {
        this.bucketId = bucketId;
        this.name = name;
    }

    /** The bucket's display name. */
    public String getName() {
        return name;
    }

    public String getBucketId() {
        return bucketId;
    }

    public ArrayList<MediaItem> getFiles() {
        return files;
    }

    /** 1 marks the group as the one last opened, 0 clears it. */
    public void setSelected(int selected) {
        this.selected = selected;
    }
}
