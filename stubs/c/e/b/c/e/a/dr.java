// Stand-in for the ads SDK's client registry (the SDK is not served): f.b is the creator.
package c.e.b.c.e.a;

public class dr {
    public static final dr f = new dr();
    public final br b = new br();
}
