/*
 * Drives MainActivity under Robolectric. Each test writes the ad side's preferences, launches with
 * the package's launcher intent and taps views through ScreensTest.tap, reading the intent each
 * tap started from the shadow. The cases cover how isNative and qureka_type choose the layout and
 * images, the 2000 ms tap guard, share, rate with its web fallback, privacy, the sponsor custom
 * tab, the exit dialog and ActivityThanks.
 */
package com.dalrivik.apkpure;

import static com.dalrivik.apkpure.ScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrivik.apkpure.adutils.Guide_AppClass;

import extras.guide.app.ads.AdManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The https store link for this package: the rate fallback must open it, and the share text
     * must contain it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.dalrivik.apkpure";

    /** The ad side's settings, written before a screen opens. */
    static void settings(String isNative, String qurekaType) {
        // commit writes synchronously, so the values are in place before the launch reads them.
        Guide_AppClass.preferences.edit().putString("isNative", isNative).putString("qureka_type", qurekaType)
                .putString("qurekalink", "https://game.test/0").putString("qurekalink1", "https://game.test/1")
                .putString("qurekalink2", "https://game.test/2").commit();
        // The blinking images never stop: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        // The screens drop taps in the first 2000 ms of the clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
    }

    /**
     * Compares the resource id the drawable was created from rather than any pixels; the "maybe"
     * case checks getDrawable for null instead, because then there is no drawable to ask.
     */
    static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Launching with the launcher intent also shows that MainActivity is the package's entry
        // screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start and resume, so onCreate's choices are
        // applied before any view is read.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @After
    public void noAds() {
        // adsEnabled is static, so it is reset after every test to keep one test's ads from
        // reaching the next.
        AdManager.adsEnabled = false;
    }

    @Test
    public void launchShowsPromoOrAdsFromIsNative() {
        // Confirms the manifest's application class runs, since it is what creates
        // Guide_AppClass.preferences.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Guide_AppClass);
        // "False" gives the promo layout: the native card and bottom banner are visible, the ad
        // container is gone, and the qureka images are chosen.
        settings("False", "qureka");
        MainActivity main = launch();
        assertEquals(View.VISIBLE, main.nativeCard.getVisibility());
        assertEquals(View.VISIBLE, main.bottomBarImage.getVisibility());
        assertEquals(View.GONE, main.adsContainer.getVisibility());
        assertEquals(R.drawable.ic_native3, imageOf(main.mainImage));
        assertEquals(R.drawable.ic_banner1, imageOf(main.bottomBarImage));
        assertEquals(R.drawable.ic_qure3, imageOf(main.firstGifImage));

        settings("True", "qureka");
        // "True" shows the ad containers only when adsEnabled is also set; compare the case
        // without it below.
        AdManager.adsEnabled = true;
        main = launch();
        assertEquals(View.GONE, main.nativeCard.getVisibility());
        assertEquals(View.GONE, main.bottomBarImage.getVisibility());
        assertEquals(View.VISIBLE, main.adsContainer.getVisibility());
        assertEquals(View.VISIBLE, main.bannerAdsContainer.getVisibility());
        // No ad is filled here, so the load hides its own views.
        assertEquals(View.GONE, main.fbAdPlaceholder.getVisibility());
    }

    @Test
    public void otherSettingsPickTheOtherImagesOrLeaveTheLayout() {
        // Lower-case "false" is also treated as off, and any qureka_type other than "qureka" picks
        // the atme images, the exit dialog's included.
        settings("false", "other");
        MainActivity main = launch();
        assertEquals(R.drawable.atme4, imageOf(main.mainImage));
        assertEquals(R.drawable.atmebanner1, imageOf(main.bottomBarImage));
        assertEquals(R.drawable.atmecoin1, imageOf(main.firstGifImage));
        assertEquals(R.drawable.atme2, imageOf((ImageView) main.exitDialog.findViewById(R.id.img)));

        // Without adsEnabled, "True" hides the promo, the ad container and the exit dialog's ad
        // row alike.
        settings("True", "qureka");
        main = launch();
        assertEquals(View.GONE, main.nativeCard.getVisibility());
        assertEquals(View.GONE, main.adsContainer.getVisibility());
        assertEquals(View.GONE, main.exitDialog.findViewById(R.id.ll_ads).getVisibility());

        // A value that is neither true nor false leaves the layout as it was: promo hidden and no
        // image on mainImage.
        settings("maybe", "qureka");
        main = launch();
        assertEquals(View.GONE, main.nativeCard.getVisibility());
        assertEquals(View.GONE, main.bottomBarImage.getVisibility());
        assertNull(main.mainImage.getDrawable());
    }

    @Test
    public void startOpensHome() {
        settings("False", "qureka");
        Intent next = tap(launch(), R.id.btnStart);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tapWithinTwoSecondsIsDropped() {
        settings("False", "qureka");
        MainActivity main = launch();
        // Passes because settings moved the clock 3 s on; this tap then opens a new 2000 ms
        // window.
        assertTrue(tap(main, R.id.btnStart) != null);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        // Only 1500 ms after the last tap, so the click is dropped and nothing starts.
        assertNull(tap(main, R.id.btnPrivacy));
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        // 2100 ms after the first tap the window is over, so the tap goes through.
        assertEquals(PrivacyPolicyActivity.class.getName(), tap(main, R.id.btnPrivacy).getComponent().getClassName());
    }

    @Test
    public void shareOffersTheStoreLink() {
        settings("False", "qureka");
        Intent chooser = tap(launch(), R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void rateOpensTheMarketOrElseTheStorePage() {
        settings("False", "qureka");
        // By default Robolectric resolves any intent, so the market URI starts without throwing.
        assertEquals(Uri.parse("market://details?id=com.dalrivik.apkpure"), tap(launch(), R.id.btnRate).getData());

        // No store app: only a browser handles the https link.
        Application app = RuntimeEnvironment.getApplication();
        // With checks on, starting an intent nothing resolves throws, so the market URI now fails
        // and the listener falls back.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.test";
        browser.activityInfo.name = "Browser";
        // Only the https store intent resolves, and it goes to this fake browser.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        // Keeps the second rate tap clear of the 2000 ms window that follows the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        assertEquals(Uri.parse(STORE), tap(launch(), R.id.btnRate).getData());
    }

    @Test
    public void privacyShowsThePolicy() {
        settings("False", "qureka");
        Intent next = tap(launch(), R.id.btnPrivacy);
        // The shadow only records the started intent, so a new activity is built from it to check
        // what it shows.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        TextView text = policy.findViewById(R.id.txtPolicy);
        assertEquals(policy.getString(R.string.privacy_policy), text.getText().toString());
    }

    @Test
    public void sponsorImageOpensItsLinkInACustomTab() {
        settings("False", "qureka");
        Intent tab = tap(launch(), R.id.gifImageView4);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(Uri.parse("https://game.test/1"), tab.getData());
        // The toolbar colour travels as the custom tabs extra, with 0 as the default if it were
        // missing.
        assertEquals(0xFF3F51B5, tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    }

    @Test
    public void backAsksBeforeLeaving() {
        settings("False", "qureka");
        MainActivity main = launch();
        // Back opens the exit dialog instead of finishing.
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        main.exitDialog.findViewById(R.id.llNo).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // cardNative is the card wired to ExitRateListener, so it opens the market link.
        main.exitDialog.findViewById(R.id.cardNative).performClick();
        assertEquals(Uri.parse("market://details?id=com.dalrivik.apkpure"), shadowOf(main).getNextStartedActivity().getData());
        main.exitDialog.findViewById(R.id.llYes).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertEquals(ActivityThanks.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thanksExitsOrCancelsAndIgnoresBack() {
        settings("False", "qureka");
        ActivityThanks thanks = Robolectric.buildActivity(ActivityThanks.class).setup().get();
        // Back is ignored here: the screen stays open.
        thanks.onBackPressed();
        assertFalse(thanks.isFinishing());
        // Cancel goes back to MainActivity and finishes this screen.
        thanks.cancelLayout.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(thanks).getNextStartedActivity().getComponent().getClassName());
        assertTrue(thanks.isFinishing());

        thanks = Robolectric.buildActivity(ActivityThanks.class).setup().get();
        // Exit finishes without starting anything.
        thanks.exitLayout.performClick();
        assertTrue(thanks.isFinishing());
        assertNull(shadowOf(thanks).getNextStartedActivity());
    }
}
