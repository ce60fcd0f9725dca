package com.dorlavia.videoplayer.popup1;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the cues of a SubRip (.srt) file in time with a MediaPlayer. While a player is set, the
 * text of the cue whose time range holds the player's position is shown (blank between cues),
 * checked every 150 ms.
 */
public class SubtitleTextView extends TextView {

    private static final long REFRESH_MS = 150;
    // "00:00:01,000 --> 00:00:02,500" (a dot is also accepted before the milliseconds)
    private static final Pattern TIMING = Pattern.compile(
            "(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");

    /** One cue: shown from start (inclusive) to end (exclusive), in ms. */
    private static class Cue {
        final long start;
        final long end;
        final String text;

        Cue(long start, long end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    /**
     * Bound to the main looper, so setText always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Cue> cues = new ArrayList<>();
    private MediaPlayer player;

    /**
     * The loop stops for good once the player is null or has no position; only setPlayer starts it
     * again.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            if (showCurrentCue()) {
                handler.postDelayed(this, REFRESH_MS);
            }
        }
    };

    public SubtitleTextView(Context context) {
        super(context);
    }

    public SubtitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the cues of the SubRip file at path; a null path (or an unreadable file) leaves no
     * cues. The mime type is the one the caller passes (MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
     * SubRip is the only format read.
     */
    public void setSubtitleSource(String path, String mime) {
        cues.clear();
        if (path != null) {
            try {
                cues.addAll(parse(path));
            } catch (IOException e) {
                cues.clear();
            }
        }
        if (player != null) {
            showCurrentCue();
        }
    }

    /** Follows this player's position; null stops following. */
    public void setPlayer(MediaPlayer mediaPlayer) {
        // Removing first means repeated setPlayer calls never leave two refresh loops running.
        handler.removeCallbacks(refreshTask);
        player = mediaPlayer;
        if (player != null) {
            handler.post(refreshTask);
        }
    }

    /**
     * Shows the cue for the player's position. Returns false (and stops following) when the
     * player has been released or is in a state that has no position.
     */
    private boolean showCurrentCue() {
        long position;
        try {
            position = player.getCurrentPosition();
        } catch (IllegalStateException e) {
            player = null;
            setShownText("");
            return false;
        }
        String text = "";
        // Cues are sorted by start, so when cues overlap the one starting earliest is shown.
        for (Cue cue : cues) {
            if (position >= cue.start && position < cue.end) {
                text = cue.text;
                break;
            }
        }
        setShownText(text);
        return true;
    }

    private void setShownText(String text) {
        // Skipping unchanged text avoids a relayout every 150 ms.
        if (!TextUtils.equals(getText(), text)) {
            setText(text);
        }
    }

    private static List<Cue> parse(String path) throws IOException {
        List<Cue> result = new ArrayList<>();
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8));
        try {
            String line;
            boolean first = true;
            long start = -1;
            long end = -1;
            StringBuilder text = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                if (first) {
                    // Drop a UTF-8 byte order mark.
                    if (line.startsWith("\uFEFF")) {
                        line = line.substring(1);
                    }
                    first = false;
                }
                Matcher m = TIMING.matcher(line);
                if (m.find()) {
                    // A timing line with no blank line before it still closes the previous cue.
                    addCue(result, start, end, text);
                    start = toMs(m.group(1), m.group(2), m.group(3), m.group(4));
                    end = toMs(m.group(5), m.group(6), m.group(7), m.group(8));
                    text.setLength(0);
                } else if (line.trim().isEmpty()) {
                    // A blank line ends the cue's text.
                    addCue(result, start, end, text);
                    // With start at -1 the text branch skips lines until the next timing line,
                    // which is how cue numbers are dropped. Because of this, a cue is never added
                    // twice.
                    start = -1;
                    text.setLength(0);
                } else if (start >= 0) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(line.trim());
                }
                // Other lines (the cue numbers) are skipped.
            }
            // Keeps the last cue when the file has no trailing blank line.
            addCue(result, start, end, text);
        } finally {
            reader.close();
        }
        // The lookup in showCurrentCue relies on this order.
        Collections.sort(result, new Comparator<Cue>() {
            @Override
            public int compare(Cue a, Cue b) {
                return Long.compare(a.start, b.start);
            }
        });
        return result;
    }

    private static void addCue(List<Cue> result, long start, long end, StringBuilder text) {
        // Cues with no timing, or an end not after the start, are dropped.
        if (start >= 0 && end > start) {
            result.add(new Cue(start, end, text.toString()));
        }
    }

    private static long toMs(String hours, String minutes, String seconds, String millis) {
        // "5" and "50" after the comma mean 500 ms, as in "500".
        StringBuilder ms = new StringBuilder(millis);
        while (ms.length() < 3) {
            ms.append('0');
        }
        // For example, 01:02:03,4 gives 3600000 + 120000 + 3000 + 400 = 3723400 ms.
        return Long.parseLong(hours) * 3600000L
                + Long.parseLong(minutes) * 60000L
                + Long.parseLong(seconds) * 1000L
                + Long.parseLong(ms.toString());
    }
}
