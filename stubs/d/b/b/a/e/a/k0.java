/*
 * Stand-in for Mobile Ads' flags. R2 says whether initialisation is available; it is, since the
 * stand-in initialises locally. a(context) has no flags to fetch, so the defaults stay.
 */
package d.b.b.a.e.a;

import android.content.Context;

public class k0 {

    public static final x<Boolean> R2 = new x<>(true);

    public static void a(Context context) {
    }
}
