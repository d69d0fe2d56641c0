package com.pelvizo.messi.wallpapershd.helpers;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.pelvizo.messi.wallpapershd.activities.MainActivity;
import com.pelvizo.messi.wallpapershd.activities.SplashActivity;

/**
 * Shows the seconds left in the splash's timer and keeps the remaining time in its duration;
 * when the time is up, opens MainActivity and closes the splash.
 */
public class SplashTimer extends CountDownTimer {
    private final SplashActivity splash;
    private final TextView timer;

    public SplashTimer(SplashActivity splash, long millisInFuture, long countDownInterval, TextView timer) {
        super(millisInFuture, countDownInterval);
        this.splash = splash;
        this.timer = timer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        splash.duration = millisUntilFinished;
        timer.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        splash.duration = 0;
        splash.startActivity(new Intent(splash, MainActivity.class));
        splash.finish();
    }
}
