/*
 * Has only FrameLayout's constructors and none of the ad view's own methods.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook Audience Network's native ad view, which is not served here: a plain
 * FrameLayout that layouts can inflate. No ad is ever put in it.
 */
public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
