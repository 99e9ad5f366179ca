/*
 * Interstitial listener for SetImageActivity that opens intentClass once the ad step ends. That
 * happens at once when loading fails or a different ad loads, or after the user dismisses the
 * shown interstitialAd3. The progress dialog is closed on both load outcomes.
 */
package app.base;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.SetImageActivity;

public class SetImageInterstitialListener implements InterstitialAdListener {

    public final SetImageActivity activity;
    public final Class intentClass;

    public SetImageInterstitialListener(SetImageActivity activity, Class intentClass) {
        this.activity = activity;
        this.intentClass = intentClass;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.progressDialog.dismiss();
        // Check that the loaded ad is the activity's interstitial ad
        if (activity.interstitialAd3 == null || activity.interstitialAd3 != ad) {
            // A null or mismatched ad still moves on to the next screen, so the user is not left
            // waiting on a dialog that is already closed.
            activity.startActivity(new Intent(activity, intentClass));
            return;
        }
        // Show the ad
        activity.interstitialAd3.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.progressDialog.dismiss();
        activity.startActivity(new Intent(activity, intentClass));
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
        // Navigation for a shown ad happens here rather than in onAdLoaded, so the next screen
        // opens only after the ad closes.
        activity.startActivity(new Intent(activity, intentClass));
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

}
