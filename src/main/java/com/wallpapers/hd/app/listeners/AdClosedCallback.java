/*
 * Keeps a DetailsActivity and an Intent. When its overridden method a() is called, it starts that
 * intent from the activity and does nothing else.
 */
package com.wallpapers.hd.app.listeners;

import android.content.Intent;

import com.pelvizo.messi.wallpapershd.activities.DetailsActivity;

import c.e.b.c.a.k;

/** Opens the given screen once the interstitial is dismissed. */
public class AdClosedCallback extends k {
    private final DetailsActivity activity;
    private final Intent intent;

    public AdClosedCallback(DetailsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void a() {
        activity.startActivity(intent);
    }
}
