/*
 * Reads the extras "FilesList", "group_pos" and "albumname", then shows one row per file in a list
 * built in the same order as files. Each tap or long press maps its row position straight back to
 * an index in files. A tap passes the whole list, that index and the group to VideoPlayActivity as
 * "Data", "position" and "group". A long press puts the list, the index and that file's path into
 * the static PlaybackState fields and starts VideoPlayer1 in "popup" mode.
 */
package com.dorlavia.videoplayer.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavia.videoplayer.R;
import com.dorlavia.videoplayer.popup1.VideoPlayer1;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.MediaItem;
import unnamed.PlaybackState;

/**
 * The videos of one folder, by file name. A tap plays one full screen in VideoPlayActivity; a long
 * press plays it in the popup when drawing over other apps is allowed.
 */
public class Video_Activity extends BaseActivity {

    /**
     * The empty default stands when the extras are missing or "FilesList" is not an ArrayList, so
     * the screen then shows no rows instead of failing.
     */
    private ArrayList<MediaItem> files = new ArrayList<>();
    private String groupPosition;
    private String albumName;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        // Extras as AlbumGroupAdapter sends them; its bucket_id is not needed here.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Serializable list = extras.getSerializable("FilesList");
            if (list instanceof ArrayList) {
                files = (ArrayList<MediaItem>) list;
            }
            // Only passed on as "group", which VideoPlayActivity stores as LAST_GROUP_POSITON1.
            groupPosition = extras.getString("group_pos");
            albumName = extras.getString("albumname");
        }

        TextView albumNameText = findViewById(R.id.albumNameText);
        albumNameText.setText(albumName);

        // Built in the same order as files, so row 2 shows files.get(2); getName keeps only the
        // text after the last separator.
        ArrayList<String> names = new ArrayList<>();
        for (MediaItem item : files) {
            names.add(new File(item.path).getName());
        }
        ListView videoListView = findViewById(R.id.videoListView);
        videoListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));

        videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The whole list goes along, so the player can index into it with "position".
                bundle.putSerializable("Data", files);
                Intent intent = new Intent(Video_Activity.this, VideoPlayActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("position", position);
                intent.putExtra("group", groupPosition);
                startActivity(intent);
            }
        });

        videoListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The overlay permission is only checked at runtime from Android M on, and
                // canDrawOverlays exists only from there, so the version test comes first.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(Video_Activity.this)) {
                    PlaybackState.playlist = files;
                    PlaybackState.currentPosition = position;
                    PlaybackState.popupUrl = files.get(position).path;
                    startService(new Intent(Video_Activity.this, VideoPlayer1.class).putExtra("mode", "popup"));
                } else {
                    Toast.makeText(Video_Activity.this, "Allow drawing over other apps to play in the popup", Toast.LENGTH_LONG).show();
                }
                // Returning true consumes the long press, so no tap is handled after it.
                return true;
            }
        });
    }
}
