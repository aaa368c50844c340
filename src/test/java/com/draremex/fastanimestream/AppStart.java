package com.draremex.fastanimestream;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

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
        // Let a frame pass, so that lists lay out their rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("Screen: " + host.current().getClass().getSimpleName());
        for (String text : host.screenTexts()) {
            System.out.println("  " + text);
        }
        for (Intent intent : host.opened) {
            System.out.println("Opened: " + intent.getAction() + " " + intent.getData());
        }
    }
}
