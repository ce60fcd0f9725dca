/*
 * Shows a settings screen that reads and writes string flags through AppPrefs, reads and writes
 * lock state through AdConfig, and loads a banner ad. onCreate binds the views first. It then
 * calls updateLockSwitches, setupLockListeners and setupSwitches in that order, so the lock
 * switches are set from AdConfig before any handler is attached. On API 23 and above, turning on
 * popup needs overlay permission: without it, showPermissionDialog offers openOverlaySettings,
 * which starts the system screen with overlayRequestCode, and onActivityResult toggles AUTO_POPUP
 * only if permission is present on return. The lock switches either open LockPatternActivity
 * through Navigator or ask for confirmation in a dialog before removing a lock.
 */
package com.garvotec.basic;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorlavia.videoplayer.activity.DirectoryActivity;
import com.dorlavia.videoplayer.other.BeautifulSlipButton;
import com.dorlavia.videoplayer.other.BeautyTextView;
import com.dorlavia.videoplayer.splash.AppConstants;

import java.util.List;

import unnamed.AdConfig;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.ClickUtils;
import unnamed.Navigator;
import unnamed.PermissionCallback;

/**
 * Acts as its own View.OnClickListener for the two lock-type text rows, which setupLockListeners
 * registers. Those taps are handled by onClick below.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * A new builder is created on every showPermissionDialog call, so this field only ever holds
     * the most recent one.
     */
    private AlertDialog.Builder alertBuilder;

    private RelativeLayout directoryRow;

    /**
     * Text rows that open LockPatternActivity for their lock type. The code makes them visible
     * when that type is turned on and hides them on removal.
     */
    BeautyTextView lockTypeTwoText,lockTypeOneText;

    /**
     * Each divider is shown and hidden together with its matching text row.
     */
    View  lockTypeOneDivider,
            lockTypeTwoDivider;

    private LinearLayout backLayout;

    /**
     * Custom switches that report changes through SwitchExtentListener.onCheckedChange rather than
     * through the platform Switch listeners.
     */
    BeautifulSlipButton
            lockTypeTwoSwitch,
            lockTypeOneSwitch,
            fingerprintSwitch;

    /**
     * Platform Switches driven by click listeners, which compute the new state from the stored
     * flag rather than from isChecked.
     */
    Switch
            autoRotateSwitch,
    autoPopupSwitch;

    RelativeLayout
            autoRotateRow,autoPopupRow,
            showResumeRow;

    FrameLayout adContainer;


    /**
     * Request code for the system overlay-permission screen; onActivityResult reacts to this value
     * only. It differs from the 102 used for DirectoryActivity.
     */
    private int overlayRequestCode = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Initialize Firebase Analytics
        analytics = FirebaseAnalytics.getInstance(this);
        directoryRow = findViewById(R.id.directoryRow);
        autoRotateRow = findViewById(R.id.rotRow);
        autoPopupRow = findViewById(R.id.popupRow);
        autoRotateSwitch = findViewById(R.id.swtc_rot);
        autoPopupSwitch = findViewById(R.id.swtc_popup);
        showResumeRow = findViewById(R.id.showResumeRow);


        adContainer=findViewById(R.id.ad_container);
        // AppConstants fills ad_container with the banner right after the layout is set.
        AppConstants.loadBannerAd(SettingsActivity.this,adContainer);


        // Setting Page Initialization Ends

        fingerprintSwitch = findViewById(R.id.fingerSwitch);
        lockTypeOneSwitch = findViewById(R.id.lockTypeOneSwitch);
        lockTypeTwoSwitch = findViewById(R.id.lockTypeTwoSwitch);
        lockTypeTwoText = findViewById(R.id.lockTypeTwoText);
        lockTypeTwoDivider = findViewById(R.id.lockTypeTwoDivider);

        lockTypeOneText = findViewById(R.id.lockTypeOneText);
        lockTypeOneDivider = findViewById(R.id.lockTypeOneDivider);

        // The switches are synced here, before setupLockListeners attaches any handler, so these
        // setChecked calls run with no listener registered yet.
        updateLockSwitches();
        setupLockListeners();

        backLayout = findViewById(R.id.backLayout);
        // Tapping the back layout behaves exactly like the system back action.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.onBackPressed();
            }
        });

        setupSwitches();

    }

    /**
     * Mirrors the stored string flags into the two Switches and wires every row listener.
     * AUTO_ROTATED1 is read inverted: "0" shows checked. AUTO_POPUP "1" shows checked. Each flag
     * is read with equals on the AppPrefs.get result, so that call must return a non-null string.
     */
    private void setupSwitches() {
        // Any value other than "0", including "1" or an unset default, leaves auto-rotate
        // unchecked.
        if (AppPrefs.get(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
            autoRotateSwitch.setChecked(true);
        } else {
            autoRotateSwitch.setChecked(false);
        }

        if (AppPrefs.get(getApplicationContext(), "AUTO_POPUP").equals("1")) {
            autoPopupSwitch.setChecked(true);
        } else {
            autoPopupSwitch.setChecked(false);
        }

        // The switch's own toggle is overridden. Stored "1" means check and store "0"; anything
        // else means uncheck and store "1". For example, with "0" stored and the switch shown
        // checked, a tap leaves it unchecked and stores "1".
        autoRotateSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppPrefs.get(getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
                    autoRotateSwitch.setChecked(true);
                    AppPrefs.set(getApplicationContext(),"AUTO_ROTATED1","0");
                } else {
                    autoRotateSwitch.setChecked(false);
                    AppPrefs.set(getApplicationContext(),"AUTO_ROTATED1","1");
                }
            }
        });

        autoPopupSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 on, popup can only be toggled once overlay drawing is allowed.
                // Without it the preference is left untouched, the switch's own flip is undone, and
                // a dialog is shown instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(getApplicationContext())) {
                        autoPopupSwitch.setChecked(!autoPopupSwitch.isChecked());
                        // The SETTINGS button of this dialog leads to openOverlaySettings.
                        // AUTO_POPUP only changes later, in onActivityResult.
                        showPermissionDialog(SettingsActivity.this,"Permission needed",getString(R.string.overlay_permission_message));
                    } else {
                        // Stored "0" means check and store "1"; any other value means uncheck and
                        // store "0". The pre-M branch below applies the same toggle.
                        if (AppPrefs.get(getApplicationContext(), "AUTO_POPUP").equals("0")) {
                            autoPopupSwitch.setChecked(true);
                            AppPrefs.set(getApplicationContext(), "AUTO_POPUP", "1");
                        } else {
                            autoPopupSwitch.setChecked(false);
                            AppPrefs.set(getApplicationContext(),"AUTO_POPUP","0");
                        }
                    }
                } else {
                    // Below API 23 there is no overlay permission to check, so the flag toggles
                    // directly.
                    if (AppPrefs.get(getApplicationContext(), "AUTO_POPUP").equals("0")) {
                        autoPopupSwitch.setChecked(true);
                        AppPrefs.set(getApplicationContext(), "AUTO_POPUP", "1");
                    } else {
                        autoPopupSwitch.setChecked(false);
                        AppPrefs.set(getApplicationContext(), "AUTO_POPUP", "0");
                    }
                }
            }
        });


        // A row tap repeats the switch handler's logic. No undo step is needed, because tapping
        // the row does not toggle the Switch itself; without permission, only the dialog appears.
        autoPopupRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(getApplicationContext())) {
                        showPermissionDialog(SettingsActivity.this,"Permission needed",getString(R.string.overlay_permission_message));
                    } else {
                        if (AppPrefs.get(getApplicationContext(), "AUTO_POPUP").equals("0")) {
                            autoPopupSwitch.setChecked(true);
                            AppPrefs.set(getApplicationContext(), "AUTO_POPUP", "1");
                        } else {
                            autoPopupSwitch.setChecked(false);
                            AppPrefs.set(getApplicationContext(),"AUTO_POPUP","0");
                        }
                    }
                } else {
                    if (AppPrefs.get(getApplicationContext(), "AUTO_POPUP").equals("0")) {
                        autoPopupSwitch.setChecked(true);
                        AppPrefs.set(getApplicationContext(), "AUTO_POPUP", "1");
                    } else {
                        autoPopupSwitch.setChecked(false);
                        AppPrefs.set(getApplicationContext(), "AUTO_POPUP", "0");
                    }
                }
            }
        });


        // A row tap mirrors the autoRotateSwitch handler, including the inverted mapping where "0"
        // means checked.
        autoRotateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppPrefs.get(getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
                    autoRotateSwitch.setChecked(true);
                    AppPrefs.set(getApplicationContext(),"AUTO_ROTATED1","0");
                } else {
                    autoRotateSwitch.setChecked(false);
                    AppPrefs.set(getApplicationContext(),"AUTO_ROTATED1","1");
                }
            }
        });

        showResumeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // A new dialog is built on every tap to choose SHOW_RESUME1. Stored "0"
                    // preselects the ask button; any other value preselects play.
                    final Dialog dialog = new Dialog(SettingsActivity.this);
                    dialog.setContentView(R.layout.dialog_resume);
                    // The transparent background lets the dialog_resume layout's own shape show.
                    // The full-screen size set here is replaced after show() by the computed
                    // width.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
                    final RadioGroup radioGroup = dialog.findViewById(R.id.radio);
                    dialog.setCancelable(true);
                    RadioButton askButton = radioGroup.findViewById(R.id.ask_btn);
                    RadioButton playButton = radioGroup.findViewById(R.id.play_btn);


                    if (AppPrefs.get(getApplicationContext(), "SHOW_RESUME1").equals("0")) {
                        askButton.setChecked(true);
                    } else {
                        playButton.setChecked(true);
                    }

                    // Each button writes its value ("0" for ask, "1" for play) and dismisses the
                    // dialog. Cancelling the dialog leaves the flag unchanged.
                    askButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppPrefs.set(getApplicationContext(), "SHOW_RESUME1",String.valueOf(0));
                            dialog.dismiss();
                        }
                    });
                    playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppPrefs.set(getApplicationContext(), "SHOW_RESUME1",String.valueOf(1));
                            dialog.dismiss();
                        }
                    });
                    /*This is for give the shape of dialog*/
                    dialog.show();
                    // Attributes are copied from the shown window, so only width and height are
                    // replaced and everything else is kept.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    lp.copyFrom(window.getAttributes());
                    // Dialog width is seven eighths of the screen width
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    // Integer division truncates. A 1080-pixel screen gives 1080 - 135 = 945
                    // pixels, and a 1000-pixel screen gives 1000 - 125 = 875.
                    lp.width = screenWidth - (screenWidth/8);
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);

                }
        });


        directoryRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses 102, apart from overlayRequestCode (101), so returning from
                // DirectoryActivity does not run the overlay branch in onActivityResult and
                // leaves AUTO_POPUP as it was.
                startActivityForResult(new Intent(SettingsActivity.this, DirectoryActivity.class), 102);
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    if (AppPrefs.get(getApplicationContext(), "AUTO_POPUP").equals("0")) {
                        autoPopupSwitch.setChecked(true);
                        AppPrefs.set(getApplicationContext(), "AUTO_POPUP", "1");
                    } else {
                        autoPopupSwitch.setChecked(false);
                        AppPrefs.set(getApplicationContext(),"AUTO_POPUP","0");
                    }
                } else {
                    // When permission was not granted, the switch and the flag keep their previous
                    // values, and a long toast is the only feedback.
                    Toast.makeText(this, "Permission not granted", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.lockTypeOneText) {
            // The extras ask LockPatternActivity to set a lock restricted to type 1. The branch
            // below passes 2 instead.
            Bundle extras = new Bundle();
            extras.putBoolean("is_set_lock", true);
            extras.putInt("restrict_lock_type", 1);
            Navigator.getInstance().openActivity(activity, LockPatternActivity.class, extras);
        } else if (id == R.id.lockTypeTwoText) {
            Bundle extras = new Bundle();
            extras.putBoolean("is_set_lock", true);
            extras.putInt("restrict_lock_type", 2);
            Navigator.getInstance().openActivity(activity, LockPatternActivity.class, extras);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * If AdConfig reports both types as on, only the type-two switch, text and divider are
     * updated, and the type-one controls keep their layout defaults. When neither type is on,
     * visibility is left as the layout defines it.
     */
    private void updateLockSwitches() {
        // 优先使用锁类型2
        if (AdConfig.isTypeTwoEnabled()) {
            lockTypeTwoSwitch.setChecked(true);
            lockTypeTwoText.setVisibility(View.VISIBLE);
            lockTypeTwoDivider.setVisibility(View.VISIBLE);
        } else if (AdConfig.isTypeOneEnabled()) {
            lockTypeOneSwitch.setChecked(true);
            lockTypeOneText.setVisibility(View.VISIBLE);
            lockTypeOneDivider.setVisibility(View.VISIBLE);
        } else {
            lockTypeTwoSwitch.setChecked(false);
            lockTypeOneSwitch.setChecked(false);
        }
        
        // The fingerprint switch reflects AdConfig no matter which lock type is active.
        fingerprintSwitch.setChecked(AdConfig.isFingerprintEnabled());
    }

    /**
     * Attaches handlers to the three slip buttons and the two text rows. The lock-type handlers
     * keep at most one type on: enabling a type stores its number as the lock type, clears the
     * other type and unchecks the other switch.
     */
    private void setupLockListeners() {
        lockTypeOneSwitch.setOnSwitchExtentListener(new BeautifulSlipButton.SwitchExtentListener() {
            @Override
            public void onCheckedChange(boolean isChecked) {
                if (isChecked) {
                    // The branch does nothing if type one is already on. Otherwise AdConfig is
                    // updated right after LockPatternActivity is opened, without waiting for that
                    // screen to return.
                    if (!AdConfig.isTypeOneEnabled()) {
                                    Bundle extras = new Bundle();
                                    extras.putBoolean("is_set_lock", true);
                                    extras.putInt("restrict_lock_type", 1);
                                    Navigator.getInstance().openActivity(activity, LockPatternActivity.class, extras);
                                    AdConfig.setLockType(1);
                                    AdConfig.clearTypeTwo();
                                    lockTypeTwoSwitch.setChecked(false);
                                    lockTypeOneSwitch.setChecked(true);
                                    lockTypeOneText.setVisibility(View.VISIBLE);
                                    lockTypeOneDivider.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Turning the switch off shows the confirm dialog only if type one is stored
                    // as on; otherwise nothing happens.
                    if (AdConfig.isTypeOneEnabled()) {
                        Dialog dialog = new Dialog(SettingsActivity.this);
                        dialog.setContentView(R.layout.dialog_remove_lock);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
                        // The dialog cannot be cancelled, so it closes only through confirm or
                        // cancel, and both of those set the switch state.
                        dialog.setCancelable(false);

                        TextView titleText = dialog.findViewById(R.id.dialog_title);
                        TextView confirmBtn = dialog.findViewById(R.id.confirm_btn);
                        TextView cancelBtn = dialog.findViewById(R.id.cancel_btn);

                        titleText.setText(R.string.remove_pattern_lock_title);

                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel checks the switch again after the user turned it off,
                                // matching AdConfig, which was not changed.
                                lockTypeOneSwitch.setChecked(true);
                                dialog.dismiss();
                            }
                        });

                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm clears every key in the MyPrefs SharedPreferences file
                                // with a synchronous commit, then clears type one and sets lock
                                // type 0.
                                SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.clear();
                                editor.commit();
                                AdConfig.clearTypeOne();
                                AdConfig.setLockType(0);
                                lockTypeOneText.setVisibility(View.GONE);
                                lockTypeOneDivider.setVisibility(View.GONE);
                                dialog.dismiss(); 
                                // The switch is set from AdConfig after clearing, so it ends
                                // unchecked unless isTypeOneEnabled still reports true.
                                if(AdConfig.isTypeOneEnabled()){
                                    lockTypeOneSwitch.setChecked(true);
                                }else{
                                    lockTypeOneSwitch.setChecked(false);
                                }
                            }
                        });

                        dialog.show();

                        // Same sizing as the resume dialog: seven eighths of the screen width and
                        // a wrap-content height.
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        Window window = dialog.getWindow();
                        lp.copyFrom(window.getAttributes());
                        // Dialog width is seven eighths of the screen width
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int screenWidth = displayMetrics.widthPixels;
                        lp.width = screenWidth - (screenWidth/8);
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                    }
                }
            }
        });

        // Mirrors the type-one listener, using lock type 2 and remove_pin_lock_title in place of
        // type 1 and remove_pattern_lock_title.
        lockTypeTwoSwitch.setOnSwitchExtentListener(new BeautifulSlipButton.SwitchExtentListener() {
            @Override
            public void onCheckedChange(boolean isChecked) {
                if (isChecked) {
                    if (!AdConfig.isTypeTwoEnabled()) {
                                    Bundle extras = new Bundle();
                                    extras.putBoolean("is_set_lock", true);
                                    extras.putInt("restrict_lock_type", 2);
                                    Navigator.getInstance().openActivity(activity, LockPatternActivity.class, extras);
                                    AdConfig.setLockType(2);
                                    // Clearing type one keeps at most one lock type active.
                                    AdConfig.clearTypeOne(); 
                                    lockTypeTwoSwitch.setChecked(true);
                                    lockTypeOneSwitch.setChecked(false);
                                    lockTypeTwoText.setVisibility(View.VISIBLE);
                                    lockTypeTwoDivider.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (AdConfig.isTypeTwoEnabled()) {
                        Dialog dialog = new Dialog(SettingsActivity.this);
                        dialog.setContentView(R.layout.dialog_remove_lock);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

                        TextView titleText = dialog.findViewById(R.id.dialog_title);
                        TextView confirmBtn = dialog.findViewById(R.id.confirm_btn);
                        TextView cancelBtn = dialog.findViewById(R.id.cancel_btn);
                        // Here setCancelable(false) runs after the views are looked up, unlike in
                        // the type-one dialog; the resulting dialog behaves the same.
                        dialog.setCancelable(false);

                        titleText.setText(R.string.remove_pin_lock_title);

                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                lockTypeTwoSwitch.setChecked(true);
                                dialog.dismiss();
                            }
                        });

                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // clearTypeTwo runs before MyPrefs is cleared, the reverse of the
                                // type-one confirm order. Both paths end with lock type 0 and the
                                // row hidden.
                                AdConfig.clearTypeTwo();
                                SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.clear();
                                editor.commit();
                                AdConfig.setLockType(0);
                                lockTypeTwoText.setVisibility(View.GONE);
                                lockTypeTwoDivider.setVisibility(View.GONE);
                                if(AdConfig.isTypeTwoEnabled()){
                                    lockTypeTwoSwitch.setChecked(true);
                                }else{
                                    lockTypeTwoSwitch.setChecked(false);
                                }
                                dialog.dismiss(); 
                            }
                        });

                        dialog.show();

                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        Window window = dialog.getWindow();
                        lp.copyFrom(window.getAttributes());
                        // Dialog width is seven eighths of the screen width
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int screenWidth = displayMetrics.widthPixels;
                        lp.width = screenWidth - (screenWidth/8);
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                    }
                }
            }
        });

        // Both rows route to this activity's onClick, which applies the fast double-click guard.
        lockTypeOneText.setOnClickListener(this);
        lockTypeTwoText.setOnClickListener(this);

        // Turning the switch on first requests USE_FINGERPRINT through requestPermission. Granted,
        // already granted and partially granted all store true; denial only unchecks the switch
        // and leaves AdConfig unchanged. Turning it off stores false at once, with no permission
        // step.
        fingerprintSwitch.setOnSwitchExtentListener(new BeautifulSlipButton.SwitchExtentListener() {
            @Override
            public void onCheckedChange(boolean isChecked) {
                if (isChecked) { 
                    requestPermission(new String[]{Manifest.permission.USE_FINGERPRINT}, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            setFingerprintEnabled(isChecked);
                        }

                        @Override
                        public void onAlreadyGranted() {
                            setFingerprintEnabled(isChecked);
                        }

                        @Override
                        public void onPartiallyGranted(List<String> grantedPermissions) {
                            setFingerprintEnabled(isChecked);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            fingerprintSwitch.setChecked(false);
                        }
                    });
                } else { 
                    setFingerprintEnabled(isChecked);
                    // Logs the off state at error level under the tag "print".
                    Log.e("print", "onSwitchExtend: "+isChecked );
                }
            }
        });
    }



    /**
     * The single place that writes the fingerprint flag; every path of the fingerprint listener
     * goes through here.
     */
    public void setFingerprintEnabled(boolean enabled) {
        AdConfig.setFingerprintEnabled(enabled);
    }



    /**
     * Builds and shows an AlertDialog with the PermissionDialogTheme style, skipping the title
     * when it is null. The dialog cannot be cancelled, so it closes only through its two buttons.
     */
    public void showPermissionDialog(Activity context, String title, CharSequence message) {

        alertBuilder = new AlertDialog.Builder(context, R.style.PermissionDialogTheme);

        if (title != null) alertBuilder.setTitle(title);

        alertBuilder.setMessage(message);

        // Buttons are assigned by role: CANCEL sits in the positive slot and only cancels the
        // dialog; SETTINGS sits in the negative slot and opens overlay settings.
        alertBuilder.setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertBuilder.setNegativeButton("SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openOverlaySettings();
            }
        });

        alertBuilder.setCancelable(false);

        alertBuilder.show();
    }

    public void openOverlaySettings() {
        // Does nothing below API 23 or when overlay permission is already granted. Otherwise it
        // opens the system overlay screen for this package through a "package:" URI, using
        // overlayRequestCode so onActivityResult can toggle AUTO_POPUP on return.
        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.M) {
            return;
        }
        if (!Settings.canDrawOverlays(this)) {
            final String packageName = getPackageName();
            final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + packageName));
            startActivityForResult(intent, overlayRequestCode);
        }
    }

    /**
     * Static, so the instance assigned in onCreate is shared at class level and replaced on each
     * onCreate.
     */
    public static FirebaseAnalytics analytics;
}
