// Stand-in for the ads SDK's full-screen content callback (the SDK is not served):
// a() dismissed, b(error) failed to show, c() showed.
package c.e.b.c.a;

public abstract class k {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
