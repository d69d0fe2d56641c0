/*
 * Cancels whichever dialog it is attached to, whatever button was pressed. The constructor keeps
 * nothing.
 */
package com.wallpapers.hd.app.listeners;

import android.content.DialogInterface;

import com.pelvizo.messi.wallpapershd.activities.DetailsActivity;

/** The permission dialog's cancel button: closes it. */
public class CancelListener implements DialogInterface.OnClickListener {
    public CancelListener(DetailsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
