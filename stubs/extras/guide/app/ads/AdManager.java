/*
 * Every call completes at once: callbacks run before showAd returns, and loads hide their views
 * immediately.
 */
package extras.guide.app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;

/**
 * Stand-in for the ad networks, which are not rebuilt here. No ad is ever filled: every
 * interstitial reports at once that it closed without showing, and every native or banner load
 * fails, hiding the views it was handed.
 */
public class AdManager {

    /** Set by the ad side; nothing here turns it on. */
    public static boolean adsEnabled = false;

    public interface AdCallback {
        void onAdClosed(boolean showNativeAd);
    }

    public static void showAd(Activity activity, AdCallback callback) {
        callback.onAdClosed(false);
    }

    public static void showExitAd(Activity activity, AdCallback callback) {
        callback.onAdClosed(false);
    }

    public static void loadNativeAd(Activity activity, LinearLayout nativeAdFullLayout, LinearLayout adsLayout,
                                    NativeAdLayout adPlaceholder, int index) {
        hide(nativeAdFullLayout, adsLayout, adPlaceholder);
    }

    public static void loadBannerAd(Activity activity, LinearLayout bannerNativeAdLayout, LinearLayout bannerAdsLayout,
                                    MoPubView bannerView) {
        hide(bannerNativeAdLayout, bannerAdsLayout, bannerView);
    }

    private static void hide(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
