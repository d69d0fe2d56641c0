// Stand-in for the ads SDK's object wrapper (the SDK is not served).
package c.e.b.c.c;

public class b_2<T> {
    private final T wrapped;

    public b_2(T wrapped) {
        this.wrapped = wrapped;
    }
}
