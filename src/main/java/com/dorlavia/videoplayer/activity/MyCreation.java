/*
 * Shows a grid of image files found in a folder on external storage, named by
 * SelectionState.folderName, with a banner ad above it. A tap opens a detail dialog with a
 * preview, share and single delete, and deleting removes the file and its list entry. A long press
 * starts multi-select, which is held in the static selectionMode flag and the static
 * SelectionState.selectedPositions list. The delete-all button then deletes every selected file
 * and rescans the folder. On API 23 and up, scanning waits for READ_EXTERNAL_STORAGE, so the list
 * may first be empty and be filled from the permission callback.
 */
package com.dorlavia.videoplayer.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorlavia.videoplayer.R;
import com.dorlavia.videoplayer.splash.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.BaseActivity;
import unnamed.SelectionState;
import unnamed.ThumbnailAdapter;

public class MyCreation extends BaseActivity {

    /**
     * The list the grid adapter is built from. Scans clear and refill it in place rather than
     * replacing it, and grid positions and stored selections are indexes into it.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    private LinearLayout backButton;
    LinearLayout selectionBar;
    private TextView emptyView;
    private GridView gridView;
    ImageView deleteAllButton;
    private Dialog detailDialog, deleteDialog;
    private FrameLayout adContainer;
    private Button deleteButton, shareButton;

    /**
     * Static, so it outlives this activity instance. onCreate resets it together with the shared
     * selection list so a new visit never starts in a stale selection.
     */
    public static boolean selectionMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);
        selectionMode = false;
        SelectionState.selectedPositions.clear();
        setupViews();
    }

    private void setupViews() {
        backButton = findViewById(R.id.backButton);
        selectionBar = findViewById(R.id.selectionBar);
        deleteAllButton = findViewById(R.id.deleteAllButton);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emptyView = findViewById(R.id.emptyView);
        gridView = findViewById(R.id.gridView);

        adContainer = findViewById(R.id.fragmentContainer);
        // The banner goes into the view with id fragmentContainer, which this screen uses as its
        // ad slot.
        AppConstants.loadBannerAd(MyCreation.this, adContainer);

        // When permission is already granted, this fills imagePaths before the adapter below is
        // built. Otherwise the list stays empty until onRequestPermissionsResult scans.
        checkStoragePermission();

        // Empty-view versus grid visibility is decided here, right after the first scan, and again
        // when a permission request is granted. Later deletes and rescans do not change it.
        if (imagePaths.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        final ThumbnailAdapter adapter = new ThumbnailAdapter(MyCreation.this, imagePaths);
        gridView.setAdapter(adapter);

        // A long press starts selection mode with only the pressed item selected
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Any earlier selection is dropped first, so a long press always leaves exactly
                // one selected position.
                SelectionState.selectedPositions.clear();
                selectionMode = true;
                SelectionState.selectedPositions.add(position);
                selectionBar.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                return true;
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                if (selectionMode) {

                    // The index in the selection list is looked up first because remove with an
                    // int argument works by index. Passing the grid position itself would remove
                    // the wrong entry.
                    int pos = SelectionState.selectedPositions.indexOf(position);
                    if (pos == -1)
                        SelectionState.selectedPositions.add(position);
                    else
                        SelectionState.selectedPositions.remove(pos);

                    // Deselecting the last item leaves selection mode and hides the action bar.
                    if (SelectionState.selectedPositions.size() <= 0) {
                        selectionMode = false;
                        selectionBar.setVisibility(View.GONE);
                        SelectionState.selectedPositions.clear();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A new dialog is built on each tap, and the detailDialog, shareButton and
                    // deleteButton fields are overwritten each time.
                    detailDialog = new Dialog(MyCreation.this);
                    detailDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    detailDialog.setCancelable(true);
                    detailDialog.setCanceledOnTouchOutside(true);
                    detailDialog.setContentView(R.layout.image_detail_dialog);
                    final TextView videoName = detailDialog.findViewById(R.id.videoName);
                    shareButton = detailDialog.findViewById(R.id.shareButton);
                    deleteButton = detailDialog.findViewById(R.id.deleteButton);

                    // Only the last path segment is shown, for example "a.jpg" for a path ending
                    // in "/a.jpg".
                    videoName.setText(new File(imagePaths.get(position)).getName());

                    LinearLayout backButton = detailDialog.findViewById(R.id.backButton);

                    backButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            detailDialog.dismiss();
                        }
                    });

                    ImageView previewImage = detailDialog.findViewById(R.id.previewImage);
                    Glide.with(MyCreation.this).load(imagePaths.get(position)).into(previewImage);

                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog = new Dialog(MyCreation.this);
                            deleteDialog.setContentView(R.layout.delete_dialog);
                            deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            deleteDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            deleteDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deleteDialog.dismiss();
                                }
                            });

                            deleteDialog.findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The tapped position is captured by the listener. The file is
                                    // deleted only if it still exists, and the list entry is
                                    // removed either way so the grid no longer shows it.
                                    File file = new File(imagePaths.get(position));
                                    if (file.exists())
                                        file.delete();
                                    imagePaths.remove(position);
                                    adapter.notifyDataSetChanged();
                                    if (imagePaths.size() == 0)
                                        Toast.makeText(MyCreation.this, "No Video Found..", Toast.LENGTH_LONG).show();
                                    deleteDialog.dismiss();
                                    detailDialog.dismiss();
                                }
                            });
                            deleteDialog.show();

                            WindowManager.LayoutParams deleteParams = new WindowManager.LayoutParams();
                            Window deleteWindow = deleteDialog.getWindow();
                            deleteParams.copyFrom(deleteWindow.getAttributes());

                            DisplayMetrics deleteMetrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(deleteMetrics);

                            int deleteDialogWidth = deleteMetrics.widthPixels;
                            // The width is applied after show() and replaces the MATCH_PARENT
                            // layout set earlier. The dialog takes the screen width minus an
                            // eighth, for example 1080 - 1080/8 = 945 px, and wraps its content in
                            // height.
                            deleteParams.width = deleteDialogWidth - (deleteDialogWidth / 8);
                            deleteParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            deleteWindow.setAttributes(deleteParams);
                        }
                    });

                    shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The path is read when share is pressed, from the position the dialog
                            // was opened for.
                            String path = imagePaths.get(position);
                            shareImage("Share Video", path);
                        }
                    });

                    detailDialog.show();

                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window = detailDialog.getWindow();
                    layoutParams.copyFrom(window.getAttributes());

                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    int dialogWidth = metrics.widthPixels;
                    layoutParams.width = dialogWidth - (dialogWidth / 8);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                }
            }
        });

        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm dialog for deleting the selection is kept in the same detailDialog
                // field that the tap handler uses.
                detailDialog = new Dialog(MyCreation.this);
                detailDialog.setContentView(R.layout.delete_dialog);
                detailDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                detailDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                detailDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        detailDialog.dismiss();
                    }
                });

                detailDialog.findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selection mode ends before the files are deleted. The loop below empties
                        // the shared list, so no selection is left afterwards.
                        selectionMode = false;
                        selectionBar.setVisibility(View.GONE);
                        // The selection is drained from the front, and each position is read
                        // before its entry is removed. imagePaths is not changed inside the loop,
                        // so every stored position still points at the right path until the
                        // rescan.
                        while (SelectionState.selectedPositions.size() > 0) {
                            File file = new File(imagePaths.get(SelectionState.selectedPositions.get(0)));
                            SelectionState.selectedPositions.remove(0);

                            if (file.exists())
                                file.delete();
                        }
                        detailDialog.dismiss();
                        // The rescan rebuilds imagePaths from disk, so the grid shows only the
                        // files that are left.
                        loadImages();
                        adapter.notifyDataSetChanged();
                    }
                });

                detailDialog.show();

                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = detailDialog.getWindow();
                layoutParams.copyFrom(window.getAttributes());
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int dialogWidth = metrics.widthPixels;
                layoutParams.width = dialogWidth - (dialogWidth / 8);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);

            }
        });
    }

    private void checkStoragePermission() {
        // Below API 23 storage access is granted at install time, so the folder is scanned right
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                loadImages();
            else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
        } else
            loadImages();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 5 must match the request code used in checkStoragePermission. On denial the permission
        // is requested again, unless it was denied for good. A cancelled request gives no results.
        if (requestCode == 5 && grantResults.length > 0)
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The adapter built in setupViews is reached through gridView.getAdapter(),
                // because its local variable is out of scope here.
                loadImages();
                emptyView.setVisibility(imagePaths.isEmpty() ? View.VISIBLE : View.GONE);
                gridView.setVisibility(imagePaths.isEmpty() ? View.GONE : View.VISIBLE);
                ((ThumbnailAdapter) gridView.getAdapter()).notifyDataSetChanged();
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
    }


    /**
     * The folder path is the external storage root plus "/" plus SelectionState.folderName.
     * Clearing first keeps a rescan from adding duplicates.
     */
    private void loadImages() {
        imagePaths.clear();
        scanDirectory(new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + SelectionState.folderName));
    }

    /**
     * The file is passed to MediaScannerConnection first so that the completion callback supplies
     * a content Uri. The share chooser is started from that callback with the Uri as the stream,
     * the title as subject and title, and a text made from the app name and a store link for this
     * package.
     */
    public void shareImage(String title, String path) {
        MediaScannerConnection.scanFile(this, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String s, Uri uri) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                shareIntent.putExtra(Intent.EXTRA_TITLE, title);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(Intent.createChooser(shareIntent, "share via"));
            }
        });

    }

    // Collects image files larger than 1 KB, newest names first
    public void scanDirectory(File directory) {
        // listFiles returns null when the path is not a readable directory, which the null check
        // below handles.
        File[] fileList = directory.listFiles();
        if (fileList != null) {
            // The order of this loop does not matter, because the list is sorted again after the
            // scan.
            for (int i = fileList.length - 1; i >= 0; i--) {
                String path = fileList[i].toString();
                File f = new File(path);
                Log.d(f.length() + "", f.length() + "");

                // Only files strictly larger than 1024 bytes count, so a file of exactly 1024
                // bytes is skipped.
                if (f.length() > 1024) {
                    // The match is a case-sensitive substring test on the whole path, not an
                    // extension test. "b.png" matches but "B.PNG" does not.
                    if (f.toString().contains(".jpg") || f.toString().contains(".jpeg") || f.toString().contains(".png")) {
                        imagePaths.add(path);
                    }
                } else {
                    Log.i("Invalid Video", "Delete Video");
                }
                System.out.println(path);
            }
        } else {
            System.out.println("Empty Folder");
        }
        // Sorting then reversing gives descending string order of full paths. For example
        // "img_2.jpg" comes before "img_10.jpg", since "2" sorts after "1". It also runs when the
        // folder could not be listed, over a list loadImages has already cleared.
        Collections.sort(imagePaths);
        Collections.reverse(imagePaths);
    }

}
