/*
 * Builds a home screen whose ad area depends on the shared preferences held by Guide_AppClass.
 * When "isNative" is True, the native and banner slots are filled through AdManager; when it is
 * False, a clickable card and a bottom bar image take their place, with artwork picked by
 * "qureka_type". Every tap passes the two-second filter in onClick. Then pressedOnClick builds an
 * AdManager.AdCallback for the tapped view and hands it to AdManager.showAd, so the next screen or
 * link opens only when that callback's onAdClosed runs. Back presses also wait for
 * AdManager.showExitAd's callback before finishing.
 */
package com.dalrivik.apkpure;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;
import com.dalrivik.apkpure.adutils.Guide_AppClass;

import androidx.appcompat.app.AppCompatActivity;

import extras.guide.app.ColorUtils;
import extras.guide.app.ads.AccentHelper;
import extras.guide.app.ads.AdManager;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView firstGifImage, secondGifImage, mainImage;
    public Button startButton, winCoinButton;
    /**
     * Static, so every HomeActivity created later sees the same value; onCreate passes it to
     * AccentHelper.
     */
    public static int accentColor = Color.parseColor("#D81B60");
    public LinearLayout adsLayout, nativeAdFullLayout, adsContainer;
    public NativeAdLayout fbAdPlaceholder;
    public LinearLayout bannerAdsLayout, bannerNativeAdLayout, bannerAdsContainer;
    public CardView nativeCard;
    public ImageView bottomBarImage;

    public MoPubView mopubAdView;
    @Override
    public void onBackPressed() {
        // finish() is called only from inside onAdClosed, so the activity closes when AdManager
        // invokes this callback, not when back is pressed.
        AdManager.showExitAd(HomeActivity.this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed(boolean showNativeAd) {
                finish();
            }
        });
    }

    // Track the last click time
    public long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        // elapsedRealtime counts from boot and ignores wall-clock changes. Example: taps at 10000
        // and 11500 ms give 1500 < 2000, so the second is dropped; a third at 12100 gives 2100 and
        // passes.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        // Updated only for accepted taps, so dropped taps do not push the window forward.
        mLastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups find nothing.
        setContentView(R.layout.activity_home);
        mainImage=findViewById(R.id.img);
        adsLayout = findViewById(R.id.lnr_ads);
        nativeAdFullLayout = findViewById(R.id.ll_nativeadfullview);
        adsContainer = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
        bannerAdsLayout = findViewById(R.id.lnr_adsBanner);
        bannerNativeAdLayout = findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsContainer = findViewById(R.id.ll_adsBanner);
        mopubAdView = findViewById(R.id.mopubAdview);
        nativeCard=findViewById(R.id.cardNative);
        nativeCard.setOnClickListener(this);
        bottomBarImage=findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);

        // The key is read with an empty default and compared ignoring case, so "true" also
        // matches. A missing key gives "", which matches neither branch, and every view then keeps
        // the visibility set in the layout.
        if(Guide_AppClass.preferences.getString("isNative","").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);
            fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
            // The native slot is shown and loaded only while AdManager.adsEnabled holds; otherwise
            // GONE removes its space from the layout.
            if (AdManager.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdManager.loadNativeAd(this, nativeAdFullLayout, adsLayout, fbAdPlaceholder, 0);
            } else {
                adsContainer.setVisibility(View.GONE);
            }
            // The banner slot checks the same flag separately and hands mopubAdView to
            // loadBannerAd along with its two layouts.
            if (AdManager.adsEnabled) {
                bannerAdsContainer.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(HomeActivity.this, bannerNativeAdLayout, bannerAdsLayout, mopubAdView);
            } else {
                bannerAdsContainer.setVisibility(View.GONE);
            }
        }else if(Guide_AppClass.preferences.getString("isNative","").equalsIgnoreCase("False")) {
            // Card and bottom bar replace the ad slots; both ad containers are hidden and no
            // AdManager load is made on this branch.
            nativeCard.setVisibility(View.VISIBLE);
            bottomBarImage.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            bannerAdsContainer.setVisibility(View.GONE);

            // Any qureka_type other than "qureka", including a missing one, selects the second
            // pair of drawables.
            if(Guide_AppClass.preferences.getString("qureka_type","").equalsIgnoreCase("qureka")) {
                mainImage.setImageResource(R.drawable.ic_native3);
                bottomBarImage.setImageResource(R.drawable.ic_banner1);

            }else {
                mainImage.setImageResource(R.drawable.atme2);
                bottomBarImage.setImageResource(R.drawable.atmebanner2);
            }
        }


        firstGifImage = findViewById(R.id.gifImageView1);
        firstGifImage.setOnClickListener(this);
        secondGifImage = findViewById(R.id.gifImageView2);
        secondGifImage.setOnClickListener(this);

        // The instance is not kept, so whatever it does happens through its constructor with this
        // activity and accentColor.
        new AccentHelper(HomeActivity.this, accentColor);

        startButton = findViewById(R.id.btnStart);
        startButton.setOnClickListener(this);

        winCoinButton = findViewById(R.id.btnWinCoin);
        winCoinButton.setOnClickListener(this);

        // The same qureka_type test picks the artwork for the two animated images.
        if (Guide_AppClass.preferences.getString("qureka_type","").equalsIgnoreCase("qureka")) {
            firstGifImage.setImageResource(R.drawable.ic_qure1);
            secondGifImage.setImageResource(R.drawable.ic_qure2);
        } else {
            firstGifImage.setImageResource(R.drawable.atmecoin3);
            secondGifImage.setImageResource(R.drawable.atmecoin4);
        }
        // Both images are started with one Animation object and so share its timing.
        Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinkroate);
        firstGifImage.startAnimation(rotateAnimation);
        secondGifImage.startAnimation(rotateAnimation);
    }

    /**
     * Maps the view id to the action run after the ad step. Ids not listed return before
     * AdManager.showAd, so no ad is shown for them.
     */
    public void pressedOnClick(View view) {
        AdManager.AdCallback adCallback = null;

        switch (view.getId()) {
            case R.id.btnStart:
                 adCallback = new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean showNativeAd) {
                        startActivity(new Intent(HomeActivity.this, StartActivity.class));
                    }
                };
                break;
            case R.id.btnWinCoin:
                 adCallback = new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean showNativeAd) {
                        startActivity(new Intent(HomeActivity.this, GameActivity.class));
                    }
                };
                break;
            case R.id.gifImageView1:
                 adCallback = new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean showNativeAd) {
                        // These are Custom Tabs extras set on a plain VIEW intent: the session
                        // extra, even when null, marks the intent as a Custom Tabs request, and
                        // the toolbar takes colorPrimary. setPackage limits resolution to the
                        // named package. The URL is read when the callback runs, not when the tap
                        // happened.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.putExtra(CustomTabsIntent.EXTRA_SESSION, (Bundle) null);
                        intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ColorUtils.getColor(HomeActivity.this, R.color.colorPrimary));
                        intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                        intent.setPackage("com.android.chrome");
                        intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink", "")));
                        startActivity(intent, null);
                    }
                };
                break;
            case R.id.gifImageView2:
                 adCallback = new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean showNativeAd) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.putExtra(CustomTabsIntent.EXTRA_SESSION, (Bundle) null);
                        intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ColorUtils.getColor(HomeActivity.this, R.color.colorPrimary));
                        intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                        intent.setPackage("com.android.chrome");
                        intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink", "")));
                        startActivity(intent, null);
                    }
                };
                break;
            case R.id.cardNative:
                 adCallback = new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean showNativeAd) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.putExtra(CustomTabsIntent.EXTRA_SESSION, (Bundle) null);
                        intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ColorUtils.getColor(HomeActivity.this, R.color.colorPrimary));
                        intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                        intent.setPackage("com.android.chrome");
                        intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink", "")));
                        startActivity(intent, null);
                    }
                };
                break;
            case R.id.imgBottombar:
                 adCallback = new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean showNativeAd) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.putExtra(CustomTabsIntent.EXTRA_SESSION, (Bundle) null);
                        intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ColorUtils.getColor(HomeActivity.this, R.color.colorPrimary));
                        intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                        intent.setPackage("com.android.chrome");
                        // This target reads "qurekalink1"; gifImageView1, gifImageView2 and
                        // cardNative read "qurekalink".
                        intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink1", "")));
                        startActivity(intent, null);
                    }
                };
                break;
            default:
                return;
        }

        // Reached for the six listed ids only; navigation happens inside the callback's
        // onAdClosed, so nothing opens until AdManager calls it.
        AdManager.showAd(this, adCallback);
    }
}
