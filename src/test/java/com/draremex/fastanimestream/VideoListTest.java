/*
 * Robolectric tests for the video list, the video player and their ad handling. Before each test,
 * stub.apiCode 1 makes the splash route to the video list, which becomes list. Players are opened
 * directly with a "videoid" extra through play. The checks cover the list's rows, fullscreen and
 * rotation, double back, and how the screens react when the Facebook-package ads always end in "no
 * fill".
 */
package com.draremex.fastanimestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListFragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.draremex.fastanimestream.Raghupungavaya_AniYt_RR.Raghupungavaya_Play_View_RR;
import com.draremex.fastanimestream.Raghupungavaya_AniYt_RR.Raghupungavaya_VidListActivity_RR;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.startup.splash.helpers.AdConfig;

/** The video list, the player and their ads. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    AppHost host;
    Raghupungavaya_VidListActivity_RR list;

    /**
     * Every test starts from the video list that the splash routed to, so this waits for that
     * screen to become current.
     */
    @Before
    public void routeToTheVideoList() throws Exception {
        System.setProperty("stub.apiCode", "1");
        host = new AppHost();
        host.launch();
        host.until(() -> host.current() instanceof Raghupungavaya_VidListActivity_RR);
        list = (Raghupungavaya_VidListActivity_RR) host.current();
    }

    @After
    public void clearSettings() {
        System.clearProperty("stub.apiCode");
    }

    /**
     * The player reads the video to show from the "videoid" extra.
     */
    Raghupungavaya_Play_View_RR play(String videoId) throws Exception {
        return (Raghupungavaya_Play_View_RR) host.start(new Intent(host.app, Raghupungavaya_Play_View_RR.class).putExtra("videoid", videoId));
    }

    @Test
    public void theListShowsTheVideosAndATapPlaysThatRowsVideo() throws Exception {
        ListFragment fragment = (ListFragment) list.getFragmentManager().findFragmentById(R.id.list_fragment);
        assertEquals(73, fragment.getListAdapter().getCount());
        host.step();
        // The sixth row is tapped; the player that opens must carry that row's video id and show
        // its title.
        shadowOf(fragment.getListView()).performItemClick(5);
        host.until(() -> host.current() instanceof Raghupungavaya_Play_View_RR);
        assertEquals("Bm_-1xPEbDM", host.current().getIntent().getStringExtra("videoid"));
        host.until(() -> host.screenTexts().contains("Video Bm_-1xPEbDM"));
        // Back on the list finishes it at once.
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void fullscreenWaitsForThePlayerAndRotationLaysTheViewsOutAgain() throws Exception {
        Raghupungavaya_Play_View_RR player = play("abc");
        // A tap before the player is ready is ignored, so fullscreen stays off until youTubePlayer
        // is set.
        player.fullscreenButton.performClick();
        assertFalse(player.isFullscreen);
        host.until(() -> player.youTubePlayer != null);
        player.fullscreenButton.performClick();
        assertTrue(player.isFullscreen);
        // Fullscreen hides the other views, and a second tap shows them again.
        assertEquals(View.GONE, player.otherViews.getVisibility());
        player.fullscreenButton.performClick();
        assertEquals(View.VISIBLE, player.otherViews.getVisibility());

        // The resources are updated with a landscape copy before onConfigurationChanged is called,
        // so the activity reads the new orientation when it lays its views out horizontally.
        Configuration landscape = new Configuration(player.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        player.getResources().updateConfiguration(landscape, null);
        player.onConfigurationChanged(landscape);
        assertEquals(LinearLayout.HORIZONTAL, player.layout.getOrientation());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesThePlayer() throws Exception {
        Raghupungavaya_Play_View_RR player = play("abc");
        player.onBackPressed();
        assertEquals("click BACK again to exit Video", ShadowToast.getTextOfLatestToast());
        // Waiting 2001 ms lets the first press expire, so the next press counts as a new first
        // press and does not leave the player; only the press after it does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        player.onBackPressed();
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aBannerErrorShowsTheAdMobBannerInstead() throws Exception {
        Raghupungavaya_Play_View_RR player = play("abc");
        // The Facebook-package banner always fails with "no fill" after 100 ms
        // (LoadAdConfig.load), so both screens go on to place a Google banner in their
        // adContainer.
        host.until(() -> list.googleAdView != null && player.gmsAdView != null);
        assertEquals(list.adContainer, list.googleAdView.getParent());
        assertEquals(player.adContainer, player.gmsAdView.getParent());
    }

    @Test
    public void theInterstitialLoadsOnlyAboveTheThresholdAndItsErrorHidesTheOverlay() throws Exception {
        // Raising the counter to countMax means opening the player takes it one above, to countMax
        // + 1. The player's overlay stays hidden, while the next video list shows it and hides it
        // again once the interstitial's "no fill" error arrives.
        AdConfig.startCountMin = AdConfig.countMax;
        Raghupungavaya_Play_View_RR player = play("abc");
        assertNotEquals(View.VISIBLE, player.progressOverlay.getVisibility());
        assertEquals(AdConfig.countMax + 1, AdConfig.startCountMin);

        Raghupungavaya_VidListActivity_RR another = (Raghupungavaya_VidListActivity_RR) host.start(new Intent(host.app, Raghupungavaya_VidListActivity_RR.class));
        assertEquals(View.VISIBLE, another.progressOverlay.getVisibility());
        host.until(() -> another.progressOverlay.getVisibility() == View.INVISIBLE);
    }
}
