/*
 * Runnable that shows a non-cancelable alert about an unreachable server. Its static showError
 * builds the dialog for this task and for ShowConfigErrorTask: the app name as title and one OK
 * button that finishes the activity through ExitOnClickListener.
 */
package app.startup.splash.helpers;

import android.app.Activity;
import android.app.AlertDialog;

import com.draremex.fastanimestream.R;

/** Shows that the server could not be reached; OK finishes the activity. */
public class ShowNetworkErrorTask implements Runnable {
    public final Activity activity;

    public ShowNetworkErrorTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        showError(activity, "The server could not be reached. Please check your Internet connection.");
    }

    /**
     * Package-private so the sibling task can share it; it shows a dialog, so it has to run on the
     * activity's UI thread.
     */
    static void showError(Activity activity, String message) {
        // Because the dialog is not cancelable, back cannot dismiss it, so OK, which ends the
        // activity, is the only way out.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new ExitOnClickListener(activity))
                .show();
    }
}
