/*
 * Checks the splash countdown and each MainActivity control by starting screens through AppTest
 * and reading the intents, dialogs, toasts and view state they leave behind. Controls that have
 * both an icon and a row are tried through both, and each must give the same result. Store and
 * policy links are compared with fixed URIs. The exit path is checked through Robolectric's record
 * of killed processes.
 */
package com.pelvizo.messi.wallpapershd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.pelvizo.messi.wallpapershd.activities.DetailsActivity;
import com.pelvizo.messi.wallpapershd.activities.MainActivity;
import com.pelvizo.messi.wallpapershd.activities.SplashActivity;
import com.pelvizo.messi.wallpapershd.adapters.GridForRecyclerView;
import com.pelvizo.messi.wallpapershd.adapters.WallpaperAdapter;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {
    /**
     * The web store page for this package; the share text and the rate fallback both use it.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.pelvizo.messi.wallpapershd";

    @Test
    public void splashCountsDownFiveSecondsThenOpensMain() {
        SplashActivity splash = start(SplashActivity.class, null);
        TextView timer = splash.findViewById(R.id.timer);
        // The timer shows whole seconds rounded up, so a full five seconds reads "5".
        assertEquals("5", timer.getText().toString());
        idle(2000);
        // After 2 of 5 seconds, under 3000 ms remain, and SplashTimer rounds up, e.g. (2999 + 999)
        // / 1000 = 3.
        assertEquals("3", timer.getText().toString());
        // duration keeps the last tick's remaining time, so it lies in (2000, 3000] here.
        assertTrue(splash.duration > 2000 && splash.duration <= 3000);
        assertFalse(splash.isFinishing());
        // The remaining time runs out; onFinish starts MainActivity and finishes the splash.
        idle(3000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Turned after a second: only the new splash's countdown opens MainActivity, once.
        ActivityController<SplashActivity> turned = build(SplashActivity.class, null).setup();
        // One second into the countdown, then the activity is recreated.
        idle(1000);
        turned.recreate();
        idle(5000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A second intent here would mean the replaced splash's timer also fired.
        assertNull(nextStarted());
    }

    @Test
    public void gridShowsTheWallpapersAndOpensTheTappedOne() {
        MainActivity main = start(MainActivity.class, null);
        // The ad container holds one child view.
        assertEquals(1, ((ViewGroup) main.adView).getChildCount());
        // 101 cells in 3 columns.
        assertEquals(101, main.recyclerView.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) main.recyclerView.getLayoutManager()).getSpanCount());
        // The activity's own list object is what the adapter published.
        assertSame(main.images, WallpaperAdapter.wallpapers);
        assertEquals(R.drawable.img100, (int) WallpaperAdapter.wallpapers.get(98));

        // Tapping cell 4 records a DetailsActivity intent whose "id" is 4.
        main.recyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent details = nextStarted();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(4, details.getIntExtra("id", -1));
    }

    @Test
    public void gridAnimatesItsCellsByRowAndColumn() {
        // MainActivity's RecyclerView is a GridForRecyclerView, which gives each cell a row and
        // column for a grid layout animation.
        GridForRecyclerView grid = (GridForRecyclerView) start(MainActivity.class, null).recyclerView;
        assertTrue(grid.getLayoutAnimation() instanceof GridLayoutAnimationController);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1, 1);
        // Index 0 of 6 cells sits at column 0, row 0.
        grid.attachLayoutAnimationParameters(null, params, 0, 6);
        GridLayoutAnimationController.AnimationParameters cell =
                (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
        assertEquals(0, cell.column);
        assertEquals(0, cell.row);
        // Index 5 of 6 with 3 columns: column 5 % 3 = 2, row 5 / 3 = 1, and 6 / 3 = 2 rows in all.
        grid.attachLayoutAnimationParameters(null, params, 5, 6);
        // The parameters object is reused, not replaced, on later calls.
        assertSame(cell, params.layoutAnimationParameters);
        assertEquals(2, cell.column);
        assertEquals(1, cell.row);
        assertEquals(2, cell.rowsCount);
    }

    @Test
    public void settingIconTogglesTheTopSheetAndScrollingClosesIt() {
        MainActivity main = start(MainActivity.class, null);
        // The first click opens the top sheet and tints the icon green.
        main.settingIcon.performClick();
        assertEquals(View.VISIBLE, main.topSheet.getVisibility());
        assertEquals(tint(main, R.color.colorGreen), main.settingIcon.getColorFilter());
        // The second click closes it and restores the accent tint.
        main.settingIcon.performClick();
        assertEquals(View.GONE, main.topSheet.getVisibility());
        assertEquals(tint(main, R.color.colorAccent), main.settingIcon.getColorFilter());

        main.settingIcon.performClick();
        // Scrolling the grid also closes an open sheet and resets the tint.
        main.recyclerView.scrollBy(0, 100);
        assertEquals(View.GONE, main.topSheet.getVisibility());
        assertEquals(tint(main, R.color.colorAccent), main.settingIcon.getColorFilter());
    }

    private static PorterDuffColorFilter tint(MainActivity main, int color) {
        return new PorterDuffColorFilter(ContextCompat.getColor(main, color), PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void shareSendsTheAppNameAndStoreLink() {
        MainActivity main = start(MainActivity.class, null);
        for (View control : new View[] {main.shareIcon, main.shareLayout}) {
            control.performClick();
            Intent share = nextStarted();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            // The text is the app name, " - ", then the store URL.
            assertEquals("Messi Wallpapers HD - " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        for (View control : new View[] {main.rateIcon, main.rateLayout}) {
            // The market: link is tried first; with activity checks off, Robolectric records it as
            // started.
            control.performClick();
            Intent market = nextStarted();
            assertEquals(Uri.parse("market://details?id=com.pelvizo.messi.wallpapershd"), market.getData());
            // All three flags must be set, and no others.
            assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT, market.getFlags());
        }

        // Only a browser is registered and unresolved intents now throw, so the market: link fails
        // and the web URL is started instead.
        onlyABrowser();
        main.rateIcon.performClick();
        assertEquals(Uri.parse(STORE), nextStarted().getData());
    }

    @Test
    public void policyOpensThePolicyPage() {
        MainActivity main = start(MainActivity.class, null);
        for (View control : new View[] {main.policyIcon, main.policyLayout}) {
            control.performClick();
            Intent page = nextStarted();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            // Both controls open the same policy page with ACTION_VIEW.
            assertEquals(Uri.parse("https://app-policy.example/"), page.getData());
        }
    }

    @Test
    public void aboutShowsTheDialogAndOkClosesIt() {
        MainActivity main = start(MainActivity.class, null);
        for (View control : new View[] {main.aboutIcon, main.aboutLayout}) {
            control.performClick();
            Dialog about = ShadowDialog.getLatestDialog();
            // The dialog shown is the one the activity keeps in aboutDialog, which OkClickListener
            // dismisses.
            assertSame(main.aboutDialog, about);
            assertTrue(about.isShowing());
            // OK closes it at once, without idling.
            about.findViewById(R.id.btnok).performClick();
            assertFalse(about.isShowing());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = start(MainActivity.class, null);
        main.onBackPressed();
        // The first press only warns.
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        // After two seconds the first press has expired.
        idle(2000);
        assertFalse(main.backPressedOnce);
        assertFalse(main.isFinishing());
        // No exit yet.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        main.onBackPressed();
        // Two presses in quick succession: the second kills the process.
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
