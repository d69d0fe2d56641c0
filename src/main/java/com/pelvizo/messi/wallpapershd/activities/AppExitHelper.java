/*
 * Kills its own process by id, so no activity is finished first.
 */
package com.pelvizo.messi.wallpapershd.activities;

import android.os.Process;

public class AppExitHelper {
    /** Ends the app's process. */
    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }
}
