/*
 * Tests LockPatternActivity in both roles: setting a pattern or PIN when the Intent carries
 * is_set_lock and restrict_lock_type, and unlocking when it carries neither. AlbumActivity's
 * request for an unlock at app start, and the fingerprint path, are covered as well. Input is
 * built by hand: a pattern becomes MotionEvents aimed at the centres of a 3 by 3 grid, and a PIN
 * becomes clicks on keypad views found by their digit text. Lock state is stored and read through
 * AdConfig, initialised before each test, and every input helper idles the main looper so posted
 * callbacks finish before assertions.
 */
package com.garvotec.basic;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.pinlockview.PinLockView;
import com.garvotec.basic.main.activity.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.AdConfig;
import unnamed.AppPrefs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app lock: pattern and PIN setup, unlock, fingerprint, and the unlock on the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void init() {
        // Runs before any test calls AdConfig's static getters and setters.
        AdConfig.init(app);
    }

    /** Opens LockPatternActivity in setup, the way SettingsActivity does, or in unlock mode for type 0. */
    private LockPatternActivity open(int setupType) {
        Intent intent = new Intent(app, LockPatternActivity.class);
        // A type of 0 adds no extras at all, which is what puts the activity into unlock mode.
        if (setupType > 0) {
            intent.putExtra("is_set_lock", true).putExtra("restrict_lock_type", setupType);
        }
        return Robolectric.buildActivity(LockPatternActivity.class, intent).setup().get();
    }

    /** Draws the dots (index row * 3 + column) with one finger: down, moves, up. */
    private static void draw(Activity a, int... dots) {
        PatternLockView v = a.findViewById(R.id.pattern_lock_view);
        // Touch points are computed from the laid-out size, so a view with no width or a hidden
        // view would get every event at its padding corner.
        assertTrue(v.getWidth() > 0 && v.getVisibility() == View.VISIBLE);
        // Every event shares this one down time, so the view reads them as a single gesture.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(v, t, action, dots[i]);
        }
        // Lifting the finger on the last dot ends the gesture; the idle then lets the activity
        // react to the completed pattern.
        touch(v, t, MotionEvent.ACTION_UP, dots[dots.length - 1]);
        shadowOf(getMainLooper()).idle();
    }

    private static void touch(View v, long t, int action, int dot) {
        float w = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
        float h = v.getHeight() - v.getPaddingTop() - v.getPaddingBottom();
        // Dot index to cell centre: for dot 5 in a 300 px wide view without padding, column 5 % 3
        // = 2 gives x = 2.5 * 100 = 250, and row 5 / 3 = 1 gives y at 1.5 thirds of the height.
        float x = v.getPaddingLeft() + (dot % 3 + 0.5f) * w / 3;
        float y = v.getPaddingTop() + (dot / 3 + 0.5f) * h / 3;
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // The event is recycled only after dispatch returns, as MotionEvent.obtain expects.
        e.recycle();
    }

    /** Taps the PIN keys. */
    private static void pin(Activity a, String digits) {
        PinLockView keypad = a.findViewById(R.id.pin_lock_view);
        // In pattern mode the keypad is not shown, so this fails at once rather than tapping
        // hidden keys.
        assertTrue(keypad.isShown());
        for (char d : digits.toCharArray()) {
            findKey(keypad, String.valueOf(d)).performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    private static View findKey(View v, String text) {
        // contentEquals compares against any CharSequence, including styled text; the search is
        // depth first and returns the first match, or null when no view shows that digit.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View k = findKey(((ViewGroup) v).getChildAt(i), text);
                if (k != null) return k;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        TextView t = a.findViewById(id);
        // A label that is invisible or gone reads as empty, so assertions check only what the user
        // can see.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    private static void back(Activity a) {
        // Back is handled on the key-up, so both halves are sent for the activity to see a
        // complete press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    /** Starts the launcher past the walkthrough; returns it with the unlock request it made. */
    private static AlbumActivity startApp() {
        // Clearing the first-launch flag skips the walkthrough, so the launcher goes straight to
        // its lock check.
        new AppPrefs(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        // Granted, so that the unlock is the only activity it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(AlbumActivity.class).setup().get();
    }

    @Test
    public void patternSetTwiceThenUnlocksTheAppStart() {
        LockPatternActivity setup = open(1);
        draw(setup, 0, 1, 2);                          // fewer than 4 dots: refused, not kept
        assertEquals("Draw an unlock pattern (connect at least 4 dots)", text(setup, R.id.text_instructions));
        // After a refused pattern there is nothing to reset, so the reset button stays hidden.
        assertEquals(View.INVISIBLE, setup.findViewById(R.id.reset_button).getVisibility());
        draw(setup, 0, 1, 2, 5);
        assertEquals("Draw the pattern again to confirm", text(setup, R.id.text_instructions));
        draw(setup, 0, 1, 2, 5, 8);                    // not the same pattern: error, not saved
        assertEquals("Wrong pattern, try again", text(setup, R.id.text_error));
        assertNull(AdConfig.getPattern());
        draw(setup, 0, 1, 2, 5);
        assertTrue(setup.isFinishing());
        assertArrayEquals(new int[]{0, 1, 2, 5}, AdConfig.getPattern());
        AdConfig.setLockType(1);                       // as SettingsActivity does

        AlbumActivity album = startApp();
        // The lock is started for a result, which AlbumActivity receives back below.
        ShadowActivity.IntentForResult ask = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(LockPatternActivity.class.getName(), ask.intent.getComponent().getClassName());
        LockPatternActivity lock = Robolectric.buildActivity(LockPatternActivity.class, ask.intent).setup().get();
        back(lock);                                    // Back is consumed while unlocking
        assertFalse(lock.isFinishing());
        draw(lock, 0, 3, 6, 7);
        assertEquals("Wrong pattern, try again", text(lock, R.id.text_error));
        assertFalse(lock.isFinishing());
        draw(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        // The unlock's result is handed to the launcher by hand, since the two activities are not
        // linked by the test framework.
        shadowOf(album).receiveResult(ask.intent, shadowOf(lock).getResultCode(), null);
        assertFalse(album.isFinishing());
    }

    @Test
    public void appStartClosesWhenTheLockIsNotPassed() {
        AdConfig.savePin("1234");
        AdConfig.setLockType(2);
        AlbumActivity album = startApp();
        ShadowActivity.IntentForResult ask = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(LockPatternActivity.class.getName(), ask.intent.getComponent().getClassName());
        // A cancelled result with a lock set makes the launcher finish.
        shadowOf(album).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(album.isFinishing());
    }

    @Test
    public void pinSetTwiceWithMismatchAndResetThenUnlocks() {
        LockPatternActivity setup = open(2);
        // In PIN mode the pattern grid is gone entirely.
        assertEquals(View.GONE, setup.findViewById(R.id.pattern_lock_view).getVisibility());
        pin(setup, "1111");
        pin(setup, "1234");
        // The second entry differs from the first, so no PIN is saved and the screen asks again.
        assertEquals("PINs do not match, try again", text(setup, R.id.text_error));
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));   // past any earlier tap of ClickUtils
        setup.findViewById(R.id.reset_button).performClick();      // discards the first PIN 1111
        assertEquals("Enter a new PIN", text(setup, R.id.text_instructions));
        pin(setup, "2222");
        assertEquals("Re-enter the PIN to confirm", text(setup, R.id.text_instructions));
        pin(setup, "2222");
        assertTrue(setup.isFinishing());
        assertEquals("2222", AdConfig.getPin());
        AdConfig.setLockType(2);

        LockPatternActivity lock = open(0);
        // In unlock mode the instruction line shows the app's name instead of a prompt.
        assertEquals("Video Player", text(lock, R.id.text_instructions));
        pin(lock, "1111");
        assertEquals("Wrong PIN, try again", text(lock, R.id.text_error));
        assertFalse(lock.isFinishing());
        pin(lock, "2222");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void fingerprintStopsOnPauseAndUnlocksAfterResume() throws Exception {
        // Lock one is given a stored pattern so the unlock screen has a lock to pass, with
        // fingerprint allowed on top.
        AdConfig.savePattern(new int[]{0, 1, 2, 5});
        AdConfig.setLockType(1);
        AdConfig.setFingerprintEnabled(true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // The shadow sensor must report hardware, one enrolled finger and the system feature, or
        // the activity would not start fingerprint authentication.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ActivityController<LockPatternActivity> lock =
                Robolectric.buildActivity(LockPatternActivity.class, new Intent(app, LockPatternActivity.class)).setup();
        awaitAuthentication();
        lock.pause();
        // The shadow throws when no authentication is pending, so this proves onPause cancelled
        // the one started on resume.
        assertThrows(IllegalStateException.class, sensor::authenticationSucceeds);
        lock.resume();
        // Resuming starts a fresh authentication, which has to be awaited again before it can
        // succeed.
        awaitAuthentication();
        sensor.authenticationSucceeds();
        // The success handling is run on the main looper, so it is idled before checking that the
        // lock finished with RESULT_OK.
        shadowOf(getMainLooper()).idle();
        assertTrue(lock.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock.get()).getResultCode());
    }

    /** authenticate is called from onResume's own thread. */
    private static void awaitAuthentication() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        // Polls the shadow's private static pendingCallback, set once authenticate reaches it,
        // every 10 ms and fails after 5 seconds.
        while (ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback") == null) {
            assertTrue("no authentication started", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }
}
