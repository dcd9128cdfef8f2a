/*
 * Keeps the MainActivity so a click can reach its exitDialog field, which must already exist when
 * No is tapped.
 */
package extras.guide.app;

import android.view.View;

import com.dalrivik.apkpure.MainActivity;

/** "No" on the exit dialog: the dialog closes and the user stays. */
public class ExitNoListener implements View.OnClickListener {

    public MainActivity activity;

    public ExitNoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
