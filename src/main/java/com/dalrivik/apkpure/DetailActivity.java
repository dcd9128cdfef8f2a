/*
 * Detail screen that shows the text passed in the DES extra, surrounded by either ads or promo
 * images. The isNative and qureka_type preferences choose these the same way as on the thanks
 * screen. All tappable views share this activity as their click listener. onClick drops repeat
 * taps and hands the rest to pressedOnClick. That method shows an ad and, once it closes, opens a
 * preference-stored link in Chrome, with the link chosen by the tapped view's id. Back shows an
 * exit ad and finishes only after it closes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;
import com.dalrivik.apkpure.adutils.Guide_AppClass;

import androidx.appcompat.app.AppCompatActivity;

import extras.guide.app.ColorUtils;
import extras.guide.app.ads.AccentHelper;
import extras.guide.app.ads.AdManager;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    public String description;
    /**
     * Elapsed-realtime timestamp of the last accepted click. Starting at 0 lets the first click
     * through once the device has been up for more than two seconds.
     */
    public long lastClickTime = 0;
    /**
     * Static, so it is shared by all instances; it is passed to AccentHelper.
     */
    public static int accentColor = Color.parseColor("#D81B60");
    public TextView textView;
    public TextView titleView;

    public LinearLayout adsLayout;
    public LinearLayout nativeAdFullLayout;
    public LinearLayout adsContainer;
    public NativeAdLayout fbAdPlaceholder;

    public LinearLayout bannerAdsLayout;
    public LinearLayout nativeAdFullBannerLayout;
    public LinearLayout adsBannerLayout;
    public CardView nativeCard;
    public MoPubView mopubAdView;
    public ImageView image;
    public ImageView bottomBarImage;

    public ImageView gifImage1,gifImage2;


    @Override
    public void onBackPressed() {

        // finish runs only inside the callback, so the screen stays open until the exit ad reports
        // that it closed.
        AdManager.showExitAd(DetailActivity.this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed(boolean success) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that come within two seconds of the previous one
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 2000) {
            return;
        }
        // Only accepted clicks reset the timer. For example, clicks at 1000, 2500 and 3100 ms:
        // 2500 is dropped (1500 < 2000) and 3100 is accepted (2100).
        this.lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detail);

        image = findViewById(R.id.img);
        adsLayout = findViewById(R.id.lnr_ads);
        nativeAdFullLayout = findViewById(R.id.ll_nativeadfullview);
        adsContainer = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

        bannerAdsLayout = findViewById(R.id.lnr_adsBanner);
        nativeAdFullBannerLayout = findViewById(R.id.ll_nativeadfullviewBanner);
        adsBannerLayout = findViewById(R.id.ll_adsBanner);
        mopubAdView = findViewById(R.id.mopubAdview);

        nativeCard = findViewById(R.id.cardNative);
        // The listener is attached before the isNative check, so the card responds to taps
        // whenever the branch below leaves it visible.
        nativeCard.setOnClickListener(this);

        bottomBarImage = findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);

        // The match ignores case. A value that is neither true nor false, or a missing one, skips
        // both branches and leaves the layout's visibility unchanged.
        if (Guide_AppClass.preferences.getString("isNative","").equalsIgnoreCase("True")){
            nativeCard.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);

            fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
            // Ads load only while AdManager.adsEnabled is set; otherwise their containers are hidden.
            if (AdManager.adsEnabled == true) {
                adsContainer.setVisibility(View.VISIBLE);
                AdManager.loadNativeAd(this, nativeAdFullLayout, adsLayout, fbAdPlaceholder,0);
            } else {
                adsContainer.setVisibility(View.GONE);
            }

            if (AdManager.adsEnabled == true) {
                adsBannerLayout.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, nativeAdFullBannerLayout, bannerAdsLayout, mopubAdView);

            } else {
                adsBannerLayout.setVisibility(View.GONE);
            }

        }else if (Guide_AppClass.preferences.getString("isNative","").equalsIgnoreCase("False")){
            nativeCard.setVisibility(View.VISIBLE);
            bottomBarImage.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            adsBannerLayout.setVisibility(View.GONE);
            if (Guide_AppClass.preferences.getString("qureka_type","").equalsIgnoreCase("qureka")) {
                image.setImageResource(R.drawable.ic_native2);
                bottomBarImage.setImageResource(R.drawable.ic_banner2);
            }else {
                image.setImageResource(R.drawable.atme1);
                bottomBarImage.setImageResource(R.drawable.atmebanner3);
            }
        }

        gifImage1 = findViewById(R.id.gifImageView1);
        gifImage1.setOnClickListener(this);
        gifImage2  = findViewById(R.id.gifImageView2);
        gifImage2.setOnClickListener(this);

        // This choice is made separately from the isNative branch, so the animated images are
        // always set, whatever the ad mode.
        if (Guide_AppClass.preferences.getString("qureka_type","").equalsIgnoreCase("qureka")) {
            gifImage1.setImageResource(R.drawable.ic_qure1);
            gifImage2.setImageResource(R.drawable.ic_qure2);
        }else {
            gifImage1.setImageResource(R.drawable.atmecoin3);
            gifImage2.setImageResource(R.drawable.atmecoin4);
        }
        // One Animation instance drives both views, so they play the same timing together.
        Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinkroate);
        gifImage1.startAnimation(rotateAnimation);
        gifImage2.startAnimation(rotateAnimation);

        textView = findViewById(R.id.txt);
        textView.setOnClickListener(this);

        // The instance is not stored. It gets this activity and the shared static accentColor when
        // it is constructed.
        new AccentHelper(this, accentColor);
        // Gives null when the starting intent carries no DES extra.
        description = getIntent().getStringExtra("DES");
        titleView = findViewById(R.id.tt);
        titleView.setText(description);

    }




    /**
     * The intent is built once before the switch and captured by the callback, which only adds the
     * data URI. Ids: cardNative opens qurekalink1. gifImageView1, gifImageView2 and imgBottombar
     * open qurekalink. txt opens qurekalink2.
     */
    public void pressedOnClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle sessionExtras = new Bundle();
        sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(sessionExtras);
        int toolbarColor = ColorUtils.getColor(this, R.color.colorPrimary);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        // With the package pinned to Chrome, startActivity throws ActivityNotFoundException on
        // devices without Chrome.
        intent.setPackage("com.android.chrome");

        // Java case labels must be compile-time constants, so this switch needs R.id values that
        // are final fields.
        switch (view.getId()) {
            case R.id.cardNative:
                AdManager.showAd(DetailActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean success) {

                        // The data URI is set only after the ad closes, whatever its success flag.
                        intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink1", "")));
                        startActivity(intent, null);
                    }
                });
                return;
            case R.id.gifImageView1:
                AdManager.showAd(DetailActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean success) {

                        intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink", "")));
                        startActivity(intent, null);
                    }
                });
                return;
            case R.id.gifImageView2:
                AdManager.showAd(DetailActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean success) {

                        intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink", "")));
                        startActivity(intent, null);
                    }
                });
                return;

            case R.id.imgBottombar:
                AdManager.showAd(DetailActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean success) {

                        intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink", "")));
                        startActivity(intent, null);
                    }
                });
                return;
            case R.id.txt:
                AdManager.showAd(DetailActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean success) {

                        intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink2", "")));
                        startActivity(intent, null);
                    }
                });
                return;
            // Any other id falls here and does nothing, and the prepared intent is discarded.
            default:
        }
    }
}
