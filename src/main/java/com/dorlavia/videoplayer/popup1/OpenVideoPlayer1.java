package com.dorlavia.videoplayer.popup1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened from the popup's notification: asks VideoPlayer1 to restore the popup (state 200, at
 * the saved index and position) and closes at once.
 */
public class OpenVideoPlayer1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before startService so the service finds state 200 when it handles this start.
        VideoPlayer1.playbackState = 200;
        startService(new Intent(this, VideoPlayer1.class));
        finish();
    }
}
