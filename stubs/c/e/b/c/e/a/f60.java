// Stand-in for the ads SDK's mediation adapter creator (the SDK is not served).
package c.e.b.c.e.a;

public class f60 {
}
