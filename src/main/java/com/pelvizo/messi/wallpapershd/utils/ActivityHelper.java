package com.pelvizo.messi.wallpapershd.utils;

import android.app.Activity;
import android.view.View;

public class ActivityHelper {
    /** Hides the status and navigation bars; a swipe shows them for a moment. */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
