package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Stored settings of the app lock: the lock type, the pattern, the PIN and the fingerprint flag.
 * They live in their own preferences file, so clearing "MyPrefs" does not touch them.
 * {@link #init(Context)} must run first (BaseActivity.onCreate calls it).
 */
public class AdConfig {

    private static final String PREFS_NAME = "lock_prefs";
    private static final String KEY_LOCK_TYPE = "lock_type";
    private static final String KEY_PATTERN = "pattern";
    private static final String KEY_PIN = "pin";
    private static final String KEY_FINGERPRINT = "fingerprint_enabled";

    private static Context appContext;

    /** Keeps the application context that every other method reads its preferences from. */
    public static void init(Context context) {
        // The application context is kept so that the static field never holds on to an activity.
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        // Throws rather than returning defaults, so a missing init is not mistaken for "no lock".
        if (appContext == null) {
            throw new IllegalStateException("AdConfig.init(Context) has not been called");
        }
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** 0 for no lock, 1 for pattern, 2 for PIN. */
    public static int getLockType() {
        // 0 (no lock) when nothing is stored.
        return prefs().getInt(KEY_LOCK_TYPE, 0);
    }

    public static void setLockType(int lockType) {
        prefs().edit().putInt(KEY_LOCK_TYPE, lockType).apply();
    }

    /** Stores the pattern as comma-joined dot indexes; null or empty removes it. */
    public static void savePattern(int[] pattern) {
        if (pattern == null || pattern.length == 0) {
            clearTypeOne();
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pattern.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(pattern[i]);
        }
        // For example, {0, 4, 8} is stored as "0,4,8". apply() updates the in-memory values at
        // once and writes to disk later.
        prefs().edit().putString(KEY_PATTERN, sb.toString()).apply();
    }

    /** Returns the stored pattern, or null when none is stored. */
    public static int[] getPattern() {
        String value = prefs().getString(KEY_PATTERN, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // split drops trailing empty parts, so "0,4," reads as {0, 4}, while "," gives an empty
        // array.
        String[] parts = value.split(",");
        int[] pattern = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                pattern[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return pattern;
    }

    /** Stores the PIN; null or empty removes it. */
    public static void savePin(String pin) {
        if (TextUtils.isEmpty(pin)) {
            clearTypeTwo();
            return;
        }
        prefs().edit().putString(KEY_PIN, pin).apply();
    }

    /** Returns the stored PIN, or "" when none is stored. */
    public static String getPin() {
        return prefs().getString(KEY_PIN, "");
    }

    /** True while a pattern is stored. */
    public static boolean isTypeOneEnabled() {
        int[] pattern = getPattern();
        // The length check covers the empty array that a stored "," produces.
        return pattern != null && pattern.length > 0;
    }

    /** True while a PIN is stored. */
    public static boolean isTypeTwoEnabled() {
        return !TextUtils.isEmpty(getPin());
    }

    /** Removes the stored pattern. */
    public static void clearTypeOne() {
        prefs().edit().remove(KEY_PATTERN).apply();
    }

    /** Removes the stored PIN. */
    public static void clearTypeTwo() {
        prefs().edit().remove(KEY_PIN).apply();
    }

    public static boolean isFingerprintEnabled() {
        return prefs().getBoolean(KEY_FINGERPRINT, false);
    }

    public static void setFingerprintEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_FINGERPRINT, enabled).apply();
    }
}
