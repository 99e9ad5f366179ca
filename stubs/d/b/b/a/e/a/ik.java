/*
 * Stand-in for Mobile Ads' main-thread utilities: b is a Handler on the main looper.
 */
package d.b.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class ik {

    public static final Handler b = new Handler(Looper.getMainLooper());
}
