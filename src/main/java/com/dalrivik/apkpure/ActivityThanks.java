/*
 * Final screen, which blocks Back so the user has to pick Exit or Cancel. The isNative preference
 * chooses its content. When it is true, ad containers are filled by AdManager if ads are enabled.
 * When it is false, promo images are shown, and the qureka_type preference picks which set.
 * Tapping a promo image shows an ad and, once it closes, opens the qurekalink preference in
 * Chrome. Cancel shows an ad and then returns to MainActivity. Exit finishes the whole task.
 */
package com.dalrivik.apkpure;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;
import com.dalrivik.apkpure.adutils.Guide_AppClass;

import androidx.appcompat.app.AppCompatActivity;

import extras.guide.app.ColorUtils;
import extras.guide.app.ads.AdManager;

public class ActivityThanks extends AppCompatActivity {

    public ImageView image;
    public LinearLayout exitLayout;
    public LinearLayout cancelLayout;
    public LinearLayout adsLayout;
    public LinearLayout nativeAdFullLayout;
    public LinearLayout adsContainer;
    public NativeAdLayout fbAdPlaceholder;

    public LinearLayout bannerAdsLayout;
    public LinearLayout nativeAdFullBannerLayout;
    public LinearLayout adsBannerLayout;
    public CardView nativeCard;
    public MoPubView mopubAdView;
    public ImageView bottomBarImage;

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_thanks);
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
        bottomBarImage = findViewById(R.id.imgBottombar);

        // The match ignores case, so "TRUE" also counts. If the value is neither true nor false,
        // including when it is missing, neither branch runs and every view keeps its layout
        // visibility.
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
            // Any qureka_type other than "qureka", including a missing one, selects the second
            // image set.
            if (Guide_AppClass.preferences.getString("qureka_type","").equalsIgnoreCase("qureka")) {
                image.setImageResource(R.drawable.ic_native1);
                bottomBarImage.setImageResource(R.drawable.ic_banner2);
            }else {
                image.setImageResource(R.drawable.atme2);
                bottomBarImage.setImageResource(R.drawable.atmebanner1);
            }
        }

        // These listeners are attached whatever branch ran above, but a view hidden with GONE
        // cannot be tapped.
        nativeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showAd(ActivityThanks.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean success) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle sessionExtras = new Bundle();
                        // Putting the session key in the extras, even with a null binder, is what
                        // asks the browser for a Custom Tab rather than a plain browser page.
                        sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(sessionExtras);
                        int toolbarColor = ColorUtils.getColor(ActivityThanks.this, R.color.colorPrimary);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Pinning the package means only Chrome can handle this intent. If Chrome
                        // is not installed, startActivity throws ActivityNotFoundException.
                        intent.setPackage("com.android.chrome");
                        intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink", "")));
                        startActivity(intent, null);
                    }
                });
            }
        });

        bottomBarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showAd(ActivityThanks.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean success) {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle sessionExtras = new Bundle();
                        sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(sessionExtras);
                        int toolbarColor = ColorUtils.getColor(ActivityThanks.this, R.color.colorPrimary);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink", "")));
                        startActivity(intent, null);
                    }
                });
            }
        });

        exitLayout = findViewById(R.id.llExit);
        cancelLayout = findViewById(R.id.llCancel);


        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this activity and every activity below it in the task with the same
                // affinity, which closes the app's visible stack.
                finishAffinity();
            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showAd(ActivityThanks.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean success) {

                        // A new MainActivity is started and this screen finishes, so Back from
                        // MainActivity does not return here.
                        startActivity(new Intent(ActivityThanks.this, MainActivity.class));
                        finish();
                    }
                });
            }
        });
    }

}
