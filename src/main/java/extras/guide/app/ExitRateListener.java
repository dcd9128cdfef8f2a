/*
 * Tries the store app's market scheme first and falls back to the web store page.
 */
package extras.guide.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrivik.apkpure.MainActivity;

/** The exit dialog's card: opens this app's store page to rate it. */
public class ExitRateListener implements View.OnClickListener {

    public MainActivity activity;

    public ExitRateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Uses the running package name, so both links follow the installed application id.
        String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
