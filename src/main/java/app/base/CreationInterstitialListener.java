/*
 * Interstitial listener for the Creation activity. The progress dialog is closed when loading
 * ends, whether it succeeds or fails, and a loaded ad is shown only if it is the activity's
 * interstitialAd2. Both a load error and the ad's dismissal restart Creation by finishing it and
 * starting its own intent, with transitions turned off.
 */
package app.base;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.Creation;

public class CreationInterstitialListener implements InterstitialAdListener {

    public final Creation activity;

    public CreationInterstitialListener(Creation activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.progressDialog.dismiss();
        // Check that the loaded ad is the activity's interstitial ad
        if (activity.interstitialAd2 == null || activity.interstitialAd2 != ad) {
            // A different or missing ad leaves the dialog closed and the activity as it is, with
            // no restart.
            return;
        }
        // Show the ad
        activity.interstitialAd2.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.progressDialog.dismiss();
        activity.finish();
        // Passing 0 for both animations skips the exit and enter transitions, so the restart does
        // not show as a screen change.
        activity.overridePendingTransition(0, 0);
        activity.startActivity(activity.getIntent());
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(activity.getIntent());
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
