// Stand-in for the ads SDK's remote ad (the SDK is not served): a load always fills, on the
// main looper; showing reports "showed" and then, posted to the main looper, "dismissed".
package c.e.b.c.e.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import c.e.b.c.c.b_2;

public class StandInAd implements yr {
    private final Handler main = new Handler(Looper.getMainLooper());
    private lk loadListener;
    private fr callback;

    @Override
    public void H1(iq options) {
    }

    @Override
    public void m2(lk loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void f0(st request) {
        main.post(() -> loadListener.callback.b(new mk(this)));
    }

    @Override
    public void e1(b_2<?> activity, fr callback) {
        if (callback != null) {
            this.callback = callback;
        }
        Log.i("StandInAd", "showed");
        if (this.callback != null && this.callback.c != null) {
            this.callback.c.c();
        }
        main.post(() -> {
            if (this.callback != null && this.callback.c != null) {
                this.callback.c.a();
            }
        });
    }

    @Override
    public void I0(fr callback) {
        this.callback = callback;
    }
}
