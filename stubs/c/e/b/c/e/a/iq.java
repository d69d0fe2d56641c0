// Stand-in for the ads SDK's app-open ad options (the SDK is not served).
package c.e.b.c.e.a;

public class iq {
    private final int orientation;

    public iq(int orientation) {
        this.orientation = orientation;
    }
}
