// Stand-in for the ads SDK's load error (the SDK is not served).
package c.e.b.c.a;

public class l extends a_2 {
}
