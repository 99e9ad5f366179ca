/*
 * Base activity that creates an interstitial object of type k when it starts and offers
 * loadBannerAd for subclasses to call once their layout holds an adView. The same request builder,
 * loadTestAdRequest, runs once at creation and again each time the registered c_2 listener's m()
 * fires, so a new request follows each such callback.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

import d.b.b.a.a.c_2;
import d.b.b.a.a.e_2;
import d.b.b.a.a.k;
import d.b.b.a.e.a.sm2;
import d.b.b.a.e.a.tm2;

public class AdSupportActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final int initialPosition = 0;
    public k interstitialAd;

    /**
     * Builds an sm2, adds two fixed strings to its list d, wraps it in a tm2 and passes that to b
     * on interstitialAd.a_4; interstitialAd must already be set, which onCreate does first.
     */
    public final void loadTestAdRequest() {
        sm2 adRequestConfiguration = new sm2();
        adRequestConfiguration.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestConfiguration.d.add("EC3EB00444C8C5C35852D66687F121A1");
        tm2 adRequest = new tm2(adRequestConfiguration);
        interstitialAd.a_4.b(adRequest);
    }

    public void loadBannerAd() {
        // Find the banner ad view
        final AdView adView = findViewById(R.id.adView);
        // A layout without an adView skips banner loading and raises no error.
        if (adView != null) {
            // Settings of banner ad request
            e_2.a adTargetingOptionsBuilder = new e_2.a();
            adTargetingOptionsBuilder.a.d.add("EC3EB00444C8C5C35852D66687F121A1");
            final e_2 adTargetingOptions = new e_2(adTargetingOptionsBuilder);
            // Load the banner ad
            adView.a(adTargetingOptions);

            adView.setAdListener(new c_2() {
                @Override
                public void y() {
                    // The banner is made visible from the listener's y() callback, not when the
                    // request is sent.
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the loadTestAdRequest call below, since that method reads
        // interstitialAd.
        interstitialAd = new k(this);
        interstitialAd.c(getString(R.string.interstitial_id));
        interstitialAd.b(new c_2() {
            @Override
            public void m() {
                loadTestAdRequest();
            }
        });
        loadTestAdRequest();
    }

}
