package unnamed;

/**
 * Told by OrientationWatcher when the device turns into portrait or into landscape.
 */
public interface OrientationCallback {

    /**
     * Each call follows a change, so the same call never comes twice in a row.
     */
    void onPortrait();

    void onLandscape();
}
