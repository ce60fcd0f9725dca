/*
 * Robolectric tests that drive MyCreation as a user would, reaching it through AlbumActivity's My
 * Creation button. They feed it files written into the external-storage folder named by
 * SelectionState.folderName. They cover which files the grid lists and in what order, thumbnails,
 * the preview's share and delete, long-press selection with batch delete, and the
 * storage-permission flow. setUp resets the static selection and seeds preferences and permissions
 * before each test. The helpers idle the main looper, because the screen's work lands there.
 */
package com.dorlavia.videoplayer.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlavia.videoplayer.R;
import com.garvotec.basic.main.activity.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.function.BooleanSupplier;

import unnamed.AppPrefs;
import unnamed.SelectionState;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    /** Robolectric's scanner only records paths; this one answers at once, as a device would. */
    @Implements(MediaScannerConnection.class)
    public static class ScanNow {
        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types,
                                       MediaScannerConnection.OnScanCompletedListener l) {
            // Only paths[0] is reported, once, before scanFile returns, so code waiting on the
            // scan continues within the same call.
            l.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private File dir;
    private ActivityController<MyCreation> controller;

    @Before
    public void setUp() {
        // Static, so it can outlive a test; clearing it keeps one test's selection out of the
        // next.
        SelectionState.selectedPositions.clear();
        ShadowBitmapFactory.setAllowInvalidImageData(false); // junk decodes to null, as on a device
        // isFirstLaunch then reads false, so the screens run as they do after the walkthrough.
        new AppPrefs(app).setFirstLaunch(false);
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        dir = new File(Environment.getExternalStorageDirectory(), SelectionState.folderName);
        dir.mkdirs();
    }

    /** Glide outlives each test's application; the next test starts with a new one. */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void gridListsBigPicturesNewestNameFirstElseEmptyView() throws Exception {
        // Neither file is listed: d.png has an image extension but only 500 bytes, and e.txt has
        // 4000 bytes but no image extension, so the screen shows its empty view and hides the
        // grid.
        bytes("d.png", 500);
        bytes("e.txt", 4000);
        MyCreation a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, grid(a).getVisibility());

        picture("a.png", 64, Bitmap.CompressFormat.PNG);
        bytes("b.jpeg", 4000); // listed, but cannot be decoded
        picture("c.jpg", 520, Bitmap.CompressFormat.JPEG);
        a = open();
        GridView g = grid(a);
        assertEquals(View.GONE, a.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.VISIBLE, g.getVisibility());
        // Three cells from five files: d.png and e.txt stay out, while b.jpeg's 4000 zero bytes
        // are enough to be listed, so listing goes by extension and size, not by whether the file
        // decodes.
        assertEquals(3, g.getChildCount());
        assertEquals("c.jpg", previewName(g, 0));
        assertEquals("b.jpeg", previewName(g, 1));
        assertEquals("a.png", previewName(g, 2));
        // Thumbnails: decoded and cropped to the cell; the placeholder when undecodable.
        Bitmap placeholder = ((BitmapDrawable) a.getDrawable(R.drawable.ic_video_thumb)).getBitmap();
        // awaitGlide returns on timeout without failing, so the asserts below are what fail if
        // decoding never finishes.
        awaitGlide(() -> !thumb(g, 0).sameAs(placeholder) && !thumb(g, 2).sameAs(placeholder));
        // The decoded thumbnail is sized to the icon view's width rather than kept at the
        // 520-pixel source width.
        assertEquals(g.getChildAt(0).findViewById(R.id.icon).getWidth(), thumb(g, 0).getWidth());
        assertTrue(thumb(g, 1).sameAs(placeholder));
        assertFalse(thumb(g, 2).sameAs(placeholder));
    }

    @Test
    @Config(shadows = ScanNow.class)
    public void previewSharesAndDeletesTheTappedFile() throws Exception {
        // Cells run b.png then a.png, so position 1 below is a.png.
        File a1 = picture("a.png", 64, Bitmap.CompressFormat.PNG);
        File b1 = picture("b.png", 64, Bitmap.CompressFormat.PNG);
        MyCreation a = open();
        GridView g = grid(a);
        tap(g, 1);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("a.png", ((TextView) preview.findViewById(R.id.videoName)).getText().toString());
        ImageView image = preview.findViewById(R.id.previewImage);
        awaitGlide(() -> image.getDrawable() != null);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);

        preview.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(a1), send.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.deleteButton).performClick();
        // Cancel in the confirmation dialog keeps the file; the same preview's delete button is
        // pressed again next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        assertTrue(a1.exists());
        preview.findViewById(R.id.deleteButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).performClick();
        // Runs the work the confirmed delete posted to the main looper before the grid is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(a1.exists());
        assertTrue(b1.exists());
        assertFalse(preview.isShowing());
        assertEquals(1, g.getAdapter().getCount());
        assertEquals(1, g.getChildCount());
        assertEquals("b.png", previewName(g, 0));
    }

    @Test
    public void longPressSelectsAndDeleteAllRemovesExactlyTheSelected() throws Exception {
        File[] f = new File[4];
        for (int i = 0; i < 4; i++) {
            f[i] = picture("p" + i + ".png", 64, Bitmap.CompressFormat.PNG);
        }
        MyCreation a = open(); // grid: p3 p2 p1 p0
        GridView g = grid(a);
        View bar = a.findViewById(R.id.selectionBar);

        // A long press on cell 0 (p3) enters selection mode with that cell checked.
        g.getChildAt(0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(checked(g, 0));
        assertFalse(checked(g, 1));
        // Trace: tap 2 checks p1, tap 0 unchecks p3 and leaves p1 alone, then tapping p1 again
        // empties the selection, which hides the bar and ends selection mode.
        tap(g, 2);
        tap(g, 0);
        assertFalse(checked(g, 0));
        assertTrue(checked(g, 2));
        tap(g, 2);
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(checked(g, 2));
        // Out of selection mode a tap previews again.
        assertEquals("p1.png", previewName(g, 2));

        // p2 by long press and p0 by tap are selected, so the delete must remove exactly f[2] and
        // f[0].
        g.getChildAt(1).performLongClick();
        tap(g, 3);
        a.findViewById(R.id.deleteAllButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).performClick();
        assertEquals(2, g.getCount()); // told of the rescan, before any layout
        idle();
        assertEquals(View.GONE, bar.getVisibility());
        assertArrayEquals(new boolean[]{false, true, false, true},
                new boolean[]{f[0].exists(), f[1].exists(), f[2].exists(), f[3].exists()});
        assertEquals(2, g.getAdapter().getCount());
        assertEquals(2, g.getChildCount());
        assertEquals("p3.png", previewName(g, 0));
        assertEquals("p1.png", previewName(g, 1));
        assertFalse(checked(g, 0) || checked(g, 1));

        // Left mid-selection with the back arrow: the screen opens again with nothing checked.
        g.getChildAt(0).performLongClick();
        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
        // setUp does not run again here, so an unchecked cell 0 shows that the stale selection was
        // not carried into the new screen.
        assertFalse(checked(grid(open()), 0));
    }

    @Test
    public void deniedStoragePermissionIsAskedAgainUntilDeniedForGood() throws Exception {
        picture("a.png", 64, Bitmap.CompressFormat.PNG);
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE);
        MyCreation a = open();
        ShadowActivity.PermissionsRequest first = shadowOf(a).getLastRequestedPermission();
        // Asked with code 5 for this one permission; until an answer comes, the adapter holds no
        // items even though a.png exists.
        assertEquals(5, first.requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, first.requestedPermissions);
        assertEquals(0, grid(a).getAdapter().getCount());

        // With a rationale to show, a denial is followed by a fresh request: a new
        // PermissionsRequest object with the same code.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        answer(a, PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest again = shadowOf(a).getLastRequestedPermission();
        assertNotSame(first, again);
        assertEquals(5, again.requestCode);

        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        // A grant loads the folder without reopening the screen, and the one picture appears once
        // the looper idles.
        answer(a, PackageManager.PERMISSION_GRANTED);
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.VISIBLE, grid(a).getVisibility());
        assertEquals(1, grid(a).getChildCount());

        // Denied for good: the screen stays empty and asks no more.
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, false);
        a = open();
        answer(a, PackageManager.PERMISSION_DENIED);
        // answer already took the permission screen's intent, so a renewed request would show up
        // here as a started activity; null means none was made.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The system's permission screen answers the activity's pending request. */
    private static void answer(MyCreation a, int result) {
        // The permission request shows up as a started activity; taking it here also removes it,
        // so each answer needs a request of its own.
        Intent ask = shadowOf(a).getNextStartedActivity();
        // The result carries the names and grant codes in the two extras a permission result uses,
        // and the activity routes it to onRequestPermissionsResult.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{READ_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    /** Opens MyCreation the way the folder grid does: its My Creation button. */
    private MyCreation open() {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        shadowOf(album).clearNextStartedActivities(); // the grid's own permission request
        album.findViewById(R.id.myCreationButton).performClick();
        // The intent the button started, extras included, is the one MyCreation is built with.
        Intent next = shadowOf(album).getNextStartedActivity();
        controller = Robolectric.buildActivity(MyCreation.class, next).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static GridView grid(MyCreation a) {
        return a.findViewById(R.id.gridView);
    }

    private static void tap(GridView g, int i) {
        // The child index equals the adapter position only while the grid's first cell sits at the
        // top, and the cell must be laid out, or getChildAt returns null.
        g.performItemClick(g.getChildAt(i), i, g.getItemIdAtPosition(i));
        idle();
    }

    private static boolean checked(GridView g, int i) {
        return g.getChildAt(i).findViewById(R.id.image_check).getVisibility() == View.VISIBLE;
    }

    /** Glide decodes on its own threads and hands each result to the main looper. */
    private static void awaitGlide(BooleanSupplier loaded) throws InterruptedException {
        // Polls every 10 ms for up to 5000 ms, idling the looper so Glide's posted results are
        // applied.
        for (long end = System.currentTimeMillis() + 5000; !loaded.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            idle();
        }
    }

    private static Bitmap thumb(GridView g, int i) {
        ImageView icon = g.getChildAt(i).findViewById(R.id.icon);
        // Both the placeholder and Glide's result are read as BitmapDrawable; any other drawable
        // would throw here.
        return ((BitmapDrawable) icon.getDrawable()).getBitmap();
    }

    /** Taps cell i, reads the preview's file name and closes the preview. */
    private static String previewName(GridView g, int i) {
        tap(g, i);
        Dialog d = ShadowDialog.getLatestDialog();
        String name = ((TextView) d.findViewById(R.id.videoName)).getText().toString();
        d.findViewById(R.id.backButton).performClick();
        return name;
    }

    private File picture(String name, int size, Bitmap.CompressFormat format) throws Exception {
        int[] px = new int[size * size];
        Random r = new Random(size);
        // Alpha is forced to 0xFF so every pixel is opaque; random colours barely compress, which
        // keeps even a 64-pixel picture large.
        for (int i = 0; i < px.length; i++) px[i] = 0xFF000000 | r.nextInt();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(px, size, size, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        // Makes sure every picture is larger than 1024 bytes, well above the 500-byte d.png that
        // the grid leaves out.
        assertTrue(f.length() > 1024);
        return f;
    }

    private void bytes(String name, int n) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // All zeros, which decode to no image, so these files test listing apart from
            // decoding.
            out.write(new byte[n]);
        }
    }
}
