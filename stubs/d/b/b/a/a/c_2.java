/*
 * Stand-in for Mobile Ads' AdListener: y is called when an ad loads, m when an interstitial closes.
 * No stand-in request ever fills, so neither is called.
 */
package d.b.b.a.a;

public abstract class c_2 {

    public void y() {
    }

    public void m() {
    }
}
