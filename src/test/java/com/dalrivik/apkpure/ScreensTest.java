/*
 * Tests the screens beyond MainActivity: Home, Start, Channel_list, Game and Detail. The helper
 * open builds an activity through setup, and tap clicks a view and returns the intent it started,
 * or null. Flows chain, so a tapped intent is handed to open for the next screen, checking both
 * where a tap leads and what the target then shows.
 */
package com.dalrivik.apkpure;

import static com.dalrivik.apkpure.MainActivityTest.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Passing the started intent keeps the extras, such as pos and DES, that the target reads
        // in onCreate.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent, so each tap sees only its own, and null
        // means the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeStartLeadsThroughTheSeriesToTheChannelList() {
        settings("False", "qureka");
        Intent start = tap(open(HomeActivity.class, null), R.id.btnStart);
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // seri4 sits at index 3 in seriesIds, so pos arrives as 4.
        Intent list = tap(open(StartActivity.class, start), R.id.seri4);
        assertEquals(Channel_list.class.getName(), list.getComponent().getClassName());
        assertEquals(4, list.getIntExtra("pos", 0));
    }

    @Test
    public void winCoinOpensTheGamePage() {
        settings("False", "qureka");
        Intent game = tap(open(HomeActivity.class, null), R.id.btnWinCoin);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        GameActivity page = open(GameActivity.class, game);
        // The page loads the "qurekalink" value that settings wrote.
        assertEquals("https://game.test/0", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void backFinishesAfterTheExitAd() {
        settings("False", "qureka");
        HomeActivity home = open(HomeActivity.class, null);
        // The exit ad's callback runs before onBackPressed returns, so the screen is finishing at
        // once.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void accentColourReachesTheStatusBar() {
        settings("False", "qureka");
        assertEquals(HomeActivity.accentColor, open(HomeActivity.class, null).getWindow().getStatusBarColor());
    }

    @Test
    public void channelListShowsTheSeriesAndOpensARow() {
        settings("False", "qureka");
        // pos 3 selects the seri_03 strings, and rows run from 1 to 6.
        Channel_list list = open(Channel_list.class, new Intent().putExtra("pos", 3));
        assertEquals(list.getString(R.string.seri_03_01), list.channelTitle1.getText().toString());
        assertEquals(list.getString(R.string.seri_03_06), list.channelTitle6.getText().toString());

        Intent detail = tap(list, R.id.channel2);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        TextView shown = open(DetailActivity.class, detail).findViewById(R.id.tt);
        // Row 2 sends its _cont string in DES, and DetailActivity shows it in tt.
        assertEquals(list.getString(R.string.seri_03_02_cont), shown.getText().toString());
    }

    @Test
    public void channelListSponsorOpensItsLinkOncePerTwoSeconds() {
        settings("False", "qureka");
        Channel_list list = open(Channel_list.class, new Intent().putExtra("pos", 1));
        Intent tab = tap(list, R.id.btn_qureka2);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(Uri.parse("https://game.test/1"), tab.getData());
        // The session extra is the bundle binder added through Outlined.putBinderExtra, which the
        // custom tabs protocol expects on the intent.
        assertTrue(tab.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
        // Tapped in the same instant as the first, so the guard drops it.
        assertNull(tap(list, R.id.cardNative));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Exactly 2000 ms later the tap goes through, so the guard drops only taps less than 2000
        // ms apart.
        assertEquals(Uri.parse("https://game.test/0"), tap(list, R.id.cardNative).getData());
    }

    @Test
    public void detailTextOpensTheThirdLink() {
        settings("False", "qureka");
        DetailActivity detail = open(DetailActivity.class, new Intent().putExtra("DES", "text"));
        // The detail text links to the third link, "qurekalink2".
        assertEquals(Uri.parse("https://game.test/2"), tap(detail, R.id.txt).getData());
    }
}
