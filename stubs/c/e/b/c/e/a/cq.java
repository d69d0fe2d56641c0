// Stand-in for the ads SDK's ad size for app-open ads (the SDK is not served).
package c.e.b.c.e.a;

public class cq {
    public static cq b() {
        return new cq();
    }
}
