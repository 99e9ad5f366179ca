/*
 * Stand-in for Audience Network's NativeAdLayout: the container a native ad is inflated into. A
 * plain vertical LinearLayout (activity_start gives it android:orientation).
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NativeAdLayout extends LinearLayout {

    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
