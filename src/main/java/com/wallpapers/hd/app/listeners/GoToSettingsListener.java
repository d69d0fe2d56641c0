package com.wallpapers.hd.app.listeners;

import android.content.DialogInterface;

import com.pelvizo.messi.wallpapershd.activities.DetailsActivity;

/** The permission dialog's settings button: closes it and opens the app's settings page. */
public class GoToSettingsListener implements DialogInterface.OnClickListener {
    private final DetailsActivity activity;

    public GoToSettingsListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        DetailsActivity.openAppSettings(activity);
    }
}
