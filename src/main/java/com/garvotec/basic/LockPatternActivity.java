/*
 * Presents a full-screen lock that either checks an entered pattern, PIN or fingerprint against
 * values held by AdConfig, or, in setup mode, records a new pattern or PIN after it has been
 * entered twice. onCreate reads the setup flag and lock type from the intent extras and persists
 * them to the "MyPrefs" preferences. It then calls initLockViews, which picks the visible input
 * and attaches the two listeners. The listeners share isSettingLock, confirmPattern and
 * confirmPin: the first setup entry fills the confirm field, a matching second entry saves and
 * finishes, and the reset button clears it. A successful unlock ends with RESULT_OK, and
 * fingerprint attempts, when enabled outside setup, start in onResume and are cancelled in
 * onPause.
 */
package com.garvotec.basic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;

import java.util.Arrays;
import java.util.List;

import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.ClickUtils;
import unnamed.PatternUtils;

public class LockPatternActivity extends BaseActivity implements View.OnClickListener {

    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    IndicatorDots indicatorDots;
    ImageView logoImage;
    LinearLayout pinContainer;
    PinLockView pinLockView;
    TextView resetButton;
    TextView textInstructions;
    PatternLockView patternLockView;
    public CancellationSignal cancellationSignal;

    public FingerprintManagerCompat fingerprintManager;
    /**
     * lockMode decides what reset clears and what applyLockMode shows. In onClick, 1 means the
     * pattern, while in applyLockMode 1 shows the PIN container and 2 shows the pattern view.
     */
    private int lockMode = 1;
    /**
     * True while a new lock is being set up. It decides whether completed input is checked against
     * the stored value or saved after confirmation, whether Back closes the screen, and whether
     * fingerprint is offered.
     */
    public boolean isSettingLock = false;
    private PatternLockViewListener patternListener = new PatternLockViewListener() {
        /** 手势开始 */
        @Override
        public void onStarted() {
            Log.d(getClass().getName(), "Pattern drawing started");
        }

        /** 手势改变 */
        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {
            Log.d(getClass().getName(), "Pattern progress");
        }

        /** 手势结束 */
        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            Log.d(getClass().getName(), "Pattern complete");
            // A pattern with fewer than four dots is rejected at every stage. For example, a
            // three-dot pattern only puts the view in mode 2, and neither the confirm field nor
            // the stored pattern changes.
            if (pattern == null || pattern.size() < 4) {
                patternLockView.setViewMode(2);
            } else if (!isSettingLock) {
                // The dots become an int array so that Arrays.equals can compare them element by
                // element, which requires the same length and the same order.
                int[] patternInt = PatternUtils.toIntArray(pattern);
                int[] securityPattern = AdConfig.getPattern();
                // With no stored pattern, the first pattern drawn while unlocking is saved and the
                // screen closes without RESULT_OK, so the caller is not told of a successful
                // unlock.
                if (securityPattern == null || securityPattern.length <= 0) {
                    AdConfig.savePattern(patternInt);
                    finish();
                } else if (Arrays.equals(patternInt, securityPattern)) {
                    // RESULT_OK tells the caller the unlock succeeded.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A wrong pattern marks the view with mode 2 and shakes the error text; the
                    // drawn pattern is not cleared here.
                    patternLockView.setViewMode(2);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.unlock_pattern_desc);
                    errorText.setTextColor(getResources().getColor(R.color.colorError));
                    errorText.startAnimation(shakeAnimation);
                }
            } else if (confirmPattern == null) {
                // First setup entry: it is kept in confirmPattern and the board is cleared for the
                // repeat. The reset button becomes visible so the user can start over.
                confirmPattern = PatternUtils.toIntArray(pattern);
                textInstructions.setText(R.string.pattern_instructions_confirm);
                Toast.makeText(context, R.string.pattern_instructions_confirm_toast, Toast.LENGTH_SHORT).show();
                errorText.setVisibility(View.VISIBLE);
                resetButton.setVisibility(View.VISIBLE);
                patternLockView.clearPattern();
            } else {
                int[] confirmedPatternInt = PatternUtils.toIntArray(pattern);
                // Second setup entry: only an exact repeat of the first, such as the same four
                // dots in the same order, is saved. The return skips the error handling below.
                if (Arrays.equals(confirmedPatternInt, confirmPattern)) {
                    AdConfig.savePattern(confirmedPatternInt);
                    finish();
                    return;
                }
                // A mismatch keeps confirmPattern, so the next attempt is again compared with the
                // first entry until reset clears it.
                patternLockView.setViewMode(2);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.unlock_pattern_desc);
                errorText.setTextColor(Color.RED);
                errorText.startAnimation(shakeAnimation);
            }
        }

        /** 清除图案 */
        @Override
        public void onCleared() {
            Log.d(getClass().getName(), "Pattern has been cleared");
        }

    };
    /**
     * Mirrors the pattern listener for PINs, with onComplete receiving the finished PIN from
     * PinLockView. No minimum length is checked here.
     */
    private PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onEmpty() {
            Log.d("", "Pin empty");
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
            Log.d("", "Pin changed, new length " + pinLength);
        }

        @Override
        public void onComplete(String pin) {
            Log.d("", "Pin complete");
            if (!isSettingLock) {
                String savedPin = AdConfig.getPin();
                // With no stored PIN (null or empty), the first PIN entered while unlocking is
                // saved and the screen closes without RESULT_OK.
                if (TextUtils.isEmpty(savedPin)) {
                    AdConfig.savePin(pin);
                    finish();
                } else if (pin.equals(savedPin)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A wrong PIN empties the entry and its dots, so the user retypes it from the
                    // start.
                    pinLockView.resetPinLockView();
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.unlock_pincode_desc);
                    errorText.setTextColor(getResources().getColor(R.color.colorError));
                    errorText.startAnimation(shakeAnimation);
                }
            } else if (TextUtils.isEmpty(confirmPin)) {
                // The first setup PIN is held in confirmPin until a second entry is compared with
                // it.
                confirmPin = pin;
                textInstructions.setText(R.string.pincode_instructions_confirm);
                Toast.makeText(context, R.string.pincode_instructions_enter_toast, Toast.LENGTH_SHORT).show();
                errorText.setVisibility(View.VISIBLE);
                resetButton.setVisibility(View.VISIBLE);
                pinLockView.resetPinLockView();
            } else if (pin.equals(confirmPin)) {
                // Only a second entry equal to confirmPin is saved. A different one keeps
                // confirmPin, so the next try is again compared with the first entry.
                AdConfig.savePin(pin);
                finish();
            } else {
                pinLockView.resetPinLockView();
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.pincode_instructions_confirm_error);
                errorText.setTextColor(getResources().getColor(R.color.colorError));
                errorText.startAnimation(shakeAnimation);
            }
        }
    };

    TextView errorText;
    public Animation shakeAnimation;

    /**
     * Zero means no lock type was requested. Only positive values from the extras or preferences
     * replace it, and in setup 1 picks the pattern and 2 the PIN.
     */
    private int restrictLockType = 0;
    /**
     * These fields hold the first setup entry until it is confirmed, with null meaning no first
     * entry yet. Reset and applyLockMode set both back to null.
     */
    public int[] confirmPattern = null;
    public String confirmPin = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_lock_pattern);

        // The screen is made full-screen and kept on while the lock is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        indicatorDots = findViewById(R.id.indicator_dots);
        pinLockView = findViewById(R.id.pin_lock_view);
        patternLockView = findViewById(R.id.pattern_lock_view);
        pinContainer = findViewById(R.id.pin_container);
        logoImage = findViewById(R.id.logo_image);

        errorText = findViewById(R.id.text_error);
        textInstructions = findViewById(R.id.text_instructions);
        resetButton = findViewById(R.id.reset_button);

        // Without extras, the activity stays in unlock mode with restrictLockType 0, because the
        // preference block below runs only when isSettingLock is already true.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isSettingLock = extras.getBoolean("is_set_lock", false);
            int mode = extras.getInt("restrict_lock_type", 0);
            // The extras are written with apply, which updates the in-memory preferences at once,
            // so the read below sees the same values.
            SharedPreferences.Editor editor = getSharedPreferences("MyPrefs", MODE_PRIVATE).edit();
            editor.putBoolean("is_set_lock", isSettingLock);
            editor.putInt("restrict_lock_type", mode);
            editor.apply();
            if (mode > 0) {
                restrictLockType = mode;
            }
        }
        // In setup, the flag and the lock type are read back from "MyPrefs". A stored type of 0
        // leaves restrictLockType unchanged.
        if (isSettingLock) {
            SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            isSettingLock = prefs.getBoolean("is_set_lock", false);
            int mode = prefs.getInt("restrict_lock_type", 0);
            if (mode > 0) {
                restrictLockType = mode;
            }
        }
        // initLockViews needs every view looked up first. shakeAnimation is loaded next, before
        // any completed input can use it.
        initLockViews();
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Fingerprint is offered only when unlocking, never during setup. Setup runs on a
        // background thread, and a new attempt starts on every resume; onPause cancels it.
        if (!isSettingLock && AdConfig.isFingerprintEnabled()) {

            new Thread(new Runnable() {

                @Override
                public void run() {

                    // FingerprintManagerCompat.from and both checks run on the new thread. Without
                    // hardware or an enrolled finger, no authentication starts and
                    // cancellationSignal keeps its previous value.
                    fingerprintManager = FingerprintManagerCompat.from(LockPatternActivity.this);
                    if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                        cancellationSignal = new CancellationSignal();
                        // The signal is kept so that the callback can cancel this authentication
                        // on the help and error codes it checks.
                        fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintCallback(), null);
                    }
                }
            }).start();
        }
    }

    @Override
    public void onPause() {
        // cancellationSignal stays null until an authentication has started, so cancel is only
        // called once fingerprint has been tried.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // Only Back is handled here. Every other key returns false without calling the superclass.
        switch (keyCode) {

            // When unlocking, Back is consumed and does nothing, so this screen cannot be dismissed
            // without credentials. During setup, Back closes the screen without saving.
            case KeyEvent.KEYCODE_BACK:
                if (!isSettingLock) {
                    return true;
                }
                finish();
                return false;
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while ClickUtils reports a double click, which stops repeated taps.
        if (!ClickUtils.isFastDoubleClick()) {
            int id = view.getId();
            // The reset button is only made visible during setup confirmation. lockMode 1 restarts
            // the pattern entry and any other value restarts the PIN entry; both drop the first
            // entry and hide the button again.
            if (id == R.id.reset_button) {
                if (lockMode == 1) {
                    patternLockView.clearPattern();
                    confirmPattern = null;
                    textInstructions.setText(R.string.pattern_instructions);
                    Toast.makeText(context, R.string.pattern_instructions_toast, Toast.LENGTH_SHORT).show();
                } else {
                    pinLockView.resetPinLockView();
                    confirmPin = null;
                    textInstructions.setText(R.string.pincode_instructions_enter);
                    Toast.makeText(context, R.string.pincode_instructions_enter_toast, Toast.LENGTH_SHORT).show();
                }
                resetButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    private void initLockViews() {

        // In setup, restrictLockType chooses the input: 1 for pattern and 2 for PIN, where PIN
        // setup sets lockMode to 2 so that reset clears the PIN. Zero leaves the layout's default
        // views and shows pattern instructions.
        if (isSettingLock) {
            if (restrictLockType > 0) {
                if (restrictLockType == 1) {
                    patternLockView.setVisibility(View.VISIBLE);
                    pinContainer.setVisibility(View.GONE);
                    textInstructions.setText(R.string.pattern_instructions);
                    Toast.makeText(context, "Connect 4 dots", Toast.LENGTH_SHORT).show();
                } else if (restrictLockType == 2) {
                    Log.e("print1", "initLockView200: " + restrictLockType);
                    lockMode = 2;
                    patternLockView.setVisibility(View.GONE);
                    pinContainer.setVisibility(View.VISIBLE);
                    textInstructions.setText(R.string.pincode_instructions_enter);
                    Toast.makeText(context, R.string.pincode_instructions_enter_toast, Toast.LENGTH_SHORT).show();
                }
            } else {
                textInstructions.setText(R.string.pattern_instructions);
                Toast.makeText(context, R.string.pattern_instructions_toast, Toast.LENGTH_SHORT).show();
            }
        } else {
            // When unlocking, the stored lock type together with a stored value picks the view.
            // Type 1 with a pattern sets lockMode 2, which applyLockMode shows as the pattern
            // view, and type 2 with a PIN sets lockMode 1, which shows the PIN container.
            // Otherwise the layout's default views stay.
            if (AdConfig.getLockType() == 1 && AdConfig.getPattern() != null && AdConfig.getPattern().length > 0) {
                lockMode = 2;
                applyLockMode();
            } else if (AdConfig.getLockType() == 2 && !TextUtils.isEmpty(AdConfig.getPin())) {
                lockMode = 1;
                applyLockMode();
            }
            // Outside setup, the error text stays hidden until a failed attempt makes it visible.
            errorText.setVisibility(View.GONE);
        }
        // Listeners are attached in both modes after the visible input is chosen. The PIN view is
        // given its indicator dots before its listener.
        patternLockView.addPatternLockListener(patternListener);
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(pinListener);
        resetButton.setOnClickListener(this);
        if (!isSettingLock && AdConfig.isFingerprintEnabled()) {
            logoImage.setVisibility(View.GONE);
        } else {
            logoImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one input and clears the other, then resets the setup state. Instructions change only
     * in setup, while a toast appears in both modes.
     */
    private void applyLockMode() {

        if (lockMode == 1) {
            patternLockView.clearPattern();
            patternLockView.setVisibility(View.GONE);
            pinContainer.setVisibility(View.VISIBLE);
            if (isSettingLock) {
                textInstructions.setText(R.string.pincode_instructions_enter);
            }
            Toast.makeText(context, R.string.pincode_instructions_enter_toast, Toast.LENGTH_SHORT).show();
            errorText.setTextColor(Color.WHITE);
        } else if (lockMode == 2) {
            pinLockView.resetPinLockView();
            patternLockView.setVisibility(View.VISIBLE);
            pinContainer.setVisibility(View.GONE);
            if (isSettingLock) {
                textInstructions.setText(R.string.pattern_instructions);
            }
            Toast.makeText(context, R.string.pattern_instructions_toast, Toast.LENGTH_SHORT).show();
            errorText.setTextColor(Color.WHITE);
        }
        // Hiding reset and clearing both confirm fields means any half-finished setup entry starts
        // over after a switch.
        resetButton.setVisibility(View.INVISIBLE);
        confirmPattern = null;
        confirmPin = null;
    }

    /**
     * Receives the results of the authentication started in onResume. Success ends the screen with
     * RESULT_OK, just like a correct pattern or PIN.
     */
    public class FingerprintCallback extends FingerprintManagerCompat.AuthenticationCallback {

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {

            // setResult and finish are posted with runOnUiThread, so they run on the UI thread
            // whatever thread delivers the callback.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }

        @Override
        public void onAuthenticationFailed() {

            // A failed match only prints a message; the pending authentication is not cancelled
            // here.
            System.out.println("fail");
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

            // When the finger moved too fast, authentication is cancelled and the home screen is
            // launched instead of this screen.
            if (helpMsgId == FingerprintManager.FINGERPRINT_ACQUIRED_TOO_FAST) {
                if (cancellationSignal != null) {
                    cancellationSignal.cancel();
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent);
                    }
                });
            }
            // This message is printed for every help code, including the too-fast case handled
            // above.
            System.out.println("help");
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {

            System.out.println("error");
            // On a lockout error, the pending authentication is cancelled if a signal exists.
            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT && cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        }
    }
}
