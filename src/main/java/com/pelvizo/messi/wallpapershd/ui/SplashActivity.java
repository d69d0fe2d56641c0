/*
 * Shows a splash screen that takes one of two paths. Without links in the intent, it counts down
 * five seconds and then lets the application's ad manager show an ad before opening the main
 * screen. When launched with a "youtube" or "packageName" extra, it hands those to outside viewers
 * and skips the countdown. onCreate picks the path, the timer's callbacks drive the rest, and
 * every intent goes out through startActivitySafely.
 */
package com.pelvizo.messi.wallpapershd.ui;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvizo.messi.wallpapershd.R;
import com.pelvizo.messi.wallpapershd.activities.MainActivity;
import com.pelvizo.messi.wallpapershd.utils.MyAppClass;
import com.safedk.android.utils.Logger;

public class SplashActivity extends AppCompatActivity {

    private long secondsLeft;
    /**
     * Kept so onDestroy can cancel it; it stays null when onCreate takes the extras path.
     */
    private CountDownTimer countdown;


    private void startCountdown(long numOfSeconds) {
        TextView timer = (TextView) findViewById(R.id.timer);


        // The five seconds from onCreate become 5000 ms in total, with a tick every 1000 ms.
        countdown = new CountDownTimer(numOfSeconds * 1000, 1000) {

            @Override
            public void onFinish() {
                secondsLeft = 0;
                timer.setText("Done.");
                Application app = getApplication();
                // Without the expected application class no ad is attempted and the main screen
                // opens at once; with it, the main screen opens only from the dismiss callback.
                if (app instanceof MyAppClass) {
                    ((MyAppClass)app).appOpenAdManager.showAd(SplashActivity.this, new MyAppClass.DismissListener() {
                        @Override
                        public void onDismiss() {
                            openFirstScreen(false);
                        }
                    });
                } else {
                    openFirstScreen(false);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so the +1 shows a rounded-up count: 4200 ms
                // left gives 4 + 1 = 5.
                secondsLeft = ((millisUntilFinished / 1000) + 1);
                timer.setText("App is done loading in: " + secondsLeft);
            }
        }.start();
    }


    private void openAppStorePage() {
        if(getIntent() != null && getIntent().hasExtra("packageName")) {
            String pkg = getIntent().getStringExtra("packageName");
            try {
                // The store scheme is tried first; an ActivityNotFoundException from it falls
                // through to the web page address with the same encoded package name.
                startActivitySafely(this,new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Uri.encode(pkg))));
            } catch (ActivityNotFoundException anfe) {
                startActivitySafely(this,new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Uri.encode(pkg))));
            }
        }
    }


    private void openYoutubeLink(){
        if(getIntent() != null && getIntent().hasExtra("youtube")) {
            String url = getIntent().getStringExtra("youtube");
            // Only http and https strings are opened; anything else returns without launching.
            if (!isWebUrl(url)) {
                return;
            }
            try {
                startActivitySafely(this,new Intent(Intent.ACTION_VIEW, Uri.parse(url )));
            } catch (ActivityNotFoundException anfe) {
                startActivitySafely(this,new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // The comparison ignores case, and a null scheme, from a string that has none, matches
        // neither.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }





    public static void  startActivitySafely(Context _context, Intent _intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped silently; ActivityNotFoundException is not caught here, so it
        // reaches the callers' catch blocks.
        if (_intent == null) {
            return; }
        _context.startActivity(_intent);
    }

    public void openFirstScreen(boolean hasNotification) {
        // With CLEAR_TOP, if a main screen already exists in the task, the activities above it are
        // closed.
        startActivitySafely(this,new Intent(this, MainActivity.class)
                .putExtra("hasNotification", hasNotification)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Either extra sends the screen to the outside links and no countdown starts, so nothing
        // here opens the main screen on that path; each opener re-checks its own extra, so calling
        // both is harmless when only one is present.
        if((getIntent() != null && getIntent().hasExtra("youtube")) || (getIntent() != null && getIntent().hasExtra("packageName"))){
            openAppStorePage();
            openYoutubeLink();
        } else{
            startCountdown(5);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed or turned splash no longer counts down; a new one starts its own countdown.
        if (countdown != null) {
            countdown.cancel();
        }
    }
}
