// Stand-in for the ads SDK's app-open ad and its load callback (the SDK is not served):
// a(error) failed to load, b(ad) loaded.
package c.e.b.c.a.u;

import c.e.b.c.a.l;

public abstract class a_2 {
    public abstract static class a_3 {
        public abstract void a(l loadAdError);

        public abstract void b(Object ad);
    }
}
