package com.draremex.fastanimestream;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_MainActivity_VV;
import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_UI_VV.Varenyaya_Home_VV.Varenyaya_HomeFragment_VV;

import com.jama.carouselview.CarouselView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import app.startup.splash.helpers.AdConfig;
import stream.anime.app.core.AppState;
import stubserver.StubServer;

/**
 * Does the host's part for tests and the start command: starts the stand-in server, points
 * config.url at it, launches the launcher activity and hands each activity the app starts on,
 * built from the started intent, while it idles the main looper.
 */
public class AppHost {
    static StubServer server;

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Activity> activities = new ArrayList<>();
    /** Intents that leave the app, such as links opened in a browser. */
    public final List<Intent> opened = new ArrayList<>();

    /** What ended the app: an exception no code caught, on any thread, as on a device. */
    static volatile Throwable crash;

    public AppHost() throws Exception {
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty("config.url", base() + "config");
        // Tasks a test before this one left running are let finish first.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 500 && tasks.getActiveCount() > 0; i++) {
            Thread.sleep(20);
        }
        // The app keeps its state in statics, which live on from one test to the next.
        for (Field field : AdConfig.class.getFields()) {
            field.set(null, field.getType() == int.class ? (Object) 0 : null);
        }
        AppState.selectedAnime = null;
        AppState.currentEpisode = null;
        AppState.recentChanged = true;
        Varenyaya_HomeFragment_VV.instance = null;
    }

    public static String base() {
        return server.base();
    }

    /** Launches the manifest's MAIN/LAUNCHER activity. */
    public Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(app, launcher.activityInfo.name);
        return start(intent);
    }

    public Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        activities.add(activity);
        return activity;
    }

    public Activity current() {
        return activities.get(activities.size() - 1);
    }

    /** Lets 10 ms pass on the main looper and hands on the activities started meanwhile. */
    public void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        if (crash != null) {
            throw new AssertionError("the app crashed", crash);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                start(intent);
            } else {
                opened.add(intent);
            }
        }
    }

    /** Steps until the condition holds; fails after 15 s. */
    public void until(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            Thread.sleep(10);
        }
    }

    /** Steps until nothing has been pending for a second. */
    public void settle() throws Exception {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 30000;
        while (System.currentTimeMillis() - quietSince < 1000 && System.currentTimeMillis() < end) {
            int seen = activities.size();
            if (!shadowOf(Looper.getMainLooper()).isIdle() || tasks.getActiveCount() > 0) {
                quietSince = System.currentTimeMillis();
            }
            step();
            if (activities.size() != seen) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    /** Launches the app and waits until the anime home shows its three carousels. */
    public Varenyaya_MainActivity_VV home() throws Exception {
        launch();
        until(() -> current() instanceof Varenyaya_MainActivity_VV && !cells(R.id.airingCarousel).isEmpty()
                && !cells(R.id.trendingCarousel).isEmpty() && !cells(R.id.popularCarousel).isEmpty());
        return (Varenyaya_MainActivity_VV) current();
    }

    /** The cells of a carousel on the current screen. */
    public List<View> cells(int carouselId) {
        CarouselView carousel = current().findViewById(carouselId);
        List<View> cells = new ArrayList<>();
        for (int i = 0; carousel != null && i < carousel.strip.getChildCount(); i++) {
            cells.add(carousel.strip.getChildAt(i));
        }
        return cells;
    }

    /** The texts shown on the current activity and its dialogs. */
    public List<String> screenTexts() {
        List<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
