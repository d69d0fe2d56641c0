// Stand-in for the ads SDK's interstitial ad (the SDK is not served): a(...) loads one, which
// always fills on the main looper; b(activity) shows it.
package c.e.b.c.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.c.e.a.StandInAd;
import c.e.b.c.e.a.m30;

import com.google.android.gms.ads.AdRequest;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, AdRequest request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new m30(new StandInAd())));
    }

    public abstract void b(Activity activity);
}
