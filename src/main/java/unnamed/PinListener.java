package unnamed;

/** Receives the key events of a {@link com.andrognito.pinlockview.PinLockView}. */
public interface PinListener {

    void onPinEmpty();

    void onPinChanged(int pinLength, String intermediatePin);

    void onPinComplete(String pin);
}
