/*
 * Stand-in for Audience Network's MediaView (a native ad's icon or media): an empty FrameLayout used
 * in native_ad_layout, since no ad ever fills.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
