package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: sets context and activity, hands the lock settings their Context and
 * wraps the runtime-permission request in a PermissionCallback.
 */
public class BaseActivity extends FragmentActivity {

    /** Request code of requestPermission; MyCreation uses 5 with its own override. */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * Both refer to this activity once onCreate has run, and are null before.
     */
    public Context context;
    public Activity activity;

    private PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        AdConfig.init(getApplicationContext());
    }

    /**
     * Calls onAlreadyGranted at once when every permission is held; otherwise asks for the missing
     * ones and reports the answer in onRequestPermissionsResult.
     */
    public void requestPermission(String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also lands here, since nothing is missing.
        if (missing.isEmpty()) {
            callback.onAlreadyGranted();
            return;
        }
        // Only one request is tracked at a time. A second call before the answer replaces this
        // callback.
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes, such as MyCreation's 5, are left to subclasses.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallback == null) {
            return;
        }
        // The field is cleared before calling back, so a callback that asks again keeps its new
        // callback.
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;

        // An interrupted request comes back with empty results; every permission then counts as
        // denied.
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }

        // Empty results put every permission in denied, so this lands in onDenied. With no
        // permissions at all, onDenied gets an empty list.
        if (denied.isEmpty() && !granted.isEmpty()) {
            callback.onGranted();
        } else if (!granted.isEmpty()) {
            callback.onPartiallyGranted(granted);
        } else {
            callback.onDenied(denied);
        }
    }
}
