/*
 * Shows one screen of six titled rows whose texts and tap actions depend on the integer "pos"
 * extra, with ad slots and image cards placed around them. onCreate reads
 * Guide_AppClass.preferences to choose between native ad slots and image cards, and between two
 * sets of images, then fills the rows for positions 1 to 5. Taps on the cards, buttons and
 * animated images go to onClick, which drops repeats within two seconds, and then to
 * pressedOnClick, which shows an ad through AdManager and opens a link stored in preferences once
 * the ad callback runs. Row taps skip both steps and call Outlined.openStringContent directly.
 * Back also waits for an AdManager exit ad before finishing.
 */
package com.dalrivik.apkpure;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.dalrivik.apkpure.adutils.Guide_AppClass;

import extras.guide.app.ColorUtils;
import extras.guide.app.ads.AdManager;
import extras.guide.app.ads.AccentHelper;

import outlined.common.code.helpers.Outlined;

/**
 * onCreate registers the activity as click listener on six image views, so they all share one
 * debounce timestamp and one dispatch switch in pressedOnClick.
 */
public class Channel_list extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance. It is read only when onCreate builds the
     * AccentHelper, so a change takes effect on the next screen created.
     */
    public static int accentColor = Color.parseColor("#D81B60");
    /**
     * The ad containers come in two sets, unsuffixed and with suffix 1, and each set is passed to
     * its own loadNativeAd call.
     */
    public LinearLayout channel1Layout, channel2Layout, channel3Layout, channel4Layout, channel5Layout, channel6Layout, adWrapper, adContainer, adFullViewContainer, adContainer1,
            adFullViewContainer1, adWrapper1;
    /**
     * The titles get text only when selectedPosition is 1 to 5; otherwise they keep whatever the
     * layout gives them.
     */
    public TextView channelTitle1, channelTitle2, channelTitle3, channelTitle4, channelTitle5, channelTitle6;
    public NativeAdLayout facebookAdLayout, facebookAdLayout1;
    public CardView nativeCard, nativeCardAlt;
    /**
     * bannerImage and bannerImage1 sit inside nativeCard and nativeCardAlt; which drawable they
     * show depends on the qureka_type preference.
     */
    public ImageView bannerImage, bannerImage1, qurekaButton1,qurekaButton2;
    public ImageView animatedImage1, animatedImage2;
    /**
     * Holds the SystemClock.elapsedRealtime value of the last accepted click, in milliseconds
     * since boot. It starts at 0, so the first click passes unless the device booted less than two
     * seconds ago.
     */
    public long lastClickTime = 0L;
    /**
     * Copied from the "pos" intent extra in onCreate; it picks the switch case that fills the six
     * rows.
     */
    public int selectedPosition;

    /**
     * super.onBackPressed is not called, so Back does not close the screen directly; the activity
     * is finished only inside the exit-ad callback.
     */
    @Override
    public void onBackPressed() {
        AdManager.showExitAd(this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed(boolean showNativeAd) {
                // The qualified this is needed because a plain this here would be the anonymous
                // callback, not the activity.
                Channel_list.this.finish();
            }
        });
    }

    /**
     * Only views registered with setOnClickListener(this) arrive here; the six channel rows use
     * their own lambdas and are not debounced.
     */
    @Override
    public void onClick(View v) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot break the window.
        // Example: an accepted click at 10000 ms followed by one at 11500 ms gives 1500 < 2000, so
        // the second is dropped; a click at 12100 ms gives 2100 and is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000L)
            return;
        // The time is recorded only for accepted clicks, so the two-second window always counts
        // from the last click that went through, not from the last tap.
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, since those lookups search
        // this content view.
        setContentView(R.layout.activity_channel_list);

        // Initialize UI components
        bannerImage = findViewById(R.id.img);
        bannerImage1 = findViewById(R.id.img1);

        adContainer = findViewById(R.id.lnr_ads);
        adFullViewContainer = findViewById(R.id.ll_nativeadfullview);
        adWrapper = findViewById(R.id.ll_ads);
        facebookAdLayout = findViewById(R.id.fb_fl_adplaceholder);

        adContainer1 = findViewById(R.id.lnr_ads1);
        adFullViewContainer1 = findViewById(R.id.ll_nativeadfullview1);
        adWrapper1 = findViewById(R.id.ll_ads1);
        facebookAdLayout1 = findViewById(R.id.fb_fl_adplaceholder1);


        nativeCard = findViewById(R.id.cardNative);
        // Clicks on this card go through onClick and so through the debounce and the ad in
        // pressedOnClick.
        nativeCard.setOnClickListener(this);

        nativeCardAlt = findViewById(R.id.cardNative1);
        nativeCardAlt.setOnClickListener(this);


        // Hide UI elements based on ad preferences
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            // This branch runs when isNative equals "True" ignoring case. If the key is missing,
            // the default "" matches neither branch, so the cards and ad wrappers keep their
            // visibility from the layout.
            nativeCard.setVisibility(View.GONE);
            nativeCardAlt.setVisibility(View.GONE);

            // Show native ads if they are enabled
            if (AdManager.adsEnabled) {
                adWrapper.setVisibility(View.VISIBLE);
                // The last argument 0 is passed as is; each slot gets its own full-view container,
                // container and Facebook placeholder.
                AdManager.loadNativeAd(this, adFullViewContainer, adContainer, facebookAdLayout, 0);
            } else {
                adWrapper.setVisibility(View.GONE);
            }

            // The same AdManager.adsEnabled flag is tested again, so both ad slots are shown or
            // hidden together; the flag is read only here, during onCreate.
            if (AdManager.adsEnabled) {
                adWrapper1.setVisibility(View.VISIBLE);
                AdManager.loadNativeAd(this, adFullViewContainer1, adContainer1, facebookAdLayout1, 0);
            } else {
                adWrapper1.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            // Show banner card if configured
            nativeCard.setVisibility(View.VISIBLE);
            nativeCardAlt.setVisibility(View.VISIBLE);

            // With isNative "False", both ad wrappers are hidden whatever adsEnabled says, and no
            // native ad is loaded.
            adWrapper.setVisibility(View.GONE);
            adWrapper1.setVisibility(View.GONE);

            // Set banner images based on qureka type
            if (Guide_AppClass.preferences.getString("qureka_type", "").equalsIgnoreCase("qureka")) {
                // qureka_type is compared ignoring case; any other value, including the
                // missing-key default "", picks the second drawable set in the else branch.
                bannerImage.setImageResource(R.drawable.ic_native3);
                bannerImage1.setImageResource(R.drawable.ic_native2);

            } else {
                bannerImage.setImageResource(R.drawable.atme3);
                bannerImage1.setImageResource(R.drawable.atme2);
            }
        }

        // Apply the accent color
        new AccentHelper(this, accentColor);

        // Get selected position from intent
        Intent intent = getIntent();
        // Without a "pos" extra the value is 0, which matches no case in the switch below.
        selectedPosition = intent.getIntExtra("pos", 0);

        // Setup sponsor/qureka buttons
        animatedImage1 = findViewById(R.id.gifImageView1);
        // The animated images, like the two buttons below, are dispatched through onClick and
        // pressedOnClick.
        animatedImage1.setOnClickListener(this);

        animatedImage2 = findViewById(R.id.gifImageView2);
        animatedImage2.setOnClickListener(this);

        qurekaButton1 = findViewById(R.id.btn_qureka1); // Selects the ImageView by its ID
        qurekaButton1.setOnClickListener(this); // Sets the OnClickListener to this Activity

        qurekaButton2 = findViewById(R.id.btn_qureka2); // Selects the ImageView by its ID
        qurekaButton2.setOnClickListener(this); // Sets the OnClickListener to this Activity

        // Set qureka/Atme images based on type
        if (Guide_AppClass.preferences.getString("qureka_type", "").equalsIgnoreCase("qureka")) {
            // Same qureka_type test as for the banner images, so the coins, buttons and banners
            // always come from one matching set.
            animatedImage1.setImageResource(R.drawable.ic_qure3);
            animatedImage2.setImageResource(R.drawable.ic_qure4);
            qurekaButton1.setImageResource(R.drawable.btn_qureka1);
            qurekaButton2.setImageResource(R.drawable.btn_qureka2);

        } else {
            animatedImage1.setImageResource(R.drawable.atmecoin3);
            animatedImage2.setImageResource(R.drawable.atmecoin4);
            qurekaButton1.setImageResource(R.drawable.btn_atme3);
            qurekaButton2.setImageResource(R.drawable.btn_atme2);
        }

        // Load animation for coins
        Animation rotateAnimation = AnimationUtils.loadAnimation(
                this.getApplicationContext(),
                R.anim.blinkroate);
        // One Animation object is loaded from R.anim.blinkroate and started on both views.
        animatedImage1.startAnimation(rotateAnimation);
        animatedImage2.startAnimation(rotateAnimation);

        // Initialize channel UI elements
        channel1Layout = findViewById(R.id.channel1);
        channel2Layout = findViewById(R.id.channel2);
        channel3Layout = findViewById(R.id.channel3);
        channel4Layout = findViewById(R.id.channel4);
        channel5Layout = findViewById(R.id.channel5);
        channel6Layout = findViewById(R.id.channel6);

        channelTitle1 = findViewById(R.id.txt1);
        channelTitle2 = findViewById(R.id.txt2);
        channelTitle3 = findViewById(R.id.txt3);
        channelTitle4 = findViewById(R.id.txt4);
        channelTitle5 = findViewById(R.id.txt5);
        channelTitle6 = findViewById(R.id.txt6);

        // Set channel-specific data and click listeners
        switch (selectedPosition) {
            // Only positions 1 to 5 have cases. For 0 or any other value the titles keep their
            // layout text and the rows get no click listener from this method.
            case 1:
                Outlined.setStringText(this, R.string.seri_01_01, channelTitle1);
                Outlined.setStringText(this, R.string.seri_01_02, channelTitle2);
                Outlined.setStringText(this, R.string.seri_01_03, channelTitle3);
                Outlined.setStringText(this, R.string.seri_01_04, channelTitle4);
                Outlined.setStringText(this, R.string.seri_01_05, channelTitle5);
                Outlined.setStringText(this, R.string.seri_01_06, channelTitle6);

                // Row n of position p opens seri_0p_0n_cont, the resource paired with the title it
                // shows. These lambdas call Outlined directly, with no debounce and no ad.
                channel1Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_01_01_cont, this));
                channel2Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_01_02_cont, this));
                channel3Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_01_03_cont, this));
                channel4Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_01_04_cont, this));
                channel5Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_01_05_cont, this));
                channel6Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_01_06_cont, this));
                break;

            // Position 2 follows the same pattern with the seri_02 resources.
            case 2:
                Outlined.setStringText(this, R.string.seri_02_01, channelTitle1);
                Outlined.setStringText(this, R.string.seri_02_02, channelTitle2);
                Outlined.setStringText(this, R.string.seri_02_03, channelTitle3);
                Outlined.setStringText(this, R.string.seri_02_04, channelTitle4);
                Outlined.setStringText(this, R.string.seri_02_05, channelTitle5);
                Outlined.setStringText(this, R.string.seri_02_06, channelTitle6);

                channel1Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_02_01_cont, this));
                channel2Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_02_02_cont, this));
                channel3Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_02_03_cont, this));
                channel4Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_02_04_cont, this));
                channel5Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_02_05_cont, this));
                channel6Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_02_06_cont, this));
                break;

            // Position 3 uses the seri_03 resources.
            case 3:
                Outlined.setStringText(this, R.string.seri_03_01, channelTitle1);
                Outlined.setStringText(this, R.string.seri_03_02, channelTitle2);
                Outlined.setStringText(this, R.string.seri_03_03, channelTitle3);
                Outlined.setStringText(this, R.string.seri_03_04, channelTitle4);
                Outlined.setStringText(this, R.string.seri_03_05, channelTitle5);
                Outlined.setStringText(this, R.string.seri_03_06, channelTitle6);

                channel1Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_03_01_cont, this));
                channel2Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_03_02_cont, this));
                channel3Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_03_03_cont, this));
                channel4Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_03_04_cont, this));
                channel5Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_03_05_cont, this));
                channel6Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_03_06_cont, this));
                break;

            // Position 4 uses the seri_04 resources.
            case 4:
                Outlined.setStringText(this, R.string.seri_04_01, channelTitle1);
                Outlined.setStringText(this, R.string.seri_04_02, channelTitle2);
                Outlined.setStringText(this, R.string.seri_04_03, channelTitle3);
                Outlined.setStringText(this, R.string.seri_04_04, channelTitle4);
                Outlined.setStringText(this, R.string.seri_04_05, channelTitle5);
                Outlined.setStringText(this, R.string.seri_04_06, channelTitle6);

                channel1Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_04_01_cont, this));
                channel2Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_04_02_cont, this));
                channel3Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_04_03_cont, this));
                channel4Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_04_04_cont, this));
                channel5Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_04_05_cont, this));
                channel6Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_04_06_cont, this));
                break;

            // Position 5 is the last case; the seri_05 resources follow the same title and content
            // pairing.
            case 5:
                Outlined.setStringText(this, R.string.seri_05_01, channelTitle1);
                Outlined.setStringText(this, R.string.seri_05_02, channelTitle2);
                Outlined.setStringText(this, R.string.seri_05_03, channelTitle3);
                Outlined.setStringText(this, R.string.seri_05_04, channelTitle4);
                Outlined.setStringText(this, R.string.seri_05_05, channelTitle5);
                Outlined.setStringText(this, R.string.seri_05_06, channelTitle6);

                channel1Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_05_01_cont, this));
                channel2Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_05_02_cont, this));
                channel3Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_05_03_cont, this));
                channel4Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_05_04_cont, this));
                channel5Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_05_05_cont, this));
                channel6Layout.setOnClickListener(v -> Outlined.openStringContent(this, R.string.seri_05_06_cont, this));
                break;
        }
    }

    /**
     * Public and callable directly, in which case the two-second debounce in onClick does not
     * apply. It builds the link-opening action first and hands it to AdManager, so the link opens
     * only after the ad callback runs.
     */
    public void pressedOnClick(View view) {
        // Every case assigns the callback and default returns, so the variable is always set when
        // it reaches showAd.
        AdManager.AdCallback callback;
        switch (view.getId()) {
            // btn_qureka1, cardNative and both animated images open the "qurekalink" preference;
            // btn_qureka2 and cardNative1 open "qurekalink1".
            case R.id.btn_qureka1:
                callback = new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean showNativeAd) {
                        // Each callback builds a VIEW intent with Custom Tabs extras: a session
                        // key handed to Outlined with a null binder, a toolbar colour taken from
                        // colorPrimary, and instant apps enabled.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Outlined.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(Channel_list.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // setPackage limits resolution to that single package; if it is not
                        // installed, startActivity throws ActivityNotFoundException.
                        intent.setPackage("com.android.chrome");
                        // The "qurekalink" key and the default "" are passed to
                        // Outlined.setDataFromPreference together with the intent.
                        Outlined.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        // Passing null options behaves the same as startActivity(intent).
                        Channel_list.this.startActivity(intent, null);
                    }
                };
                break;
            // This button is built like btn_qureka1 but reads the "qurekalink1" key.
            case R.id.btn_qureka2:
                callback = new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean showNativeAd) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Outlined.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(Channel_list.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        Outlined.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", "", intent);
                        Channel_list.this.startActivity(intent, null);
                    }
                };
                break;

            // The native card opens the same "qurekalink" link as btn_qureka1.
            case R.id.cardNative:
                callback = new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean showNativeAd) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Outlined.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(Channel_list.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        Outlined.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        Channel_list.this.startActivity(intent, null);
                    }
                };
                break;

            // The alternate card matches btn_qureka2 and reads "qurekalink1".
            case R.id.cardNative1:
                callback = new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean showNativeAd) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Outlined.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(Channel_list.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        Outlined.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", "", intent);
                        Channel_list.this.startActivity(intent, null);
                    }
                };
                break;

            // The first animated image reads "qurekalink", as the card and first button do.
            case R.id.gifImageView1:
                callback = new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean showNativeAd) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Outlined.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(Channel_list.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        Outlined.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        Channel_list.this.startActivity(intent, null);
                    }
                };
                break;

            // The second animated image also reads "qurekalink", not "qurekalink1".
            case R.id.gifImageView2:
                callback = new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean showNativeAd) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Outlined.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(Channel_list.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        Outlined.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        Channel_list.this.startActivity(intent, null);
                    }
                };
                break;
            // Any other view id returns without showing an ad or opening a link.
            default:
                return;
        }
        // Every matched click shows an ad first, and the link opens only when AdManager calls
        // onAdClosed.
        AdManager.showAd(this, callback);
    }
}
