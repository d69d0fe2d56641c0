// Stand-in for the ads SDK's request converter (the SDK is not served).
package c.e.b.c.e.a;

import android.content.Context;

public class bq {
    public static final bq a = new bq();

    public st a(Context context, st requestData) {
        return requestData;
    }
}
