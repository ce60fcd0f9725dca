/*
 * Drives the popup video player through Robolectric. Each test opens the list screen or the full
 * player, performs the user's action, takes the service Intent the app started, and runs
 * VideoPlayer1 by hand through a ServiceController. The popup is then found among the window
 * manager's views, and assertions read its VideoView shadow, labels and icons. No media is
 * decoded: preparing is simulated by calling the view's captured OnPreparedListener with a fresh
 * MediaPlayer whose position the shadow sets. Static playback fields of VideoPlayer1 are cleared
 * before each test so no earlier test's value leaks in.
 */
package com.dorlavia.videoplayer.popup1;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorlavia.videoplayer.R;
import com.dorlavia.videoplayer.activity.VideoPlayActivity;
import com.dorlavia.videoplayer.activity.Video_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.MediaItem;
import unnamed.TimeFormatter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The popup player, started by a long press in a folder's video list, as the app does. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    /** An ad slot in a playlist (the app itself never makes one). */
    static class AdItem extends MediaItem {
        AdItem() { super("/ad"); }
        /**
         * Returning true is what previous and next navigation must skip over;
         * nextSkipsAdsAndWrapsPreviousWrapsToEnd puts two of these into one list.
         */
        @Override public boolean isAd() { return true; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by runService: popup is the newest popup window, or null when the service added none;
     * controller is kept so a test can destroy the service afterwards.
     */
    private View popup;
    private VideoPlayer1 service;
    private ServiceController<VideoPlayer1> controller;

    @Before
    public void reset() {
        // These statics outlive a single service instance, so each is put back to its empty value;
        // otherwise a position or URL left by one test could be restored in the next.
        VideoPlayer1.playbackState = 0;
        VideoPlayer1.savedPosition = 0;
        VideoPlayer1.currentUrl = null;
        // Each test starts with overlay drawing allowed, since the popup is a window drawn over
        // other apps.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Opens the list as AlbumGroupAdapter does, long-presses item pos and runs the started service. */
    private void longPress(int pos, MediaItem... items) {
        // The varargs are copied in order into an ArrayList, which is Serializable and so fits
        // putExtra; pos then indexes the items exactly as passed.
        ArrayList<MediaItem> files = new ArrayList<>();
        for (MediaItem m : items) files.add(m);
        Intent list = new Intent(app, Video_Activity.class).putExtra("FilesList", files)
                .putExtra("group_pos", "0").putExtra("albumname", "Movies").putExtra("bucket_id", "1");
        Video_Activity activity = Robolectric.buildActivity(Video_Activity.class, list).setup().get();
        // Runs whatever the activity posted so the list has laid-out rows; before that getChildAt
        // can return null for the row to be pressed.
        shadowOf(getMainLooper()).idle();
        ((ListView) activity.findViewById(R.id.videoListView)).getChildAt(pos).performLongClick();
        // Taking the next started service also removes it from the shadow's queue, so a second
        // call would not return the same Intent.
        Intent started = shadowOf(app).getNextStartedService();
        // "popup" is the mode a long press sends; the full player's popup button sends "playlist"
        // instead, as playerPopupButtonContinuesInPopupAtSamePlace checks.
        assertEquals("popup", started.getStringExtra("mode"));
        runService(started);
    }

    private void runService(Intent intent) {
        // Fails here, with a clear message, if the Intent targets some other class, rather than
        // inside buildService.
        assertEquals(VideoPlayer1.class.getName(), intent.getComponent().getClassName());
        // create runs onCreate and startCommand runs onStartCommand with flags 0 and start id 1;
        // the popup window is expected to be added during these calls.
        controller = Robolectric.buildService(VideoPlayer1.class, intent).create().startCommand(0, 1);
        service = controller.get();
        List<View> views = windows();
        // The last matching view is the newest window; an empty list leaves popup null, which only
        // tests expecting no window rely on.
        popup = views.isEmpty() ? null : views.get(views.size() - 1);
    }

    /** The popup windows on screen (the list screen's own window left out). */
    private List<View> windows() {
        List<View> popups = new ArrayList<>();
        // A window counts as a popup only if it holds R.id.video_view; once the service removes
        // its window it drops out of this list, so an empty result means the popup is gone.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v.findViewById(R.id.video_view) != null) popups.add(v);
        }
        return popups;
    }

    private VodView vod() {
        return popup.findViewById(R.id.video_view);
    }

    private ShadowVideoView video() {
        // shadowOf accepts the VodView as a VideoView, so its shadow records the URI, seeks, state
        // and listeners the service set.
        return shadowOf(vod());
    }

    private String title() {
        return ((TextView) popup.findViewById(R.id.video_title)).getText().toString();
    }

    private void click(int id) {
        popup.findViewById(id).performClick();
    }

    private static int icon(ImageView v) {
        // Gives the resource id the drawable was built from, which lets an icon swap be compared
        // against R.drawable constants.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private MediaPlayer prepare(int position) {
        MediaPlayer mp = new MediaPlayer();
        // The position is set on the player's shadow, so code that reads mp.getCurrentPosition
        // during onPrepared sees it.
        shadowOf(mp).setCurrentPosition(position);
        // Calls the listener the service registered on the view, as if preparation had finished;
        // the player is returned so its volume can be checked.
        video().getOnPreparedListener().onPrepared(mp);
        return mp;
    }

    @Test
    public void popupShowsTitleAndPlayPauseSwapsIcon() {
        longPress(1, new MediaItem("/v/a.mp4"), new MediaItem("/v/b.mp4"));
        // Row 1 of two was pressed, so the second item is the one played.
        assertEquals("/v/b.mp4", video().getVideoURIString());
        prepare(0);
        assertEquals("b.mp4", title());
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
        ImageView play = popup.findViewById(R.id.pause_btn);
        // The first click pauses and shows the play icon; the second click below resumes and
        // restores the pause icon.
        click(R.id.pause_btn);
        assertEquals(R.drawable.play_btn, icon(play));
        assertEquals(ShadowVideoView.PAUSE, video().getCurrentVideoState());
        click(R.id.pause_btn);
        assertEquals(R.drawable.pause_btn, icon(play));
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
    }

    @Test
    public void playerPopupButtonContinuesInPopupAtSamePlace() {
        ArrayList<MediaItem> files = new ArrayList<>();
        files.add(new MediaItem("/v/a.mp4"));
        files.add(new MediaItem("/v/b.mp4"));
        Intent open = new Intent(app, VideoPlayActivity.class).putExtra("Data", files).putExtra("position", 1);
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, open).setup().get();
        ((VideoView) player.findViewById(R.id.videoView)).seekTo(7000);
        player.findViewById(R.id.popupButton).performClick();
        // Pressing the popup button closes the full player as well as starting the service.
        assertTrue(player.isFinishing());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("playlist", started.getStringExtra("mode"));
        runService(started);
        assertEquals("/v/b.mp4", video().getVideoURIString());
        // No prepare is simulated in this test, so 7000 can only come from a seek the service made
        // when it started.
        assertEquals(7000, vod().getCurrentPosition());
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
    }

    @Test
    public void nextSkipsAdsAndWrapsPreviousWrapsToEnd() {
        // Worked path over a, ad, c, ad: next from 0 skips the ad at 1 to c at 2; next from 2
        // finds an ad at 3 and wraps to a; previous from 0 wraps to the ad at 3 and steps on to c;
        // previous from 2 skips the ad at 1 back to a. The _img and _btn views are two controls
        // for each direction.
        longPress(0, new MediaItem("/v/a.mp4"), new AdItem(), new MediaItem("/v/c.mp4"), new AdItem());
        click(R.id.next_img);
        assertEquals("/v/c.mp4", video().getVideoURIString());
        assertEquals("c.mp4", title());
        click(R.id.next_btn);
        assertEquals("/v/a.mp4", video().getVideoURIString());
        click(R.id.previous_img);
        assertEquals("/v/c.mp4", video().getVideoURIString());
        click(R.id.previous_btn);
        assertEquals("/v/a.mp4", video().getVideoURIString());
    }

    @Test
    public void volumeButtonsMuteAndUnmuteOnTheNextPrepare() {
        longPress(0, new MediaItem("/v/a.mp4"), new MediaItem("/v/b.mp4"));
        ImageView volume = popup.findViewById(R.id.volume_img);
        // The click only records the choice; the volume itself is read from the MediaPlayer given
        // to the next onPrepared, which is why it is checked only after prepare.
        click(R.id.volume_img);
        MediaPlayer mp = prepare(0);
        assertEquals(0f, shadowOf(mp).getLeftVolume(), 0f);
        assertEquals(R.drawable.mute, icon(volume));
        click(R.id.next_img);
        mp = prepare(0);                       // a later item keeps the sound off and its controls
        assertEquals(0f, shadowOf(mp).getLeftVolume(), 0f);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.media_header).getVisibility());
        // vol_btn toggles the same setting as volume_img, so this turns the sound back on for the
        // next prepare.
        click(R.id.vol_btn);
        mp = prepare(0);
        // 100f is the level the shadow records once sound is on again, and the icon switches back
        // to R.drawable.sound.
        assertEquals(100f, shadowOf(mp).getLeftVolume(), 0f);
        assertEquals(R.drawable.sound, icon(volume));
    }

    @Test
    public void minimizeNotifiesAndNotificationRestoresAtSavedPosition() {
        longPress(0, new MediaItem("/v/a.mp4"));
        vod().seekTo(4000);
        // Minimizing removes the window and stops the service but keeps the playlist item and the
        // position reached by the seek above.
        click(R.id.minimize_btn);
        assertTrue(windows().isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 carries the file name, without its folder, in the android.text extra.
        assertEquals("a.mp4", shadowOf(nm).getNotification(1).extras.getString("android.text"));

        // Opening OpenVideoPlayer1 must start the service again; that Intent is taken and run just
        // as a long press's would be.
        Robolectric.buildActivity(OpenVideoPlayer1.class).setup();
        runService(shadowOf(app).getNextStartedService());
        assertEquals(1, windows().size());
        assertEquals("/v/a.mp4", video().getVideoURIString());
        // No prepare happens here, so 4000 shows the restored popup seeked back to where minimize
        // was pressed.
        assertEquals(4000, vod().getCurrentPosition());
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
    }

    @Test
    public void closeRemovesWindowAndFullscreenOpensPlayerAtPopupItem() {
        longPress(0, new MediaItem("/v/a.mp4"));
        click(R.id.close_btn);
        assertTrue(windows().isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Unlike fullscreen below, closing opens no other screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The listener of the closed popup is still called; the test passes only if this call does
        // not throw.
        prepare(0);                             // a late prepare of the closed popup

        // These stored values differ from the popup's own state, so the assertions below show
        // fullscreen uses the popup's current item, 1, and not the stored 2.
        AppPrefs.set(app, "AUTO_POPUP", "1");
        AppPrefs.set(app, "LAST_POSITON1", "2");
        longPress(0, new MediaItem("/v/a.mp4"), new MediaItem("/v/b.mp4"), new MediaItem("/v/c.mp4"));
        click(R.id.next_img);
        click(R.id.fullscreen_img);
        assertTrue(windows().isEmpty());
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        // One press of next from item 0 gives position 1, and the whole three-item list goes along
        // as Data.
        assertEquals(1, player.getIntExtra("position", -1));
        assertEquals(3, ((ArrayList<?>) player.getSerializableExtra("Data")).size());
    }

    @Test
    public void srtBesideVideoShowsCueForPosition() throws Exception {
        File dir = app.getFilesDir();
        // The subtitle sits beside the video with the same base name; its cues are Hello from 1.0
        // to 2.5 seconds and World from 4.0 to 5.0 seconds.
        try (FileWriter w = new FileWriter(new File(dir, "a.srt"))) {
            w.write("1\n00:00:01,000 --> 00:00:02,500\nHello\n\n2\n00:00:04,000 --> 00:00:05,000\nWorld\n");
        }
        longPress(0, new MediaItem(new File(dir, "a.mp4").getPath()));
        TextView sub = popup.findViewById(R.id.subtitle_view);
        // At 1500 ms the first cue is active, so the label is shown with its text at once on
        // prepare.
        MediaPlayer mp = prepare(1500);
        assertEquals(View.VISIBLE, sub.getVisibility());
        assertEquals("Hello", sub.getText().toString());
        shadowOf(mp).setCurrentPosition(3000);
        // Advancing the main looper 200 ms lets the popup's repeating update read the new
        // position; 3000 ms falls between the cues, so the label is emptied.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("", sub.getText().toString());
        // 4200 ms is inside the second cue, so the next update shows World.
        shadowOf(mp).setCurrentPosition(4200);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("World", sub.getText().toString());
    }

    @Test
    public void badItemMovesOnAndLastBadItemClosesPopup() {
        longPress(0, new MediaItem("/v/bad.mp4"), new MediaItem("/v/b.mp4"), new MediaItem("/v/c.mp4"));
        // The listener must return true, the MediaPlayer convention for an error the app handled
        // itself.
        assertTrue(video().getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        // The failed first item is left behind and the next one plays in the same window, with the
        // service still running.
        assertEquals("/v/b.mp4", video().getVideoURIString());
        assertEquals("b.mp4", title());
        assertEquals(1, windows().size());
        assertFalse(shadowOf(service).isStoppedBySelf());
        click(R.id.next_img);
        click(R.id.previous_img);               // back one from c, nothing left to undo
        assertEquals("/v/b.mp4", video().getVideoURIString());
        click(R.id.next_img);
        // An error on c, the list's last item, closes the popup and stops the service instead of
        // moving on.
        video().getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(windows().isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());

        // The popup view and its shadow stay reachable after destroy, so the checks below can show
        // nothing still reacts to them.
        controller.destroy();                   // the stopped service lets go of ticks and calls
        // The time label's text is captured before the seek; after 300 ms of looper time it must
        // be unchanged, so no update tick is left running.
        String shown = ((TextView) popup.findViewById(R.id.elapsed_time)).getText().toString();
        vod().seekTo(9000);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(shown, ((TextView) popup.findViewById(R.id.elapsed_time)).getText().toString());
        // A ringing call after destroy must not pause the video, so the state stays START.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
    }

    @Test
    public void chosenTimedTextTrackStaysThroughInfoEvents() {
        // The default SharedPreferences file is named after the package with _preferences, which
        // is where the service reads timed_text_enabled from.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("timed_text_enabled", true).commit();
        longPress(0, new MediaItem("/v/a.mkv"));
        int[] selected = {-1};
        // getTrackInfo is overridden to report one video, one audio and two WebVTT text tracks,
        // English at index 2 and French at index 3; selectTrack records the chosen index in the
        // array so the anonymous class can write it.
        MediaPlayer mp = new MediaPlayer() {
            @Override public TrackInfo[] getTrackInfo() {
                return new TrackInfo[]{track(TrackInfo.MEDIA_TRACK_TYPE_VIDEO, new MediaFormat()),
                        track(TrackInfo.MEDIA_TRACK_TYPE_AUDIO, new MediaFormat()),
                        track(TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT, MediaFormat.createSubtitleFormat("text/vtt", "en")),
                        track(TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT, MediaFormat.createSubtitleFormat("text/vtt", "fr"))};
            }
            @Override public void selectTrack(int index) { selected[0] = index; }
        };
        service.onInfo(mp, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // With no choice made yet, rendering start selects index 2, the first timed-text track in
        // the array.
        assertEquals(2, selected[0]);
        click(R.id.subtitle_id);
        AlertDialog tracks = (AlertDialog) ShadowDialog.getLatestDialog();
        // The track dialog is opened from a service with no activity window, so it must use the
        // overlay window type to show at all.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, tracks.getWindow().getAttributes().type);
        assertEquals("Track 2 - [fr]", tracks.getListView().getAdapter().getItem(2));
        // Here list item 2, labelled Track 2, selects array index 3, the French track.
        shadowOf(tracks).clickOnItem(2);
        assertEquals(3, selected[0]);
        service.onInfo(mp, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        // A later info event keeps the user's choice instead of going back to the first text
        // track.
        assertEquals(3, selected[0]);
    }

    private static MediaPlayer.TrackInfo track(int type, MediaFormat format) {
        // TrackInfo cannot be built through a public constructor, so the (int, MediaFormat)
        // constructor is reached through ReflectionHelpers.
        return ReflectionHelpers.callConstructor(MediaPlayer.TrackInfo.class,
                ReflectionHelpers.ClassParameter.from(int.class, type),
                ReflectionHelpers.ClassParameter.from(MediaFormat.class, format));
    }

    @Test
    public void timeFormatterRules() {
        TimeFormatter t = new TimeFormatter();
        assertEquals("0:00", t.format(0));
        // Milliseconds are truncated to whole seconds: 65999 ms is 65 s, shown as 1:05.
        assertEquals("1:05", t.format(65999));
        assertEquals("59:59", t.format(3599000));
        // Hours appear only from 3600 s on: 3723 s is 1 h, 2 min, 3 s, and minutes then take two
        // digits.
        assertEquals("1:02:03", t.format(3723000));
        // A zero duration gives 0 percent, without dividing by it.
        assertEquals(0, t.toPercent(500, 0));
        assertEquals(25, t.toPercent(250, 1000));
        assertEquals(100, t.toPercent(1000, 1000));
        assertEquals(250, t.toPosition(25, 1000));
        // 50 percent of 6,000,000 ms, a 100-minute video, is 3,000,000 ms.
        assertEquals(3000000, t.toPosition(50, 6000000));
    }
}
