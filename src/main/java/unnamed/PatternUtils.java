package unnamed;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternUtils {

    /** One int a dot, row * 3 + column, in drawing order; an empty array for null. */
    public static int[] toIntArray(List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            return new int[0];
        }
        int[] result = new int[pattern.size()];
        for (int i = 0; i < pattern.size(); i++) {
            PatternLockView.Dot dot = pattern.get(i);
            // Rows and columns run 0 to 2, giving 0 to 8. For example, row 1, column 2 gives 5.
            result[i] = dot.getRow() * 3 + dot.getColumn();
        }
        return result;
    }
}
