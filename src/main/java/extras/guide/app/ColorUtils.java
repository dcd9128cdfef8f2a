/*
 * A thin wrapper that resolves a colour resource to its ARGB value through ContextCompat.
 */
package extras.guide.app;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorUtils {

    /** The colour of a colour resource. */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
