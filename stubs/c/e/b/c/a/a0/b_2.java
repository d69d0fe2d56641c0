// Stand-in for the ads SDK's interstitial load callback (the SDK is not served):
// a(error) failed to load, b(ad) loaded.
package c.e.b.c.a.a0;

import c.e.b.c.a.l;

public abstract class b_2 {
    public abstract void a(l loadAdError);

    public abstract void b(Object interstitialAd);
}
