/*
 * Opens AdConfig.updateLink with whatever app handles ACTION_VIEW for that address, starting it
 * from the clicked view's context.
 */
package app.startup.splash.helpers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.draremex.fastanimestream.Janakipataye_StartLogic_JJ.Janakipataye_SplashScreen_JJ;

/** The update dialog's button: opens the update link. */
public class UpdateClickListener implements View.OnClickListener {
    public final Janakipataye_SplashScreen_JJ.IspFetchTask task;

    public UpdateClickListener(Janakipataye_SplashScreen_JJ.IspFetchTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // The link is read at click time, so AdConfig must be filled before the button can be
        // pressed.
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.updateLink)));
    }
}
