// Stand-in for the ads SDK's app-open load listener (the SDK is not served).
package c.e.b.c.e.a;

import c.e.b.c.a.u.a_2;

public class lk {
    final a_2.a_3 callback;
    private final String adUnitId;

    public lk(a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
