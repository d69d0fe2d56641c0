// Stand-in for the ads SDK's ad error (the SDK is not served); b is its message.
package c.e.b.c.a;

public class a_2 {
    public String b;
}
