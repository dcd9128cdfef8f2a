/*
 * Keeps the MainActivity so a click can reach its exitDialog and start the thanks screen from it;
 * tests see that start as the next started activity.
 */
package extras.guide.app;

import android.content.Intent;
import android.view.View;

import com.dalrivik.apkpure.ActivityThanks;
import com.dalrivik.apkpure.MainActivity;

/** "Yes" on the exit dialog: the dialog closes and the exit screen opens. */
public class ExitYesListener implements View.OnClickListener {

    public MainActivity activity;

    public ExitYesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.startActivity(new Intent(activity, ActivityThanks.class));
    }
}
