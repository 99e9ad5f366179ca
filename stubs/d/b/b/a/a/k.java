/*
 * Stand-in for Mobile Ads' InterstitialAd: keeps its ad unit id and listener; requests loaded
 * through a_4 never fill, and c_2 has no failure callback, so the listener is never called.
 */
package d.b.b.a.a;

import android.content.Context;

import d.b.b.a.e.a.tm2;

public class k {

    public final Loader a_4 = new Loader();
    private String adUnitId;
    private c_2 adListener;

    public k(Context context) {
    }

    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(c_2 adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads requests for the interstitial; none ever fills.
     */
    public static class Loader {

        public void b(tm2 request) {
        }
    }
}
