// Stand-in for com.andrognito.pinlockview.PinLockListener (the PinLockView library, which no
// registry here serves).
package com.andrognito.pinlockview;

/** Receives the key events of a {@link PinLockView}. */
public interface PinLockListener {

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);

    void onComplete(String pin);
}
