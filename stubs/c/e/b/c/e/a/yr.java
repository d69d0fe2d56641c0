// Stand-in for the ads SDK's remote ad interface (the SDK is not served).
package c.e.b.c.e.a;

import android.os.RemoteException;

import c.e.b.c.c.b_2;

public interface yr {
    void H1(iq options) throws RemoteException;

    void m2(lk loadListener) throws RemoteException;

    void f0(st request) throws RemoteException;

    void e1(b_2<?> activity, fr callback) throws RemoteException;

    void I0(fr callback) throws RemoteException;
}
