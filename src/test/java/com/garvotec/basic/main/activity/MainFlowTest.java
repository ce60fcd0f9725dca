/*
 * Drives the app's start-up screens under Robolectric against a fake media provider, checking that
 * each screen launches the next one. The tests chain activities: an activity is built, next()
 * captures the intent it started, and start() checks that the intent names the expected class
 * before building that activity. AppPrefs carries state between steps, namely the first-launch
 * flag, the last positions and the resume setting, and later assertions read it back. answer() and
 * ask() play the system permission screen's reply to a pending request.
 */
package com.garvotec.basic.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavia.videoplayer.R;
import com.dorlavia.videoplayer.activity.IntroActivity;
import com.dorlavia.videoplayer.activity.MyCreation;
import com.dorlavia.videoplayer.activity.VideoPlayActivity;
import com.dorlavia.videoplayer.activity.Video_Activity;
import com.garvotec.basic.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AlbumGroup;
import unnamed.AlbumGroupAdapter;
import unnamed.AppPrefs;
import unnamed.MediaItem;
import unnamed.PermissionCallback;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: walkthrough, folder grid, a folder's list, the full-screen player. */
@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {

    /**
     * Both paths sit in bucket "0" of FakeMedia; the list must show them as a.mp4 then b.mp4, and
     * tapping index 1 must play B.
     */
    private static final String A = "/storage/emulated/0/a.mp4", B = "/storage/emulated/0/b.mp4";

    /** MediaStore's video table as the test supplies it. */
    public static class FakeMedia extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection, arguments and sort order, so every query gets the same
         * three rows. The columns are path, bucket id and bucket name, giving two buckets: "0"
         * with A and B, and "77" named "Camera" with one file. That is why the grid expects two
         * cells with counts 2 and 1.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data", "bucket_id", "bucket_display_name"});
            c.addRow(new Object[]{A, "0", "0"});
            c.addRow(new Object[]{"/sdcard/DCIM/Camera/c.mp4", "77", "Camera"});
            c.addRow(new Object[]{B, "0", "0"});
            return c;
        }
        /**
         * The tests only read, so type and writes answer nothing: null for type and insert, 0 rows
         * for delete and update.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Relies on Robolectric giving each test a fresh application, so the prefs start empty;
     * prefsDefaultAndPermissionOutcomes reads those defaults.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Registers FakeMedia under the "media" authority used by MediaStore, so MediaStore
        // queries reach it. It must run before any activity is built.
        Robolectric.setupContentProvider(FakeMedia.class, "media");
    }

    /**
     * Fails early if a screen started nothing or the wrong activity. setup() takes the new
     * activity through create, start and resume, so it is ready for clicks.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Pops the oldest started intent not yet read, or null. Each call consumes one, so successive
     * calls on one activity see successive starts.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsWalkthroughAndSkipOrNextOnLastLeadToGrid() {
        // Storage is granted here, so the album screen that follows the walkthrough starts no
        // permission request and the final next(album) stays null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // With nothing stored yet, the album screen finishes during setup and starts the
        // walkthrough instead.
        assertTrue(album.isFinishing());
        IntroActivity intro = start(IntroActivity.class, next(album));
        intro.skipButton.performClick();
        assertTrue(intro.isFinishing());
        assertFalse(new AppPrefs(ctx).isFirstLaunch());
        album = start(AlbumActivity.class, next(intro));
        assertFalse(album.isFinishing());
        assertNull(next(album));

        // Runs the second exit. Two Next presses move from page 0 to page 2 with the flag still
        // set; only the third press, on the last page, finishes the screen and clears the flag.
        new AppPrefs(ctx).setFirstLaunch(true);
        intro = start(IntroActivity.class, next(Robolectric.buildActivity(AlbumActivity.class).setup().get()));
        intro.nextButton.performClick();
        intro.nextButton.performClick();
        assertEquals(2, intro.viewPager.getCurrentItem());
        assertFalse(intro.isFinishing());
        assertTrue(new AppPrefs(ctx).isFirstLaunch());
        intro.nextButton.performClick();
        assertTrue(intro.isFinishing());
        assertFalse(new AppPrefs(ctx).isFirstLaunch());
        assertFalse(start(AlbumActivity.class, next(intro)).isFinishing());
    }

    @Test
    public void gridGroupsFoldersAndTapsLeadToThePlayer() {
        // Skips the walkthrough. Storage is not granted in this test, so the album screen's first
        // start is a permission request.
        new AppPrefs(ctx).setFirstLaunch(false);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Asked for storage; the grid fills once the answer is yes.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(album).getLastRequestedPermission().requestedPermissions[0]);
        answer(album, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PackageManager.PERMISSION_GRANTED);
        RecyclerView grid = album.findViewById(R.id.albumRecyclerView);
        // A RecyclerView creates no children until it is measured and laid out. The 1000 by 2000
        // box leaves room for both cells, so getChildAt(0) and getChildAt(1) exist.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Camera", text(grid.getChildAt(1), R.id.title_txt));
        assertEquals("1 Videos", text(grid.getChildAt(1), R.id.videos_count_txt));
        // Bucket "0" shows as "Internal Memory" with A and B, in the first cell.
        assertEquals("Internal Memory", text(grid.getChildAt(0), R.id.title_txt));
        assertEquals("2 Videos", text(grid.getChildAt(0), R.id.videos_count_txt));
        // Built on its own one-row list, apart from the grid's adapter, so this check leaves the
        // grid untouched.
        ArrayList<AlbumGroup> rows = new ArrayList<>(Arrays.asList(new AlbumGroup("1", "Movies")));
        AlbumGroupAdapter own = new AlbumGroupAdapter(album, rows);
        own.setGroups(rows);                            // a refresh with the rows it holds keeps them
        assertEquals(1, own.getItemCount());

        // Each intent is read right after its click, because next() returns starts in order.
        album.findViewById(R.id.settingsButton).performClick();
        assertEquals(SettingsActivity.class.getName(), next(album).getComponent().getClassName());
        album.findViewById(R.id.myCreationButton).performClick();
        assertEquals(MyCreation.class.getName(), next(album).getComponent().getClassName());

        // The first cell is Internal Memory; its list shows bare file names in cursor order, a.mp4
        // before b.mp4.
        grid.getChildAt(0).findViewById(R.id.layout_root).performClick();
        Video_Activity list = start(Video_Activity.class, next(album));
        assertEquals("Internal Memory", text(list.getWindow().getDecorView(), R.id.albumNameText));
        ListView lv = list.findViewById(R.id.videoListView);
        assertEquals(Arrays.asList("a.mp4", "b.mp4"),
                Arrays.asList(lv.getAdapter().getItem(0), lv.getAdapter().getItem(1)));

        // Position 1 is b.mp4. Afterwards AppPrefs holds item position "1" and group "0", the
        // index of the tapped cell.
        lv.performItemClick(null, 1, 1);
        VideoPlayActivity player = start(VideoPlayActivity.class, next(list));
        assertEquals("1", AppPrefs.get(ctx, "LAST_POSITON1"));
        assertEquals("0", AppPrefs.get(ctx, "LAST_GROUP_POSITON1"));
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(B, video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void resumeAsksOrResumesAtOnceBySetting() {
        // A one-item playlist under "Data" with "position" 0. The same intent serves all three
        // launches, so each one opens A.
        ArrayList<MediaItem> data = new ArrayList<>(Arrays.asList(new MediaItem(A)));
        Intent intent = new Intent(ctx, VideoPlayActivity.class).putExtra("Data", data).putExtra("position", 0);
        // Seeks to 5000 ms, then runs the full pause, stop and destroy sequence, so the player can
        // record A's position before the next launch.
        ActivityController<VideoPlayActivity> first = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        ((VideoView) first.get().findViewById(R.id.videoView)).seekTo(5000);
        first.pause().stop().destroy();

        // SHOW_RESUME1 unset ("0"): asks, and plays only after the answer.
        VideoView view = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get()
                .findViewById(R.id.videoView);
        ShadowVideoView video = shadowOf(view);
        // While the question is showing, the video must not be started.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNotEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Accepting resumes playback. Idling the main looper runs any posted work, so the seek to
        // 5000 and the start have happened before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(5000, view.getCurrentPosition());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Clears the latest dialog, so the null check below sees only dialogs from the next
        // launch.
        ShadowAlertDialog.reset();
        // "1" skips the question: the player seeks to the stored 5000 and starts at once.
        AppPrefs.set(ctx, "SHOW_RESUME1", "1");
        view = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get()
                .findViewById(R.id.videoView);
        video = shadowOf(view);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(5000, view.getCurrentPosition());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void prefsDefaultAndPermissionOutcomes() {
        // Fresh defaults: SHOW_RESUME1 reads as the string "0" and LAST_POSITON1 as the int 0.
        assertEquals("0", AppPrefs.get(ctx, "SHOW_RESUME1"));
        assertEquals(0, AppPrefs.getInt(ctx, "LAST_POSITON1"));

        new AppPrefs(ctx).setFirstLaunch(false);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // A denied storage request must leave a toast instead of a grid.
        answer(album, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PackageManager.PERMISSION_DENIED);
        assertEquals("Storage permission is needed to list videos", ShadowToast.getTextOfLatestToast());

        String[] two = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        int g = PackageManager.PERMISSION_GRANTED, d = PackageManager.PERMISSION_DENIED;
        String both = "[android.permission.CAMERA, android.permission.RECORD_AUDIO]";
        assertEquals("granted", ask(album, two, g, g));
        // Camera granted and audio denied gives a partial result listing only the granted
        // permission; denying both lists both names in the order asked.
        assertEquals("partial[android.permission.CAMERA]", ask(album, two, g, d));
        assertEquals("denied" + both, ask(album, two, d, d));
        // Once both permissions are granted up front, the callback answers at once with no request
        // to reply to, so ask gets no results.
        shadowOf(album.getApplication()).grantPermissions(two);
        assertEquals("already", ask(album, two));
    }

    /** The system's answer to the open permission request, as the permission screen returns it. */
    private static void answer(Activity a, String[] perms, int... results) {
        // Requires the REQUEST_PERMISSIONS intent that requestPermissions starts, consumes it, and
        // returns names and results as extras. Results line up with perms by index, and
        // Robolectric routes the reply to the activity's permission result handler.
        Intent request = next(a);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", perms)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** requestPermission, then the answer when results are given; returns what the callback heard. */
    private static String ask(AlbumActivity a, String[] perms, int... results) {
        final StringBuilder heard = new StringBuilder();
        a.requestPermission(perms, new PermissionCallback() {
            @Override public void onGranted() { heard.append("granted"); }
            @Override public void onAlreadyGranted() { heard.append("already"); }
            @Override public void onPartiallyGranted(List<String> l) { heard.append("partial" + l); }
            @Override public void onDenied(List<String> l) { heard.append("denied" + l); }
        });
        // With results given, nothing may be heard before the reply, which shows the callback
        // waits for the system. Without results, the string holds what was reported immediately.
        if (results.length > 0) {
            assertEquals("", heard.toString());
            answer(a, perms, results);
        }
        return heard.toString();
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
