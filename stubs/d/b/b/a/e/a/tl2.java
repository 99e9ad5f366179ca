/*
 * Stand-in for the Mobile Ads service that initialisation talks to (wm2.c). Its calls may fail with
 * RemoteException.
 */
package d.b.b.a.e.a;

import android.os.RemoteException;

import d.b.b.a.c.b_2;

public interface tl2 {

    void z0(wm2.a completionCallback) throws RemoteException;

    void w4(ya adapterCreator) throws RemoteException;

    void initialize() throws RemoteException;

    /**
     * Runs the wrapped task.
     */
    void d6(String appId, b_2<Runnable> task) throws RemoteException;
}
