// Stand-in for the ads SDK's loaded app-open ad (the SDK is not served): a is the ad, b holds
// its full-screen callback.
package c.e.b.c.e.a;

public class mk extends c.e.b.c.a.u.a_2 {
    public final yr a;
    public final fr b = new fr(null);

    mk(yr ad) {
        this.a = ad;
    }
}
