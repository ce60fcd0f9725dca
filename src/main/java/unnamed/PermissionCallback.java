package unnamed;

import java.util.List;

/**
 * Outcome of BaseActivity.requestPermission: exactly one method is called per request.
 */
public interface PermissionCallback {

    /** Every requested permission was granted by the user just now. */
    void onGranted();

    /** Every requested permission was already held, so nothing was asked. */
    void onAlreadyGranted();

    /** Some, but not all, of the asked permissions were granted; the list holds those. */
    void onPartiallyGranted(List<String> grantedPermissions);

    /** None of the asked permissions was granted; the list holds the refused ones. */
    void onDenied(List<String> deniedPermissions);
}
