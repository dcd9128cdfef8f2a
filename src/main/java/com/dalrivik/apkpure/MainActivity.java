/*
 * Runs the start screen. onCreate fills the ad area of the main layout and of a prebuilt exit
 * dialog from the "isNative" and "qureka_type" preferences held by Guide_AppClass: it either loads
 * native and banner ads through AdManager or shows a clickable card and a bottom bar image
 * instead. Taps pass a two-second repeat filter in onClick. pressedOnClick then picks an
 * AdManager.AdCallback by view id and hands it to AdManager.showAd, and the chosen action runs in
 * onAdClosed. Back presses show the exit dialog, whose controls are handled by ExitYesListener,
 * ExitNoListener and ExitRateListener, each given this activity.
 */
package com.dalrivik.apkpure;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;
import com.dalrivik.apkpure.adutils.Guide_AppClass;

import androidx.appcompat.app.AppCompatActivity;

import extras.guide.app.ColorUtils;
import extras.guide.app.ExitNoListener;
import extras.guide.app.ExitRateListener;
import extras.guide.app.ExitYesListener;
import extras.guide.app.ads.AdManager;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * startImage is bound to the btnStart view; the four gif images are link targets that animate.
     */
    public ImageView firstGifImage, secondGifImage, thirdGifImage, fourthGifImage,mainImage,startImage;
    /**
     * Built once in onCreate and reused on every back press, so its native ad is requested at
     * creation, not when the dialog appears.
     */
    public Dialog exitDialog;
    /**
     * Layouts used as buttons; their taps go through onClick like every other target.
     */
    public LinearLayout shareButton, rateButton, privacyButton;
    public LinearLayout adsLayout, nativeAdFullLayout, adsContainer;
    public CardView nativeCard;
    public ImageView bottomBarImage;
    public NativeAdLayout fbAdPlaceholder;
    public LinearLayout bannerAdsLayout, bannerNativeAdLayout, bannerAdsContainer;
    public MoPubView mopubAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_main);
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

        // The match ignores case and defaults to "", so a missing key runs neither branch and
        // leaves the layout's own visibility.
        if(Guide_AppClass.preferences.getString("isNative","").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);
            fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
            // The native slot is loaded only while AdManager.adsEnabled holds; otherwise GONE
            // removes its space.
            if (AdManager.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdManager.loadNativeAd(this, nativeAdFullLayout, adsLayout, fbAdPlaceholder, 0);
            } else {
                adsContainer.setVisibility(View.GONE);
            }
            // The banner slot checks the same flag separately and gives mopubAdView to
            // loadBannerAd.
            if (AdManager.adsEnabled) {
                bannerAdsContainer.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(MainActivity.this, bannerNativeAdLayout, bannerAdsLayout, mopubAdView);
            } else {
                bannerAdsContainer.setVisibility(View.GONE);
            }
        }else if(Guide_AppClass.preferences.getString("isNative","").equalsIgnoreCase("False")) {
            // Card and bottom bar replace both ad slots, and no AdManager load is made on this
            // branch.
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
                mainImage.setImageResource(R.drawable.atme4);
                bottomBarImage.setImageResource(R.drawable.atmebanner1);

            }
        }

        startImage = findViewById(R.id.btnStart);
        startImage.setOnClickListener(this);

        shareButton = findViewById(R.id.btnShare);
        shareButton.setOnClickListener(this);

        rateButton = findViewById(R.id.btnRate);
        rateButton.setOnClickListener(this);

        privacyButton = findViewById(R.id.btnPrivacy);
        privacyButton.setOnClickListener(this);

        firstGifImage = findViewById(R.id.gifImageView1);
        firstGifImage.setOnClickListener(this);

        secondGifImage = findViewById(R.id.gifImageView2);
        secondGifImage.setOnClickListener(this);

        thirdGifImage = findViewById(R.id.gifImageView3);
        thirdGifImage.setOnClickListener(this);

        fourthGifImage = findViewById(R.id.gifImageView4);
        fourthGifImage.setOnClickListener(this);

        // The same qureka_type test chooses all four images; the non-matching set reuses the names
        // of the coin images shown on the home screen.
        if (Guide_AppClass.preferences.getString("qureka_type","").equalsIgnoreCase("qureka")) {
            firstGifImage.setImageResource(R.drawable.ic_qure3);
            secondGifImage.setImageResource(R.drawable.ic_qure4);
            thirdGifImage.setImageResource(R.drawable.coin1);
            fourthGifImage.setImageResource(R.drawable.coin2);
        } else {
            firstGifImage.setImageResource(R.drawable.atmecoin1);
            secondGifImage.setImageResource(R.drawable.atmecoin2);
            thirdGifImage.setImageResource(R.drawable.atmecoin3);
            fourthGifImage.setImageResource(R.drawable.atmecoin4);
        }
        // The first two images share the rotating animation and the last two share the blinking
        // one, so each pair moves in step.
        Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinkroate);
        Animation blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        firstGifImage.startAnimation(rotateAnimation);
        secondGifImage.startAnimation(rotateAnimation);
        thirdGifImage.startAnimation(blinkAnimation);
        fourthGifImage.startAnimation(blinkAnimation);

        // The dialog's content must be set before the exitDialog.findViewById calls below. The
        // transparent window background leaves only the layout's own drawing visible.
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.dialog_exit);
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView dialogImage = exitDialog.findViewById(R.id.img);
        LinearLayout dialogAdsLayout = exitDialog.findViewById(R.id.lnr_ads);
        LinearLayout dialogNativeAdFullLayout = exitDialog.findViewById(R.id.ll_nativeadfullview);
        LinearLayout dialogAdsContainer = exitDialog.findViewById(R.id.ll_ads);
        NativeAdLayout dialogAdPlaceholder = exitDialog.findViewById(R.id.fb_fl_adplaceholder);
        CardView dialogNativeCard = exitDialog.findViewById(R.id.cardNative);
        // The dialog repeats the isNative choice for its own views. It has no banner slot, and
        // with ads enabled it makes a further loadNativeAd call using the dialog's layouts rather
        // than the screen's.
        if(Guide_AppClass.preferences.getString("isNative","").equalsIgnoreCase("True")) {
            dialogNativeCard.setVisibility(View.GONE);
            if (AdManager.adsEnabled) {
                dialogAdsContainer.setVisibility(View.VISIBLE);
                AdManager.loadNativeAd(this, dialogNativeAdFullLayout, dialogAdsLayout, dialogAdPlaceholder, 0);
            } else {
                dialogAdsContainer.setVisibility(View.GONE);
            }
        }else if(Guide_AppClass.preferences.getString("isNative","").equalsIgnoreCase("False")) {
            dialogNativeCard.setVisibility(View.VISIBLE);
            dialogAdsContainer.setVisibility(View.GONE);
            // Here "qureka" picks ic_native1, unlike the screen's ic_native3, and any other value
            // picks atme2.
            if(Guide_AppClass.preferences.getString("qureka_type","").equalsIgnoreCase("qureka")) {
                dialogImage.setImageResource(R.drawable.ic_native1);

            }else {
                dialogImage.setImageResource(R.drawable.atme2);
            }
        }

        // Set on both branches, so the card's listener is in place whichever view ends up visible.
        dialogNativeCard.setOnClickListener(new ExitRateListener(MainActivity.this));

        LinearLayout llYes = exitDialog.findViewById(R.id.llYes);
        LinearLayout llNo = exitDialog.findViewById(R.id.llNo);

        // Both listeners receive this activity, not the dialog, so what happens on yes or no is
        // decided in those classes.
        llNo.setOnClickListener(new ExitNoListener(MainActivity.this));
        llYes.setOnClickListener(new ExitYesListener(MainActivity.this));
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it only shows the dialog prepared in onCreate.
        exitDialog.show();
    }

    // Track the last click time
    public long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        // Example: with mLastClickTime at 5000, a tap at 6999 gives 1999 and is ignored, while a
        // tap at 7000 gives 2000 and is accepted. Since mLastClickTime starts at 0, the first tap
        // passes once the device has been up two seconds.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        // Stored only for accepted taps, so ignored taps do not extend the window.
        mLastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    /**
     * An if-else chain on the view id chooses one of ten callbacks; any other id returns before
     * AdManager.showAd, so no ad is shown for it.
     */
    public void pressedOnClick(View view) {
        AdManager.AdCallback adCallback = null;
        int id = view.getId();
        if (id == R.id.btnStart) {
            adCallback = new AdManager.AdCallback() {
                @Override
                public void onAdClosed(boolean showNativeAd) {
                    startActivity(new Intent(MainActivity.this, HomeActivity.class));
                }
            };
        } else if (id == R.id.btnRate) {
            adCallback = new AdManager.AdCallback() {
                @Override
                public void onAdClosed(boolean showNativeAd) {
                    String appPackageName =getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            };
        } else if (id == R.id.btnPrivacy) {
            adCallback = new AdManager.AdCallback() {
                @Override
                public void onAdClosed(boolean showNativeAd) {
                    startActivity(new Intent(MainActivity.this, PrivacyPolicyActivity.class));
                }
            };
        } else if (id == R.id.btnShare) {
            adCallback = new AdManager.AdCallback() {
                @Override
                public void onAdClosed(boolean showNativeAd) {
                    try {
                        // Sends plain text whose subject is the app name and whose body carries
                        // the store link for this package. createChooser lets the user choose the
                        // receiving app each time. Any exception here is caught and dropped, so
                        // the tap then has no visible result.
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                        startActivity(Intent.createChooser(shareIntent, "choose one"));
                    } catch (Exception e) {
                    }
                }
            };
        } else if (id == R.id.gifImageView1) {
            adCallback = new AdManager.AdCallback() {
                @Override
                public void onAdClosed(boolean showNativeAd) {
                    // These are Custom Tabs extras on a plain VIEW intent: the session extra, even
                    // null, marks it as a Custom Tabs request, and the toolbar takes colorPrimary.
                    // setPackage limits resolution to that one package. The link is read from
                    // preferences when the callback runs.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.putExtra(CustomTabsIntent.EXTRA_SESSION, (Bundle) null);
                    intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                    intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink", "")));
                    startActivity(intent, null);
                }
            };
        } else if (id == R.id.gifImageView2) {
            adCallback = new AdManager.AdCallback() {
                @Override
                public void onAdClosed(boolean showNativeAd) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.putExtra(CustomTabsIntent.EXTRA_SESSION, (Bundle) null);
                    intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                    intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink", "")));
                    startActivity(intent, null);
                }
            };
        } else if (id == R.id.gifImageView3) {
            adCallback = new AdManager.AdCallback() {
                @Override
                public void onAdClosed(boolean showNativeAd) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.putExtra(CustomTabsIntent.EXTRA_SESSION, (Bundle) null);
                    intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                    intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                    intent.setPackage("com.android.chrome");
                    // gifImageView1 to gifImageView3 and cardNative read "qurekalink".
                    intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink", "")));
                    startActivity(intent, null);
                }
            };
        } else if (id == R.id.gifImageView4) {
            adCallback = new AdManager.AdCallback() {
                @Override
                public void onAdClosed(boolean showNativeAd) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.putExtra(CustomTabsIntent.EXTRA_SESSION, (Bundle) null);
                    intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                    intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                    intent.setPackage("com.android.chrome");
                    // gifImageView4 and imgBottombar read "qurekalink1" instead.
                    intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink1", "")));
                    startActivity(intent, null);
                }
            };
        } else if (id == R.id.cardNative) {
            adCallback = new AdManager.AdCallback() {
                @Override
                public void onAdClosed(boolean showNativeAd) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.putExtra(CustomTabsIntent.EXTRA_SESSION, (Bundle) null);
                    intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                    intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink", "")));
                    startActivity(intent, null);
                }
            };
        } else if (id == R.id.imgBottombar) {
            adCallback = new AdManager.AdCallback() {
                @Override
                public void onAdClosed(boolean showNativeAd) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.putExtra(CustomTabsIntent.EXTRA_SESSION, (Bundle) null);
                    intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                    intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink1", "")));
                    startActivity(intent, null);
                }
            };
        } else {
            return;
        }

        // Reached for the ten listed ids; the chosen action runs only when AdManager calls
        // onAdClosed.
        AdManager.showAd(this, adCallback);
    }

}
