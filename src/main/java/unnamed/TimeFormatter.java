package unnamed;

/**
 * Formats media times and converts between a position and the 0-100 seek bar.
 */
public class TimeFormatter {

    /** "m:ss", or "h:mm:ss" from one hour on; a negative time counts as 0. */
    public String format(long ms) {
        // For example, 3,725,000 ms is 3725 s, shown as 1:02:05. Locale.US keeps the digits ASCII.
        long totalSeconds = Math.max(ms, 0) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(java.util.Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(java.util.Locale.US, "%d:%02d", minutes, seconds);
    }

    /** The position as a percentage of the duration, 0 to 100; 0 when the duration is not positive. */
    public int toPercent(long position, long duration) {
        if (duration <= 0) {
            return 0;
        }
        // For example, 30,000 of 120,000 ms gives 25. A position past the duration clamps to 100.
        long percent = position * 100 / duration;
        return (int) Math.max(0, Math.min(100, percent));
    }

    /** The position in ms for a percentage (clamped to 0-100) of the duration. */
    public int toPosition(int percent, long duration) {
        if (duration <= 0) {
            return 0;
        }
        int clamped = Math.max(0, Math.min(100, percent));
        // Computed in long before the cast; for example, 50 of 7,200,000 ms gives 3,600,000.
        return (int) (clamped * duration / 100);
    }
}
