/*
 * Robolectric tests drive the app's activities and its MyAppClass application through lifecycle
 * steps, advance the main looper with the inherited idle helper, then check the app-open ad fields
 * on appOpenAdManager, tagged log lines, queued started intents and views. All ad state sits on
 * the one application object, so each assertion reads what earlier steps in the same test left
 * behind.
 */
package com.pelvizo.messi.wallpapershd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvizo.messi.wallpapershd.activities.DetailsActivity;
import com.pelvizo.messi.wallpapershd.activities.MainActivity;
import com.pelvizo.messi.wallpapershd.adapters.WallpaperAdapter;
import com.pelvizo.messi.wallpapershd.ui.SplashActivity;
import com.pelvizo.messi.wallpapershd.ui.WallpaperListActivity;
import com.pelvizo.messi.wallpapershd.utils.MyAppClass;
import com.pelvizo.messi.wallpapershd.utils.MyAppClass_LifecycleAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class OtherScreensTest extends AppTest {
    /**
     * Robolectric's application is cast to MyAppClass; the cast throws ClassCastException if the
     * test runs under another application class.
     */
    private final MyAppClass app = (MyAppClass) RuntimeEnvironment.getApplication();

    @Test
    public void appOpenAdShowsWhenTheAppComesBackToTheForeground() {
        ActivityController<MainActivity> first = build(MainActivity.class, null).setup();
        assertSame(first.get(), app.currentActivity);
        Object firstAd = app.appOpenAdManager.appOpenAd;
        assertNotNull(firstAd);
        // Fully tearing down the only activity sends the process to the background, so the next
        // start counts as a return to the foreground.
        first.pause().stop().destroy();
        idle(1000);

        ActivityController<MainActivity> back = build(MainActivity.class, null).create().start();
        // The ad is already showing after create and start, before any resume.
        assertTrue(app.appOpenAdManager.isShowingAd);
        build(MainActivity.class, null).setup();
        // Setting up a third MainActivity while the ad shows leaves currentActivity on the
        // returning one.
        assertSame(back.get(), app.currentActivity);
        // Running the posted dismissal clears isShowingAd, and a fresh ad replaces the one that
        // was shown.
        idle(0);
        assertFalse(app.appOpenAdManager.isShowingAd);
        assertNotNull(app.appOpenAdManager.appOpenAd);
        assertNotSame(firstAd, app.appOpenAdManager.appOpenAd);
        back.resume();
    }

    @Test
    public void anAdOlderThanFourHoursIsReplacedNotShownOneLoadAtATime() {
        MainActivity main = start(MainActivity.class, null);
        Object oldAd = app.appOpenAdManager.appOpenAd;
        // Subtracting 4 * 60 * 60 * 1000 = 14,400,000 ms from loadTime makes the loaded ad exactly
        // four hours old.
        app.appOpenAdManager.loadTime -= 4 * 60 * 60 * 1000;
        app.appOpenAdManager.showAdIfAvailable(main);
        assertFalse(app.appOpenAdManager.isShowingAd);
        app.appOpenAdManager.loadAd(main);
        idle(0);
        assertNotSame(oldAd, app.appOpenAdManager.appOpenAd);
        // Two loads mean the first load at start plus one replacement, even though
        // showAdIfAvailable and loadAd both ran before the looper idled.
        assertEquals(2, ShadowLog.getLogsForTag("AppOpenAdManager").stream()
                .filter(log -> log.msg.equals("onAdLoaded.")).count());
    }

    @Test
    public void lifecycleAdapterCallsOnceForEachOnStart() {
        MyAppClass_LifecycleAdapter adapter = new MyAppClass_LifecycleAdapter(app);
        MethodCallsLogger logger = new MethodCallsLogger();
        // The activity is only built, not created, so the ON_START handler still has a
        // currentActivity to work with.
        app.currentActivity = Robolectric.buildActivity(MainActivity.class).get();
        // With onAny true, the adapter skips event-specific methods, so this start logs nothing.
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, true, logger);
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP, false, logger);
        assertEquals(0, ShadowLog.getLogsForTag("AppOpenAdManager").size());
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, logger);
        // MethodCallsLogger approves each method only once per logger, so two ON_START calls
        // sharing a logger add one log line.
        assertEquals(1, ShadowLog.getLogsForTag("AppOpenAdManager").size());
        // A null logger bypasses that once-only check, so the call always goes through.
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, null);
        assertEquals(2, ShadowLog.getLogsForTag("AppOpenAdManager").size());
    }

    @Test
    public void otherSplashCountsDownThenShowsTheAppOpenAdThenMain() {
        SplashActivity splash = start(SplashActivity.class, null);
        TextView timer = splash.findViewById(R.id.timer);
        // The regex allows a single digit, so the countdown text stays below ten seconds.
        assertTrue(timer.getText().toString().matches("App is done loading in: \\d"));
        idle(4900);
        // At 4,900 ms nothing has started; by 5,100 ms the countdown has finished.
        assertNull(nextStarted());
        idle(200);
        assertEquals("Done.", timer.getText().toString());
        assertEquals(1, ShadowLog.getLogsForTag("StandInAd").size());
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.getBooleanExtra("hasNotification", true));
        // The flags must equal CLEAR_TOP exactly, so no other flag may be added.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());

        // Turned after a second: only the new splash's countdown opens MainActivity, once.
        ActivityController<SplashActivity> turned = build(SplashActivity.class, null).setup();
        idle(1000);
        turned.recreate();
        // Five seconds after the recreate, exactly one MainActivity intent is queued.
        idle(5000);
        assertNotNull(nextStarted());
        assertNull(nextStarted());
    }

    /**
     * Starts a splash screen with a single string extra and returns the next started intent, or
     * null if nothing was started.
     */
    private Intent otherSplash(String extra, String value) {
        start(SplashActivity.class, new Intent(app, SplashActivity.class).putExtra(extra, value));
        return nextStarted();
    }

    @Test
    public void otherSplashOpensTheStorePageOfTheGivenPackage() throws Exception {
        assertEquals(Uri.parse("market://details?id=org.example.game"),
                otherSplash("packageName", "org.example.game").getData());
        // Once only a browser can handle the store link, the splash falls back to the https store
        // page.
        onlyABrowser();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=org.example.game"),
                otherSplash("packageName", "org.example.game").getData());
    }

    @Test
    public void otherSplashOpensOnlyWebLinks() {
        assertEquals(Uri.parse("https://video.example/watch?v=1"),
                otherSplash("youtube", "https://video.example/watch?v=1").getData());
        // A javascript: URI starts nothing, so only web links are opened.
        assertNull(otherSplash("youtube", "javascript:alert(1)"));
    }

    @Test
    public void wallpaperListShowsAllWallpapersFullScreenAndReturnsToMain() {
        WallpaperListActivity list = start(WallpaperListActivity.class,
                new Intent(app, WallpaperListActivity.class).putExtra("val", 120));
        int fullScreen = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Masking keeps only the three flags, so other visibility bits can't fail the check.
        assertEquals(fullScreen, list.getWindow().getDecorView().getSystemUiVisibility() & fullScreen);
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        // 141 wallpapers laid out three per row; index 0 is pp1 and index 40 is img1.
        assertEquals(141, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(R.drawable.pp1, (int) WallpaperAdapter.wallpapers.get(0));
        assertEquals(R.drawable.img1, (int) WallpaperAdapter.wallpapers.get(40));

        // Position 120 must be laid out to have a view holder; clicking it passes 120 as the id.
        grid.findViewHolderForAdapterPosition(120).itemView.performClick();
        Intent details = nextStarted();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(120, details.getIntExtra("id", -1));

        list.findViewById(R.id.button_back).performClick();
        list.onBackPressed();
        // The back button and onBackPressed each start MainActivity, read here in order.
        for (int i = 0; i < 2; i++) {
            Intent main = nextStarted();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        }
        assertTrue(list.onCreateOptionsMenu(new PopupMenu(list, grid).getMenu()));
    }
}
