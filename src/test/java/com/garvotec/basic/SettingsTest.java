/*
 * Checks SettingsActivity opened the way the folder grid opens it: AlbumActivity is set up, its
 * settings button clicked, and the Intent it started builds the settings screen. Tests flip rows
 * and switches, then read the stored values back through AppPrefs or AdConfig. Dialogs, permission
 * answers and activity results are produced by clicking dialog buttons or calling the activity's
 * callbacks directly. Setup Intents sent to LockPatternActivity are checked for their extras, and
 * the last test follows the directory row into DirectoryActivity to browse folders made under
 * external storage.
 */
package com.garvotec.basic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;

import com.dorlavia.videoplayer.activity.DirectoryActivity;
import com.dorlavia.videoplayer.other.BeautifulSlipButton;
import com.garvotec.basic.main.activity.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.time.Duration;

import unnamed.AdConfig;
import unnamed.AppPrefs;

/** SettingsActivity as the folder grid opens it, and the folder browser it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Without this the folder grid would start with its walkthrough instead of the plain
        // screen with the settings button.
        new AppPrefs(app).setFirstLaunch(false);
        // AdConfig must be ready before a test stores a lock or the screen reads one.
        AdConfig.init(app);
    }

    /** AlbumActivity -> settings button -> the Intent it starts. */
    private SettingsActivity open() {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        album.findViewById(R.id.settingsButton).performClick();
        Intent next = shadowOf(album).getNextStartedActivity();
        shadowOf(album).clearNextStartedActivities();
        return Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
    }

    private String pref(String key) {
        // The tests see only the strings "0" and "1" stored under these keys.
        return AppPrefs.get(app, key);
    }

    private static void assertSetup(Activity a, int type) {
        // Each call takes the next started Intent off the queue, so consecutive calls check
        // successive setup requests.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(LockPatternActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("is_set_lock", false));
        assertEquals(type, i.getIntExtra("restrict_lock_type", 0));
    }

    @Test
    public void rotateAndPopupRowsAndSwitchesMoveTogether() {
        SettingsActivity s = open();
        Switch rot = s.findViewById(R.id.swtc_rot);
        Switch popup = s.findViewById(R.id.swtc_popup);
        assertTrue(rot.isChecked()); // unset "0" shows on
        s.findViewById(R.id.rotRow).performClick();
        assertFalse(rot.isChecked());
        // The stored value runs opposite to the switch: off saves "1" and on saves "0".
        assertEquals("1", pref("AUTO_ROTATED1"));
        rot.performClick();
        assertTrue(rot.isChecked());
        assertEquals("0", pref("AUTO_ROTATED1"));

        // No overlay permission: the dialog, nothing changed; its SETTINGS opens the overlay screen.
        popup.performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("0", pref("AUTO_POPUP"));
        assertFalse(popup.isChecked());
        // The dialog leaves the preference untouched; its button starts the overlay permission
        // screen for a result, which the idle lets happen.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult overlay = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        // The permission is granted before the result comes back, and the result is delivered with
        // the request code the activity itself chose.
        ShadowSettings.setCanDrawOverlays(true);
        s.onActivityResult(overlay.requestCode, Activity.RESULT_OK, null);
        assertEquals("1", pref("AUTO_POPUP"));
        assertTrue(popup.isChecked());

        // With the permission the row and the switch flip it.
        s.findViewById(R.id.popupRow).performClick();
        assertEquals("0", pref("AUTO_POPUP"));
        assertFalse(popup.isChecked());
        popup.performClick();
        assertEquals("1", pref("AUTO_POPUP"));
        assertTrue(popup.isChecked());
    }

    @Test
    public void resumeDialogShowsAndSavesTheChoice() {
        SettingsActivity s = open();
        s.findViewById(R.id.showResumeRow).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // With no stored choice the dialog opens on the ask option.
        assertTrue(((RadioButton) d.findViewById(R.id.ask_btn)).isChecked());
        d.findViewById(R.id.play_btn).performClick();
        // Choosing play stores "1" and closes the dialog at once; reopening then shows that choice
        // checked.
        assertEquals("1", pref("SHOW_RESUME1"));
        assertFalse(d.isShowing());

        s.findViewById(R.id.showResumeRow).performClick();
        d = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) d.findViewById(R.id.play_btn)).isChecked());
        d.findViewById(R.id.ask_btn).performClick();
        assertEquals("0", pref("SHOW_RESUME1"));
    }

    @Test
    public void turningALockOnOpensSetupAndClearsTheOther() {
        // A stored PIN makes lock two show as on when the screen opens.
        AdConfig.savePin("1234");
        SettingsActivity s = open();
        View one = s.findViewById(R.id.lockTypeOneSwitch);
        BeautifulSlipButton two = s.findViewById(R.id.lockTypeTwoSwitch);
        assertTrue(two.isChecked());
        one.performClick();
        assertSetup(s, 1);
        // Turning lock one on switches the stored type to 1, turns lock two and its switch off,
        // and shows lock one's text row.
        assertEquals(1, AdConfig.getLockType());
        assertFalse(AdConfig.isTypeTwoEnabled());
        assertFalse(two.isChecked());
        assertEquals(View.VISIBLE, s.findViewById(R.id.lockTypeOneText).getVisibility());

        // Tapping a lock text opens setup for that type; a second tap at once is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        s.findViewById(R.id.lockTypeTwoText).performClick();
        assertSetup(s, 2);
        s.findViewById(R.id.lockTypeTwoText).performClick();
        // The immediate second tap starts nothing, so the queue is empty.
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void turningALockOffAsksFirst() {
        // Saving a pattern directly makes lock one show as on, with its text row, when the screen
        // opens.
        AdConfig.savePattern(new int[]{0, 1, 2});
        SettingsActivity s = open();
        BeautifulSlipButton one = s.findViewById(R.id.lockTypeOneSwitch);
        assertTrue(one.isChecked());
        assertEquals(View.VISIBLE, s.findViewById(R.id.lockTypeOneText).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.lockTypeTwoText).getVisibility());
        one.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Cancelling the ask dialog leaves the switch and the stored lock as they were.
        d.findViewById(R.id.cancel_btn).performClick();
        assertTrue(one.isChecked());
        assertTrue(AdConfig.isTypeOneEnabled());
        one.performClick();
        d = ShadowDialog.getLatestDialog();
        // Confirming turns the lock off, unchecks the switch and dismisses the dialog.
        d.findViewById(R.id.confirm_btn).performClick();
        assertFalse(one.isChecked());
        assertFalse(AdConfig.isTypeOneEnabled());
        assertFalse(d.isShowing());

        AdConfig.savePin("1234");
        // A fresh screen is opened so it reads lock two's newly stored PIN.
        s = open();
        BeautifulSlipButton two = s.findViewById(R.id.lockTypeTwoSwitch);
        assertEquals(View.VISIBLE, s.findViewById(R.id.lockTypeTwoText).getVisibility());
        two.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(two.isChecked());
        assertTrue(AdConfig.isTypeTwoEnabled());
        two.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertFalse(two.isChecked());
        assertFalse(AdConfig.isTypeTwoEnabled());
    }

    @Test
    public void fingerprintSwitchFollowsThePermissionAnswer() {
        int[] granted = {PackageManager.PERMISSION_GRANTED}, denied = {PackageManager.PERMISSION_DENIED};
        // The answers are told apart by array identity, so answer == granted picks the expected
        // outcome.
        for (int[] answer : new int[][]{granted, denied}) {
            SettingsActivity s = open(); // one request in flight per activity
            BeautifulSlipButton finger = s.findViewById(R.id.fingerSwitch);
            finger.performClick();
            // The request code is taken from the request the activity made, so the callback below
            // matches it.
            int code = shadowOf(s).getLastRequestedPermission().requestCode;
            s.onRequestPermissionsResult(code, new String[]{Manifest.permission.USE_FINGERPRINT}, answer);
            // The switch and the stored flag follow the answer: on when granted, off when denied.
            assertEquals(answer == granted, finger.isChecked());
            assertEquals(answer == granted, AdConfig.isFingerprintEnabled());
            if (answer == granted) {
                finger.performClick(); // off is stored without asking
                assertFalse(AdConfig.isFingerprintEnabled());
            }
        }
    }

    @Test
    public void directoryRowBrowsesFoldersAndLeavesPopupAlone() {
        File root = Environment.getExternalStorageDirectory();
        // mkdirs returns true only if the folders were newly made, which also checks the storage
        // root starts without them.
        assertTrue(new File(root, "Movies/Trips").mkdirs());
        assertTrue(new File(root, "alpha").mkdirs());
        SettingsActivity s = open();
        s.findViewById(R.id.directoryRow).performClick();
        ShadowActivity.IntentForResult dir = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(DirectoryActivity.class.getName(), dir.intent.getComponent().getClassName());

        ActivityController<DirectoryActivity> dc = Robolectric.buildActivity(DirectoryActivity.class, dir.intent).setup();
        // recreate stands for a screen rotation; exactly one fragment afterwards shows the folder
        // list is not added a second time.
        assertEquals(1, dc.recreate().get().getSupportFragmentManager().getFragments().size()); // a turn
        DirectoryActivity d = dc.get();
        ListView list = d.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // alpha is listed before Movies, an order that plain code-point sorting would reverse,
        // since uppercase letters sort first.
        assertEquals("alpha", list.getAdapter().getItem(0));
        assertEquals("Movies", list.getAdapter().getItem(1));
        // Clicking position 1 opens Movies, whose only child is the Trips folder.
        list.performItemClick(null, 1, 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Trips", list.getAdapter().getItem(0));

        ShadowSettings.setCanDrawOverlays(true);
        // The directory result comes back with overlay drawing now allowed, yet popup stays "0":
        // only the overlay request's result turns it on.
        s.onActivityResult(dir.requestCode, Activity.RESULT_OK, null);
        assertEquals("0", pref("AUTO_POPUP"));
    }
}
