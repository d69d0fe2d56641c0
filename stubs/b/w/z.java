// Stand-in for the ads SDK's logging helper (the SDK is not served).
package b.w;

import android.util.Log;

public class z {
    public static void s3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
