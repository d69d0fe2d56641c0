/*
 * Boots the app under Robolectric the way a launcher would and prints each screen's visible
 * content to standard output, with no assertions. The manifest's providers start first, then the
 * launch intent's activity. After the splash's countdown has had time to run, the activity that
 * the splash started is built from its recorded intent and printed too.
 */
package com.pelvizo.messi.wallpapershd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android would (README: "Start the app"): the application, the manifest's
 * providers, the launcher activity; lets its countdown run out and prints where it lands.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.startProviders();
        // The package manager's launch intent names the manifest's launcher activity, so the test
        // follows whatever the manifest declares.
        Activity screen = launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        print(screen);
        // Six seconds of main-looper time covers the splash's five-second countdown asserted in
        // MainScreenTest, so by now the splash has started its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Robolectric only records the started intent, so the next activity is built here by hand.
        print(launch(shadowOf(screen).getNextStartedActivity()));
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        // The class is loaded from the intent's component name, so the intent must carry a
        // component.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A RecyclerView is summarised instead of walked, e.g. "grid: 101 cells in 3 columns" for
        // the main grid. Its layout manager must be a GridLayoutManager or the cast fails.
        if (view instanceof RecyclerView) {
            RecyclerView grid = (RecyclerView) view;
            System.out.println("grid: " + grid.getAdapter().getItemCount() + " cells in "
                    + ((GridLayoutManager) grid.getLayoutManager()).getSpanCount() + " columns");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Buttons are TextViews too, so their labels print here. A TextView with empty text
            // falls through to the next branch.
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Any other container is walked depth-first in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
