package com.garvotec.basic.main.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavia.videoplayer.R;
import com.dorlavia.videoplayer.activity.IntroActivity;
import com.dorlavia.videoplayer.activity.MyCreation;
import com.garvotec.basic.LockPatternActivity;
import com.garvotec.basic.SettingsActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AlbumGroup;
import unnamed.AlbumGroupAdapter;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.MediaItem;
import unnamed.PermissionCallback;

/**
 * The launcher: the walkthrough on first launch, the unlock screen when a lock is stored, then a
 * two-column grid of the device's video folders with buttons to Settings and MyCreation.
 */
public class AlbumActivity extends BaseActivity {

    private static final int REQUEST_UNLOCK = 300;

    private AlbumGroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before setContentView, so nothing else is built on first launch.
        if (new AppPrefs(this).isFirstLaunch()) {
            // IntroActivity clears the flag and comes back here.
            startActivity(new Intent(this, IntroActivity.class));
            finish();
            return;
        }

        // A recreated screen was already unlocked (or still waits for that result).
        if (savedInstanceState == null && AdConfig.getLockType() != 0) {
            startActivityForResult(new Intent(this, LockPatternActivity.class), REQUEST_UNLOCK);
        }

        setContentView(R.layout.activity_album);

        RecyclerView albumRecyclerView = findViewById(R.id.albumRecyclerView);
        albumRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter keeps this empty list until setGroups replaces it with a copy of the rows.
        adapter = new AlbumGroupAdapter(this, new ArrayList<AlbumGroup>());
        albumRecyclerView.setAdapter(adapter);

        Button settingsButton = findViewById(R.id.settingsButton);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AlbumActivity.this, SettingsActivity.class));
            }
        });

        Button myCreationButton = findViewById(R.id.myCreationButton);
        myCreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AlbumActivity.this, MyCreation.class));
            }
        });

        // Both granted paths load the grid. If permission is denied, the grid stays empty.
        requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                loadAlbums();
            }

            @Override
            public void onAlreadyGranted() {
                loadAlbums();
            }

            @Override
            public void onPartiallyGranted(List<String> grantedPermissions) {
                // Cannot happen: only one permission is asked for.
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                Toast.makeText(AlbumActivity.this, "Storage permission is needed to list videos", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the lock, closes the launcher,
        // so the list cannot be reached without unlocking.
        if (requestCode == REQUEST_UNLOCK && resultCode != RESULT_OK) {
            finish();
        }
    }

    /**
     * Reads every video from MediaStore and groups the rows by bucket id, keeping the order in
     * which the buckets are first seen.
     */
    private void loadAlbums() {
        LinkedHashMap<String, AlbumGroup> groupsByBucket = new LinkedHashMap<>();
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME
        };
        // With no selection or sort order, folder order follows the provider's default row order.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                // A missing column throws here; the finally block still closes the cursor.
                int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID);
                int bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(pathColumn);
                    // Rows without a path are skipped and never create a group.
                    if (path == null) {
                        continue;
                    }
                    // A null bucket id is a valid LinkedHashMap key, so all such rows share one
                    // group.
                    String bucketId = cursor.getString(bucketIdColumn);
                    AlbumGroup group = groupsByBucket.get(bucketId);
                    if (group == null) {
                        group = new AlbumGroup(bucketId, cursor.getString(bucketNameColumn));
                        groupsByBucket.put(bucketId, group);
                    }
                    group.getFiles().add(new MediaItem(path));
                }
            } finally {
                cursor.close();
            }
        }
        // setGroups copies this list into a new one of the adapter's own.
        adapter.setGroups(new ArrayList<>(groupsByBucket.values()));
    }

    /** The interstitial-ad call; ads are not rebuilt, so this stand-in does nothing. */
    public static void showAdEvery() {
    }
}
