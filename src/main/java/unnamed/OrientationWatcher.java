package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Turns the sensor's degrees into portrait or landscape and tells the callback once per change.
 * Angles within 30 degrees of 0 or 180 count as portrait, within 30 degrees of 90 or 270 as
 * landscape; the angles between are a dead zone that keeps the last orientation.
 */
public class OrientationWatcher extends OrientationEventListener {

    private static final int NONE = 0;
    private static final int PORTRAIT = 1;
    private static final int LANDSCAPE = 2;
    private static final int TOLERANCE = 30;

    private OrientationCallback callback;
    /**
     * NONE until the first reading, so the first portrait or landscape is always reported.
     */
    private int lastOrientation = NONE;

    public OrientationWatcher(Context context) {
        super(context);
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // Lying flat reports ORIENTATION_UNKNOWN, which keeps the last state.
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        int orientation;
        // The sensor reports 0 to 359. near(…, 360) covers 330 to 359; for example, 345 counts as
        // portrait.
        if (near(degrees, 0) || near(degrees, 180) || near(degrees, 360)) {
            orientation = PORTRAIT;
        } else if (near(degrees, 90) || near(degrees, 270)) {
            orientation = LANDSCAPE;
        } else {
            return;
        }
        if (orientation == lastOrientation) {
            return;
        }
        // Recorded even with no callback, so a callback set later hears only the next change.
        lastOrientation = orientation;
        if (callback == null) {
            return;
        }
        if (orientation == PORTRAIT) {
            callback.onPortrait();
        } else {
            callback.onLandscape();
        }
    }

    private static boolean near(int degrees, int target) {
        return Math.abs(degrees - target) <= TOLERANCE;
    }
}
