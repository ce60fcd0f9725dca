package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The popup player's switches, read as booleans from the app's default preferences file
 * (package name + "_preferences"). Each one is false when unset, but the subtitle switch,
 * which no screen writes, is on.
 */
public class PlayerPrefs {

    private static final String KEY_LAYOUT_IN_SCREEN = "layout_in_screen";
    private static final String KEY_BACKGROUND_PLAY = "background_play";
    private static final String KEY_SUBTITLE = "subtitle_enabled";
    private static final String KEY_TIMED_TEXT = "timed_text_enabled";

    private final Context context;

    private PlayerPrefs(Context context) {
        this.context = context;
    }

    /** The switches of the application that {@code context} belongs to. */
    public static PlayerPrefs getInstance(Context context) {
        // Holds the application context, so an instance may outlive the calling activity.
        return new PlayerPrefs(context.getApplicationContext());
    }

    /** Whether the popup window is laid out with FLAG_LAYOUT_IN_SCREEN. */
    public boolean isLayoutInScreen() {
        return prefs().getBoolean(KEY_LAYOUT_IN_SCREEN, false);
    }

    /** Whether minimizing keeps the audio playing in the background. */
    public boolean isBackgroundPlayEnabled() {
        return prefs().getBoolean(KEY_BACKGROUND_PLAY, false);
    }

    /** Whether a .srt file beside the video is shown. */
    public boolean isSubtitleEnabled() {
        // The only switch whose default is true.
        return prefs().getBoolean(KEY_SUBTITLE, true);
    }

    /** Whether the video's own timed-text tracks are used. */
    public boolean isTimedTextEnabled() {
        return prefs().getBoolean(KEY_TIMED_TEXT, false);
    }

    /**
     * Reopened on every read, so a value a settings screen has just written is seen at once. This
     * is the file that PreferenceManager's default preferences use.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }
}
