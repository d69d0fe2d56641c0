/*
 * Shows the splash layout and runs a SplashTimer over 5000 ms with 1000 ms ticks, passing it the
 * timer text view, until the timer finishes or the activity is destroyed.
 */
package com.pelvizo.messi.wallpapershd.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvizo.messi.wallpapershd.R;
import com.pelvizo.messi.wallpapershd.helpers.SplashTimer;

public class SplashActivity extends AppCompatActivity {
    public long duration;
    /**
     * Kept so that onDestroy can cancel it; start() returns the same timer.
     */
    private CountDownTimer countdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        TextView tv = (TextView) findViewById(R.id.timer);
        countdown = new SplashTimer(SplashActivity.this, 5000, 1000, tv).start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A closed or turned splash no longer counts down; a new one starts its own countdown.
        countdown.cancel();
    }
}
