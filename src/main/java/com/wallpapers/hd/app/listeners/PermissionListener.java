/*
 * Receives Dexter's answers to the storage permission request. A grant passes the current
 * wallpaper's drawable id to loadImage, which continues through Picasso and ImageTarget to the
 * save. A denial that is not permanent does nothing, which DetailsScreenTest checks by seeing no
 * new dialog.
 */
package com.wallpapers.hd.app.listeners;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.pelvizo.messi.wallpapershd.activities.DetailsActivity;
import com.pelvizo.messi.wallpapershd.adapters.WallpaperAdapter;

/**
 * Storage permission answers: once granted, the current wallpaper is loaded and saved; a
 * permanent denial points the user to the app's settings.
 */
public class PermissionListener implements com.karumi.dexter.listener.single.PermissionListener {
    private final DetailsActivity activity;

    public PermissionListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Both the position and the static list must be current: the id comes from whatever list
        // WallpaperAdapter was last built with.
        activity.loadImage(WallpaperAdapter.wallpapers.get(activity.position));
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        if (response.isPermanentlyDenied()) {
            DetailsActivity.showPermissionRationale(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing lets the request go on to the system prompt instead of stopping here.
        token.continuePermissionRequest();
    }
}
