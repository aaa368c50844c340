/*
 * Compares the installer the package manager reports for this app with the Play Store's package
 * name.
 */
package app.startup.splash.helpers;

import android.content.Context;

/** Tells whether the Play Store installed this app. */
public class InstallChecker {
    public final Context context;

    public InstallChecker(Context context) {
        this.context = context;
    }

    public boolean check() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // Calling equals on the constant gives false rather than an exception when no installer is
        // recorded.
        return "com.android.vending".equals(installer);
    }
}
