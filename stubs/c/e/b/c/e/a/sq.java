// Stand-in for the ads SDK's ad-manager factory (the SDK is not served).
package c.e.b.c.e.a;

import android.content.Context;

public class sq {
    public sq(br creator, Context context, cq adSize, String adUnitId, f60 adapterCreator) {
    }

    public Object d(Context context, boolean isPreview) {
        return new StandInAd();
    }
}
