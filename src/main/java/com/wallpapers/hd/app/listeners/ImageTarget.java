/*
 * Receives the bitmap that Picasso decodes and hands it to DetailsActivity.saveWallpaper under a
 * timestamped name. Where and how the file is written is decided in saveWallpaper.
 */
package com.wallpapers.hd.app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.pelvizo.messi.wallpapershd.activities.DetailsActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Picasso target that saves the loaded wallpaper as "Wall yyyy-MM-dd-HH-mm-ss.jpg". */
public class ImageTarget implements Target {
    private final DetailsActivity activity;

    public ImageTarget(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The name has one-second resolution, so two saves within the same second get the same
        // name.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        try {
            DetailsActivity.saveWallpaper(activity, bitmap, "Wall " + timestamp + ".jpg");
        } catch (IOException e) {
            // A failed write is only printed; nothing else follows here.
            e.printStackTrace();
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
