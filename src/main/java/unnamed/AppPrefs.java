package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store: the first-launch flag and the string settings that
 * SettingsActivity writes and the player screens and VideoPlayer1 read.
 */
public class AppPrefs {

    private static final String PREFS_NAME = "app_prefs";
    private static final String KEY_FIRST_LAUNCH = "first_launch";

    private final SharedPreferences prefs;

    public AppPrefs(Context context) {
        prefs = open(context);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        // apply() writes to disk later, but the new value is readable at once.
        prefs.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    /** True until the walkthrough ends. */
    public boolean isFirstLaunch() {
        return prefs.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    /** The stored string, or "0" when none is stored. */
    public static String get(Context context, String key) {
        // The "0" default is also why getInt returns 0 for an unset key.
        return open(context).getString(key, "0");
    }

    public static void set(Context context, String key, String value) {
        open(context).edit().putString(key, value).apply();
    }

    /** get() parsed as an int; 0 when the stored text is not a number. */
    public static int getInt(Context context, String key) {
        try {
            // trim() lets " 12 " parse as 12.
            return Integer.parseInt(get(context, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Instance and static methods open the same "app_prefs" file, so each sees values the other
     * wrote.
     */
    private static SharedPreferences open(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
