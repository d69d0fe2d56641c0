// Stand-in for the ads SDK's full-screen callback holder (the SDK is not served).
package c.e.b.c.e.a;

import c.e.b.c.a.k;

public class fr {
    public k c;

    public fr(k callback) {
        this.c = callback;
    }
}
