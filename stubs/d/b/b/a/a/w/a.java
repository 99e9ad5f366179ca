/*
 * Stand-in for Mobile Ads' logger: A2 logs information, o2 an error with its cause.
 */
package d.b.b.a.a.w;

import android.util.Log;

public class a {

    private static final String TAG = "Ads";

    public static void A2(String message) {
        Log.i(TAG, message);
    }

    public static void o2(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
