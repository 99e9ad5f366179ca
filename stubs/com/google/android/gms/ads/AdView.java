/*
 * Stand-in for Mobile Ads' AdView (banner): a plain view for layouts. a(request) never fills, and
 * c_2 has no failure callback, so the listener is never called and the banner stays as it is.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import d.b.b.a.a.c_2;
import d.b.b.a.a.e_2;

public class AdView extends View {

    private c_2 adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(e_2 request) {
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }
}
