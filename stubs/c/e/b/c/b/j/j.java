// Stand-in for the ads SDK's argument checks (the SDK is not served).
package c.e.b.c.b.j;

public class j {
    public static void e(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }
}
