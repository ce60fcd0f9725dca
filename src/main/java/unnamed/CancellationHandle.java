package unnamed;

import android.os.CancellationSignal;

/** Wraps the {@link CancellationSignal} of one fingerprint authentication. */
public class CancellationHandle {

    private final CancellationSignal signal = new CancellationSignal();

    public CancellationHandle() {
    }

    /** Cancels the authentication that was started with this handle. */
    public void cancel() {
        signal.cancel();
    }

    CancellationSignal getSignal() {
        return signal;
    }
}
