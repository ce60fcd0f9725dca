package unnamed;

import java.util.ArrayList;

/**
 * Static state shared between the list and player screens and the popup service (VideoPlayer1).
 * The screens fill the playlist, position and URL before starting the service; the service
 * keeps the popup flags up to date.
 */
public class PlaybackState {

    /** The items the popup plays through. */
    public static ArrayList<MediaItem> playlist = new ArrayList<>();
    /** The index in playlist of the item to play. */
    public static int currentPosition;
    /** The URL that a start with mode "popup" plays. */
    public static String popupUrl;

    /**
     * Static, so all of these go back to false or 0 when the process restarts. VideoPlayer1 keeps
     * the popup flags current.
     */
    public static boolean popupClosed, popupActive, popupHidden;
    public static int closeState, popupCount;
}
