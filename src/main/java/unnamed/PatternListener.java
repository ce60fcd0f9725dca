package unnamed;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/** Receives the drawing events of a {@link PatternLockView}. */
public interface PatternListener {

    void onPatternStart();

    void onPatternProgress(List<PatternLockView.Dot> progressPattern);

    void onPatternComplete(List<PatternLockView.Dot> pattern);

    void onPatternCleared();
}
