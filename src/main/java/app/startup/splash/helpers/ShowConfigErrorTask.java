package app.startup.splash.helpers;

import android.app.Activity;

/** Shows that the remote config could not be read; OK finishes the activity. */
public class ShowConfigErrorTask implements Runnable {
    public final Activity activity;

    public ShowConfigErrorTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShowNetworkErrorTask.showError(activity, "The app settings could not be read. Please try again later.");
    }
}
