/*
 * Stand-in for Audience Network's NativeAd: never fills. loadAd posts the listener's onError
 * (AdError.NO_FILL) to the main thread, so the getters have no content to give (null, false);
 * unregisterView, registerViewForInteraction and destroy do nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * Context and placement id are ignored, so every instance acts alike and onAdLoaded and
 * onMediaDownloaded are never called; the real SDK requests the placement's ad over the network
 * and reports a fill and its media through them.
 */
public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(final NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                config.listener.onError(NativeAd.this, AdError.NO_FILL);
            }
        });
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void unregisterView() {
    }

    public void destroy() {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
                                           List<View> clickableViews) {
    }

    public static class NativeAdLoadConfigBuilder {

        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {

        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
