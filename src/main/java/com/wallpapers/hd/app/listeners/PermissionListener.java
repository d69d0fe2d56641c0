package com.wallpapers.hd.app.listeners;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.pelvizo.messi.wallpapershd.activities.DetailsActivity;

/** Storage permission answers: a permanent denial points the user to the app's settings. */
public class PermissionListener implements com.karumi.dexter.listener.single.PermissionListener {
    private final DetailsActivity activity;

    public PermissionListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        if (response.isPermanentlyDenied()) {
            DetailsActivity.showPermissionRationale(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
