// Stand-in for com.andrognito.patternlockview.listener.PatternLockViewListener (the
// PatternLockView library, which no registry here serves).
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/** Receives the drawing events of a {@link PatternLockView}. */
public interface PatternLockViewListener {

    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}
