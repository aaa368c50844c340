package app.startup.splash.helpers;

import android.app.Activity;
import android.content.DialogInterface;

/** Finishes the activity when the dialog button is clicked. */
public class ExitOnClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
