/*
 * Stand-in for Mobile Ads' mediation initialiser (singleton b): there are no adapters to start, so
 * a does nothing.
 */
package d.b.b.a.e.a;

import android.content.Context;

public class ra {

    public static ra b;

    public void a(Context context, String appId) {
    }
}
