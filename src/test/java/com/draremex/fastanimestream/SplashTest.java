/*
 * Robolectric tests that follow the splash screen from launch to the screen it routes to, or to
 * the dialog it shows instead. Each test sets up one case before launching: a dead network, a
 * config address that returns the wrong body or nothing, a server setting passed through a stub.*
 * system property, an installer name, or a device address that refuses connections. dialogSaying
 * waits for a matching alert, and landsOn checks that the splash handed over to exactly one next
 * screen.
 */
package com.draremex.fastanimestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.draremex.fastanimestream.Janakipataye_StartLogic_JJ.Janakipataye_SplashScreen_JJ;
import com.draremex.fastanimestream.Raghupungavaya_AniYt_RR.Raghupungavaya_VidListActivity_RR;
import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_MainActivity_VV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

import app.startup.splash.helpers.AdConfig;

/** The splash screen from launch to routing. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * System properties are JVM-wide, so stub settings from one test would otherwise reach the
     * server in the next.
     */
    @After
    public void clearSettings() {
        System.clearProperty("stub.apiCode");
        System.clearProperty("stub.isp");
        System.clearProperty("stub.latestVersion");
    }

    /**
     * Waits until the latest alert's message contains text; a part of the message is enough, and
     * the dialog is returned so its button can be pressed.
     */
    static AlertDialog dialogSaying(AppHost host, String text) throws Exception {
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(text));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Passes only when the splash has finished and exactly one screen followed it, of the given
     * class.
     */
    static void landsOn(AppHost host, Class<? extends Activity> screen) throws Exception {
        host.until(() -> host.activities.size() > 1);
        host.settle();
        assertEquals(screen, host.current().getClass());
        assertEquals(2, host.activities.size());
        assertTrue(host.activities.get(0).isFinishing());
    }

    @Test
    public void withoutNetworkTheDialogsOkFinishes() throws Exception {
        AppHost host = new AppHost();
        // Marks the default network inactive before launch, so the splash sees no connection.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        Activity splash = host.launch();
        dialogSaying(host, "Network Not Available").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.step();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aBodyThatIsNotTheConfigShowsTheConfigError() throws Exception {
        AppHost host = new AppHost();
        // This address serves a page, but not the config, so the body cannot be read as settings.
        System.setProperty("config.url", AppHost.base() + "lang/dubbed/");
        Activity splash = host.launch();
        dialogSaying(host, "settings could not be read").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.step();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noAnswerShowsTheNetworkError() throws Exception {
        AppHost host = new AppHost();
        // Nothing listens on this port, so the connection is refused and the network error is
        // shown.
        System.setProperty("config.url", "http://127.0.0.1:" + closedPort() + "/config");
        host.launch();
        dialogSaying(host, "server could not be reached");
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseButtonOpensTheLink() throws Exception {
        // Set before the host is created, so the server reports a newer version from the start.
        System.setProperty("stub.latestVersion", "1.1");
        AppHost host = new AppHost();
        host.launch();
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The update dialog uses its own layout, so its button is found by view id and not through
        // getButton.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_button_positive).performClick();
        host.step();
        assertEquals(Intent.ACTION_VIEW, host.opened.get(0).getAction());
        assertEquals(AppHost.base() + "update", host.opened.get(0).getDataString());
        // Only the splash is listed: the update path opens the link without routing to any screen.
        assertEquals(1, host.activities.size());
    }

    @Test
    public void apiCodeOneRoutesToTheVideoList() throws Exception {
        System.setProperty("stub.apiCode", "1");
        AppHost host = new AppHost();
        host.launch();
        landsOn(host, Raghupungavaya_VidListActivity_RR.class);
        // A device id reaching the server shows that the device request was made before routing.
        assertTrue(AppHost.server.lastDeviceId != null);
    }

    @Test
    public void apiCodeTwoRoutesToTheAnimeHome() throws Exception {
        // With no stub setting, the server's default answer routes to the anime home.
        AppHost host = new AppHost();
        host.launch();
        landsOn(host, Varenyaya_MainActivity_VV.class);
    }

    @Test
    public void apiCodeTwoRoutesToTheVideoListForAPlayStoreInstall() throws Exception {
        AppHost host = new AppHost();
        // Naming the Play Store as installer changes the route, under the same server answer, to
        // the video list.
        host.app.getPackageManager().setInstallerPackageName(host.app.getPackageName(), "com.android.vending");
        host.launch();
        landsOn(host, Raghupungavaya_VidListActivity_RR.class);
    }

    @Test
    public void apiCodeTwoRoutesToTheVideoListWhenTheIspHoldsTheKeyword() throws Exception {
        // The ISP name returned by the server holds the keyword that sends the app to the video
        // list.
        System.setProperty("stub.isp", "Google Fiber");
        AppHost host = new AppHost();
        host.launch();
        landsOn(host, Raghupungavaya_VidListActivity_RR.class);
    }

    @Test
    public void anotherApiCodeShowsTheMessageWhoseInstallOpensTheLink() throws Exception {
        System.setProperty("stub.apiCode", "3");
        AppHost host = new AppHost();
        Activity splash = host.launch();
        // The dialog's positive button opens the install link and finishes the splash without
        // opening another screen.
        dialogSaying(host, "Please install").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.step();
        assertEquals(AppHost.base() + "install", host.opened.get(0).getDataString());
        assertTrue(splash.isFinishing());
        assertEquals(1, host.activities.size());
    }

    @Test
    public void aFailedDeviceRequestRoutesToTheVideoList() throws Exception {
        AppHost host = new AppHost();
        // Only created, the splash fetches the config on a background thread, and the device
        // request waits on the main thread, so its address can be turned away in between.
        ActivityController<Janakipataye_SplashScreen_JJ> splash = Robolectric.buildActivity(Janakipataye_SplashScreen_JJ.class).create();
        // The background thread sets aniPlusSearch once the config is in; this loop has no timeout
        // and spins for as long as that field stays null.
        while (AdConfig.aniPlusSearch == null) {
            Thread.sleep(5);
        }
        // Replaced after the config has loaded, so the device request that follows goes to a port
        // that refuses it.
        AdConfig.dataUrl = "http://127.0.0.1:" + closedPort() + "/device";
        // Added to the host's list by hand because the splash was built outside host.launch, so
        // landsOn can count it.
        host.activities.add(splash.start().postCreate(null).resume().visible().get());
        landsOn(host, Raghupungavaya_VidListActivity_RR.class);
    }

    /**
     * Binds to port 0 to get a free port from the system, then closes the socket, so the returned
     * port is one that no one is listening on.
     */
    static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
