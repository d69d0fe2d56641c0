package com.pelvizo.messi.wallpapershd.helpers;

import android.view.View;

import com.pelvizo.messi.wallpapershd.activities.MainActivity;

/** The about dialog's OK button: closes the dialog the activity shows. */
public class OkClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public OkClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.aboutDialog.dismiss();
    }
}
