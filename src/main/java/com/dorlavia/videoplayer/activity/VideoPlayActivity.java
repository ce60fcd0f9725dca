package com.dorlavia.videoplayer.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dorlavia.videoplayer.R;
import com.dorlavia.videoplayer.popup1.VideoPlayer1;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.MediaItem;
import unnamed.PlaybackState;

/**
 * Full-screen player for Data[position]. It records LAST_POSITON1 / LAST_GROUP_POSITON1 for the
 * popup's fullscreen button, follows AUTO_ROTATED1, remembers where each video was paused for
 * SHOW_RESUME1, and its popup button hands playback to VideoPlayer1.
 */
public class VideoPlayActivity extends BaseActivity {

    private ArrayList<MediaItem> files = new ArrayList<>();
    private int position;
    private String group;
    private String currentPath;
    private boolean completed;
    private VideoView videoView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; calling it once content has been
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);

        // "type" and "comefromservice" (sent by VideoPlayer1's fullscreen button) change nothing
        // here: playback starts the same way from the list and from the popup.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Serializable data = extras.getSerializable("Data");
            if (data instanceof ArrayList) {
                files = (ArrayList<MediaItem>) data;
            }
            position = extras.getInt("position", 0);
            group = extras.getString("group");
        }
        // An empty or missing list has size 0, so it also closes the screen here, before
        // files.get(position) could throw.
        if (position < 0 || position >= files.size()) {
            finish();
            return;
        }

        // AUTO_ROTATED1 "0" lets the screen follow the sensor; any other value locks it.
        if (AppPrefs.get(this, "AUTO_ROTATED1").equals("0")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

        videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Marks the end of the video so onPause stores 0 and the next start begins from the top.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completed = true;
            }
        });

        Button popupButton = findViewById(R.id.popupButton);
        popupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToPopup();
            }
        });

        // A non-null savedInstanceState means the activity was recreated, so the resume question
        // is not asked again.
        play(savedInstanceState != null);
    }

    /**
     * Starts Data[position], where it was last paused when a position is stored. A recreated
     * screen (e.g. after a rotation) resumes without asking.
     */
    private void play(boolean recreated) {
        currentPath = files.get(position).path;
        // Written each time playback starts, so the stored index and group always match the video
        // on screen.
        AppPrefs.set(this, "LAST_POSITON1", String.valueOf(position));
        AppPrefs.set(this, "LAST_GROUP_POSITON1", group);

        videoView.setVideoPath(currentPath);
        final int resumeAt = AppPrefs.getInt(this, resumeKey(currentPath));
        // A stored value of 0 or less, which includes the 0 written after a finished video, plays
        // from the beginning.
        if (resumeAt <= 0) {
            videoView.start();
        } else if (!recreated && AppPrefs.get(this, "SHOW_RESUME1").equals("0")) {
            // Not cancelable, so one of the two buttons must be picked. Dismissing the dialog any
            // other way would leave the video unstarted.
            new AlertDialog.Builder(this)
                    .setMessage("Resume where you left off?")
                    .setCancelable(false)
                    .setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoView.seekTo(resumeAt);
                            videoView.start();
                        }
                    })
                    .setNegativeButton("Start over", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoView.start();
                        }
                    })
                    .show();
        } else {
            videoView.seekTo(resumeAt);
            videoView.start();
        }
    }

    /** Hands the list and the position reached to the popup service, which plays on from there. */
    private void moveToPopup() {
        PlaybackState.playlist = files;
        PlaybackState.currentPosition = position;
        // Read before finish() so the position comes from the view that is still playing.
        VideoPlayer1.savedPosition = videoView.getCurrentPosition();
        startService(new Intent(this, VideoPlayer1.class).putExtra("mode", "playlist"));
        finish();
    }

    /**
     * Stores the position reached for SHOW_RESUME1: 0 once the video has played to its end; a
     * position of 0 otherwise means nothing was played yet and keeps the stored one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView == null || currentPath == null) {
            return;
        }
        int reached = videoView.getCurrentPosition();
        // Checked before reached, because a finished video would otherwise be stored at its last
        // position and resume at its end.
        if (completed) {
            AppPrefs.set(this, resumeKey(currentPath), "0");
        } else if (reached > 0) {
            AppPrefs.set(this, resumeKey(currentPath), String.valueOf(reached));
        }
        videoView.pause();
    }

    /**
     * One key per file path, so each video keeps its own resume point.
     */
    private static String resumeKey(String path) {
        return "RESUME_" + path;
    }
}
