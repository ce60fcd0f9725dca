package unnamed;

import android.os.SystemClock;

/**
 * One gate for the whole process: an accepted tap anywhere blocks taps everywhere for 500 ms.
 */
public class ClickUtils {

    private static final long MIN_INTERVAL_MS = 500;

    /** Time of the last accepted tap on the elapsedRealtime clock; 0 before the first one. */
    private static long lastClickTime = 0;

    /**
     * Returns true when called again within {@value #MIN_INTERVAL_MS} ms of the last accepted tap.
     * A blocked call does not move the last tap time. A clock that went backwards accepts the tap.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long delta = now - lastClickTime;
        // lastClickTime > 0 lets the very first call through.
        if (lastClickTime > 0 && delta >= 0 && delta < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
