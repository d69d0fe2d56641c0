// Stand-in for the ads SDK's ad-manager creator (the SDK is not served).
package c.e.b.c.e.a;

public class br {
}
