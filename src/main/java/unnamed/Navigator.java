package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities with optional extras.
 */
public class Navigator {

    private static Navigator instance;

    private Navigator() {
    }

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * Starts the given activity from the caller; extras may be null.
     */
    public void openActivity(Activity activity, Class<?> target, Bundle extras) {
        // The Intent names the target class directly, so it never goes through intent resolution.
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
