/*
 * Does all its work in the constructor and keeps no state, so creating one is the whole effect.
 */
package extras.guide.app.ads;

import android.app.Activity;

/**
 * Gives the activity's window the accent colour as its status bar colour.
 */
public class AccentHelper {

    public AccentHelper(Activity activity, int accentColor) {
        activity.getWindow().setStatusBarColor(accentColor);
    }
}
