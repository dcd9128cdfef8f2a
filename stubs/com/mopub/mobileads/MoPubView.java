/*
 * Only FrameLayout's constructors; the library view's ad-loading methods are absent.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the MoPub banner view, which is not served here: a plain FrameLayout that layouts
 * can inflate. No banner is ever put in it.
 */
public class MoPubView extends FrameLayout {

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
