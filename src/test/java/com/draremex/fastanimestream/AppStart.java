package com.draremex.fastanimestream;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: `mvn test -Dtest=AppStart` (settings such as -Dstub.apiCode=1 reach the
 * stand-in server). Launches the app as Android would and prints the screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.settle();
        System.out.println("Screen: " + host.current().getClass().getSimpleName());
        for (String text : host.screenTexts()) {
            System.out.println("  " + text);
        }
        for (Intent intent : host.opened) {
            System.out.println("Opened: " + intent.getAction() + " " + intent.getData());
        }
    }
}
