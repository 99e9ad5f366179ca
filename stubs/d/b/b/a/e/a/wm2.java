/*
 * Stand-in for Mobile Ads' settings manager (singleton e()): holds the initialisation state under
 * the lock b. d_4 is set while initialisation runs, e once it is done; a_4 queues the listeners and
 * h is the status they are given. d(context) connects the service c, which here is local: it runs
 * the task handed to d6 on the main thread and keeps nothing else.
 */
package d.b.b.a.e.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import d.b.b.a.a.x.b_2;
import d.b.b.a.a.x.c_2;

public class wm2 {

    private static wm2 instance;

    public final Object b = new Object();
    public final List<c_2> a_4 = new ArrayList<>();
    public boolean d_4;
    public boolean e;
    public tl2 c;
    public b_2 h;
    private Context context;

    public static synchronized wm2 e() {
        if (instance == null) {
            instance = new wm2();
        }
        return instance;
    }

    /**
     * Returns the initialisation status.
     */
    public b_2 a() {
        return h;
    }

    /**
     * Returns the SDK version.
     */
    public String b() {
        return "stand-in";
    }

    public void d(Context context) {
        this.context = context;
        if (c == null) {
            c = new tl2() {
                @Override
                public void z0(a completionCallback) {
                }

                @Override
                public void w4(ya adapterCreator) {
                }

                @Override
                public void initialize() {
                }

                @Override
                public void d6(String appId, d.b.b.a.c.b_2<Runnable> task) {
                    ik.b.post(task.a);
                }
            };
        }
    }

    /**
     * The callback the service would call on completion; the local service completes through
     * the task handed to d6 instead.
     */
    public class a {

        public a(Object unused) {
        }
    }
}
