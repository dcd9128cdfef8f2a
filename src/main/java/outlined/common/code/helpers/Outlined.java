/*
 * Static one-step helpers: fill a TextView from a string resource, open DetailActivity with a
 * resource's text after an ad, or add a binder or a URI held in preferences to an Intent.
 */
package outlined.common.code.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import com.dalrivik.apkpure.DetailActivity;

import extras.guide.app.ads.AdManager;

/**
 * Steps that Channel_list repeats for every row and sponsor view.
 */
public class Outlined {

    public static void setStringText(Context context, int stringRes, TextView view) {
        view.setText(context.getString(stringRes));
    }

    /** Opens DetailActivity with the string in "DES", once the ad has closed. */
    public static void openStringContent(Context context, int stringRes, Activity activity) {
        // The text is resolved before the ad, so the lambda captures the string itself rather than
        // the resource id.
        String description = context.getString(stringRes);
        AdManager.showAd(activity, showNativeAd ->
                activity.startActivity(new Intent(activity, DetailActivity.class).putExtra("DES", description)));
    }

    /**
     * Intent has no method for putting a binder directly, so a fresh Bundle carries it, and
     * putExtras merges it into the existing extras.
     */
    public static void putBinderExtra(String key, IBinder binder, Intent intent) {
        Bundle extras = new Bundle();
        extras.putBinder(key, binder);
        intent.putExtras(extras);
    }

    public static void setDataFromPreference(SharedPreferences preferences, String key, String defaultValue, Intent intent) {
        // A missing key gives defaultValue, which then becomes the intent's data URI.
        intent.setData(Uri.parse(preferences.getString(key, defaultValue)));
    }
}
