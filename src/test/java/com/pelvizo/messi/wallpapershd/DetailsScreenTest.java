/*
 * Drives DetailsActivity the way a user reaches it: MainActivity is started, a grid cell is
 * tapped, and the intent recorded by that tap is started as the details screen. The tests cover
 * paging and its ad counter, saving through MediaStore, saving through the pre-Android-10 file
 * path behind a storage permission, and the permission callbacks. They also cover applying the
 * wallpaper to the home and lock screens and the back button's ad counter. Shown ads are counted
 * from log entries, and save and apply are expected to replace the interstitial object.
 */
package com.pelvizo.messi.wallpapershd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.DexterActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.pelvizo.messi.wallpapershd.activities.DetailsActivity;
import com.pelvizo.messi.wallpapershd.activities.MainActivity;
import com.wallpapers.hd.app.listeners.PermissionListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;

public class DetailsScreenTest extends AppTest {
    /** Opens DetailsActivity as a tap on the grid's cell does. */
    private DetailsActivity details(int position) {
        MainActivity main = start(MainActivity.class, null);
        // The holder lookup returns null for a position that has not been laid out, so the tapped
        // cell must be on screen.
        main.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click only records the intent; starting it here gives DetailsActivity the "id" extra
        // that the adapter put in.
        return start(DetailsActivity.class, nextStarted());
    }

    /** Glide has put the wallpaper, cropped to the page, in place of the placeholder. */
    private static void waitForPage(ImageView page) throws InterruptedException {
        // A width over zero means the page is laid out. A bitmap exactly as wide as the page means
        // the loaded image, not the placeholder, is in place.
        waitFor(() -> page.getWidth() > 0 && page.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth() == page.getWidth());
        // Height is checked after the wait, so a crop that matches only the width still fails.
        assertEquals(page.getHeight(), ((BitmapDrawable) page.getDrawable()).getBitmap().getHeight());
    }

    private static int adsShown() {
        // The number of entries logged under this tag is taken as the number of ads shown so far.
        return ShadowLog.getLogsForTag("StandInAd").size();
    }

    @Test
    public void pagerOpensAtTheWallpaperAndTheTenthPageChangeShowsTheAd() throws Exception {
        DetailsActivity details = details(4);
        // One page per wallpaper, 101 as in the grid.
        assertEquals(101, details.viewPager.getAdapter().getCount());
        assertEquals(4, details.viewPager.getCurrentItem());
        waitForPage(details.imageViews.get(4));

        // Nine changes, to pages 5 through 13, each moving the activity's position along.
        for (int change = 1; change <= 9; change++) {
            details.viewPager.setCurrentItem(4 + change);
            assertEquals(4 + change, details.position);
        }
        assertEquals(0, adsShown());
        // The page-change counter lives under "co" in the activity's private preferences: 9 after
        // nine changes.
        assertEquals(9, details.getPreferences(Context.MODE_PRIVATE).getInt("co", 0));
        // The tenth change, here backwards to page 3, still counts: it shows one ad and removes
        // the key instead of writing 0.
        details.viewPager.setCurrentItem(3);
        assertEquals(3, details.position);
        assertEquals(1, adsShown());
        assertFalse(details.getPreferences(Context.MODE_PRIVATE).contains("co"));
    }

    @Test
    public void saveWritesTheWallpaperIntoPictures() throws Exception {
        DetailsActivity details = details(2);
        // Kept so the test can show below that the ad shown on save is replaced by a new one.
        Object firstAd = details.interstitialAd;
        // Under SDK 35 the save needs no storage permission and goes through MediaStore.
        details.saveButton.performClick();

        assertSaved(details);
        assertEquals("Wallpaper saved in Pictures/Messi Wallpapers", ShadowToast.getTextOfLatestToast());
        assertEquals(1, adsShown());
        // The replacement ad appears only after the main looper runs its queued work.
        idle(0);
        assertNotSame(firstAd, details.interstitialAd);
    }

    private static void assertSaved(DetailsActivity details) throws Exception {
        // Only the first row is read, so a test must save at most one image before calling this.
        try (Cursor saved = details.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            // The name must have ImageTarget's "Wall <timestamp>.jpg" form; the name itself is the
            // failure message.
            assertTrue(saved.getString(1), saved.getString(1)
                    .matches("Wall \\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d\\.jpg"));
            // startsWith allows for the trailing slash a relative path may carry.
            assertTrue(saved.getString(2).startsWith("Pictures/Messi Wallpapers"));
            Uri image = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getString(0));
            try (InputStream bytes = details.getContentResolver().openInputStream(image)) {
                // Reading a byte back shows the image content was written, not just its row.
                assertTrue(bytes.read() >= 0);
            }
        }
    }

    @Test
    public void belowAndroid10SaveWaitsForTheStoragePermission() throws Exception {
        DetailsActivity details = details(2);
        // The folder the pre-Android-10 path writes into, under the public Pictures directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Messi Wallpapers");
        // Only SDK 35 runs here: the app reads Android 9, while screens start and stop under 35.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            // With SDK_INT at 28 the save asks Dexter for the storage permission instead of
            // writing.
            details.saveButton.performClick();
            Intent ask = nextStarted();
            // Dexter asks through its own activity; the intent is kept so that activity can be
            // started later.
            assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // No folder yet: nothing is written before the grant.
            assertFalse(folder.exists());

            // Granted before DexterActivity runs, so its request succeeds and the grant callback
            // loads and saves the page.
            shadowOf(details.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Raised to 35 only while the activity is set up, as the note above requires.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
            build(DexterActivity.class, ask).setup();
            // Back to 28 so that the save that follows takes the file path checked below.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // The folder now holds the saved file under the timestamped name.
            assertTrue(folder.list()[0].matches("Wall \\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d\\.jpg"));
        } finally {
            // Restored even when an assertion fails, so later code reads the real SDK level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    @Test
    public void imageTargetSavesWhatPicassoLoads() throws Exception {
        DetailsActivity details = details(0);
        // Calling loadImage directly skips the button: Picasso's result goes to ImageTarget, which
        // saves it.
        details.loadImage(R.drawable.img3);
        // The save ends with a toast, which marks when the background load has finished.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertSaved(details);
    }

    @Test
    public void permissionAnswers() {
        DetailsActivity details = details(0);
        PermissionListener listener = new PermissionListener(details);
        String storage = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

        // A one-element array lets the anonymous token set a flag that the test reads afterwards.
        boolean[] continued = {false};
        listener.onPermissionRationaleShouldBeShown(null, new PermissionToken() {
            @Override
            public void continuePermissionRequest() {
                continued[0] = true;
            }

            @Override
            public void cancelPermissionRequest() {
            }
        });
        assertTrue(continued[0]);

        // The latest dialog before the call, possibly null; a non-permanent denial must leave it
        // unchanged.
        Dialog before = ShadowDialog.getLatestDialog();
        listener.onPermissionDenied(PermissionDeniedResponse.from(storage, false));
        assertSame(before, ShadowDialog.getLatestDialog());

        // A permanent denial opens the rationale dialog.
        listener.onPermissionDenied(PermissionDeniedResponse.from(storage, true));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button closes the dialog and starts the app's settings page for a result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult settings = shadowOf(details).getNextStartedActivityForResult();
        // Request code 101, and a "package:" URI naming this app.
        assertEquals(101, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.parse("package:com.pelvizo.messi.wallpapershd"), settings.intent.getData());

        // Shown directly to test the other button: the negative one only closes the dialog.
        DetailsActivity.showPermissionRationale(details);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void applySetsHomeLockOrBoth() throws Exception {
        DetailsActivity details = details(1);
        WallpaperManager wallpapers = WallpaperManager.getInstance(details);

        // The page may still show its placeholder: the wallpaper itself is applied.
        details.imageViews.get(1).setImageResource(R.drawable.progress_placeholder);
        // Page 1 holds img2. The applied bitmap is decoded from that resource even though the view
        // now shows the placeholder.
        apply(details, R.id.menu_screen);
        Bitmap page = details.currentBitmap;
        assertTrue(BitmapFactory.decodeResource(details.getResources(), R.drawable.img2).sameAs(page));
        // Home only: the same bitmap object becomes the system wallpaper and the lock slot stays
        // empty.
        assertSame(page, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals("Wallpaper successfully set", ShadowToast.getTextOfLatestToast());
        // Each apply shows one ad.
        assertEquals(1, adsShown());

        apply(details, R.id.menu_lock);
        // sameAs rather than assertSame: the lock apply only has to match the pixels.
        assertTrue(page.sameAs(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK)));

        details.viewPager.setCurrentItem(2);
        apply(details, R.id.menu_both);
        // A different picture now, set on both home and lock.
        assertFalse(page.sameAs(details.currentBitmap));
        assertSame(details.currentBitmap, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertSame(details.currentBitmap, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        // Three applies, three ads.
        assertEquals(3, adsShown());
    }

    private static void apply(DetailsActivity details, int choice) {
        // Kept so the ad after the choice can be checked as a new object.
        Object ad = details.interstitialAd;
        details.applyButton.performClick();
        // The apply button opens a bottom sheet, which is now the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView items = sheet.findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        // The sheet offers exactly three choices: home, lock and both.
        assertEquals(3, items.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // Items are matched by menu id, so their order in the sheet does not matter and only
            // the matching item is clicked.
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == choice) {
                items.performItemClick(null, i, choice);
            }
        }
        // Lets the apply, its ad and the ad reload run on the main looper.
        idle(0);
        assertNotNull(details.interstitialAd);
        assertNotSame(ad, details.interstitialAd);
    }

    @Test
    public void backReturnsToTheGridAndEveryFifthPressWaitsForTheAd() {
        DetailsActivity details = details(3);
        // Presses one to four use the on-screen back button; each starts MainActivity at once and
        // finishes this screen.
        for (int press = 1; press <= 4; press++) {
            details.backButton.performClick();
            Intent main = nextStarted();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // The extra "val" carries the current position back to the grid.
            assertEquals(3, main.getIntExtra("val", -1));
            assertTrue(details.isFinishing());
        }
        // The fifth press, through system back, shares the counter with the button, so it waits
        // for the ad.
        details.onBackPressed();
        // Nothing has started yet; MainActivity opens only after idling.
        assertNull(nextStarted());
        idle(0);
        assertEquals(3, nextStarted().getIntExtra("val", -1));
        // The back counter "c" is removed after the ad, so counting restarts.
        assertFalse(details.getPreferences(Context.MODE_PRIVATE).contains("c"));

        // With no ad loaded, even a fifth press must not wait.
        details.interstitialAd = null;
        for (int press = 1; press <= 5; press++) {
            details.onBackPressed();
            // Each of the five presses, the fifth included, opens MainActivity straight away.
            assertEquals(3, nextStarted().getIntExtra("val", -1));
        }
    }
}
