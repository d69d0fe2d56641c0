// Stand-in for the ads SDK's loaded interstitial ad (the SDK is not served): c_4 is the ad.
package c.e.b.c.e.a;

import android.app.Activity;
import android.os.RemoteException;

import b.w.z;
import c.e.b.c.a.a0.a_2;
import c.e.b.c.c.b_2;

public class m30 extends a_2 {
    public final yr c_4;

    public m30(yr ad) {
        this.c_4 = ad;
    }

    @Override
    public void b(Activity activity) {
        try {
            c_4.e1(new b_2<>(activity), null);
        } catch (RemoteException e) {
            z.s3("#007 Could not call remote method.", e);
        }
    }
}
