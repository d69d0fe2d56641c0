// Stand-in for the ads SDK's request data (the SDK is not served).
package c.e.b.c.e.a;

public class st {
}
