package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/** A small wrapper around the framework's {@link FingerprintManager}. */
@SuppressWarnings("deprecation")
public class FingerprintHelper {

    private final FingerprintManager manager;

    private FingerprintHelper(FingerprintManager manager) {
        this.manager = manager;
    }

    /** Wraps the fingerprint service of the application; it may be absent on a device. */
    public static FingerprintHelper create(Context context) {
        FingerprintManager manager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager = context.getApplicationContext().getSystemService(FingerprintManager.class);
        }
        return new FingerprintHelper(manager);
    }

    public boolean isHardwareDetected() {
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean hasEnrolledFingerprints() {
        try {
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Starts an authentication whose outcome goes to {@code callback}. A null handler delivers
     * the results on the main looper, so this may be called from a thread without a Looper.
     */
    public void authenticate(FingerprintManager.CryptoObject crypto, int flags,
                             CancellationHandle cancel, final Callback callback, Handler handler) {
        if (manager == null) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        manager.authenticate(crypto, cancel != null ? cancel.getSignal() : null, flags,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        callback.onError(errorCode, errString);
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        callback.onHelp(helpCode, helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(
                            FingerprintManager.AuthenticationResult result) {
                        callback.onSuccess(new Result());
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        callback.onFail();
                    }
                }, handler);
    }

    /** Outcome of an authentication; each method does nothing unless overridden. */
    public static abstract class Callback {

        public void onSuccess(Result result) {
        }

        public void onFail() {
        }

        public void onHelp(int helpMsgId, CharSequence helpString) {
        }

        public void onError(int errMsgId, CharSequence errString) {
        }
    }

    /** A successful authentication. */
    public static class Result {
    }
}
