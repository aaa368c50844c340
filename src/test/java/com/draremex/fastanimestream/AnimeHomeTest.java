/*
 * Drives the app under Robolectric through AppHost against the server AppHost starts, checking the
 * anime home. The checks cover the airing, trending and popular carousel titles and a tap into the
 * description, the recently watched carousel built from the "watched" preferences, bottom
 * navigation between home and favourites, lists that arrive after home was left, a list page
 * lacking its content block, and search results with closing the search.
 */
package com.draremex.fastanimestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_AnimeDescriptionActivity_VV;
import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_MainActivity_VV;
import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_UI_VV.Varenyaya_Favourites_VV.Varenyaya_FavouritesFragment_VV;
import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_UI_VV.Varenyaya_Home_VV.Varenyaya_HomeFragment_VV;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.anime.stream.content.model.AnimeEntry;
import app.startup.splash.helpers.AdConfig;
import stream.anime.app.core.AppState;
import stream.anime.app.core.ui.search.SearchFragment;

/** The anime home's carousels, bottom navigation and search. */
@RunWith(RobolectricTestRunner.class)
public class AnimeHomeTest {
    /**
     * A new host per test, whose constructor resets the app's static state so no test sees
     * another's config or selection.
     */
    AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    /**
     * Reads R.id.trendingTitle in the cells of any carousel, since every carousel here is checked
     * through that same id.
     */
    List<String> titles(int carouselId) {
        List<String> titles = new ArrayList<>();
        for (View cell : host.cells(carouselId)) {
            titles.add(((TextView) cell.findViewById(R.id.trendingTitle)).getText().toString());
        }
        return titles;
    }

    /**
     * Clicks, waits until the newest started activity is the description screen, then checks the
     * anime it was handed through AppState.selectedAnime.
     */
    void opensTheDescriptionOf(View view, String url) throws Exception {
        view.performClick();
        host.until(() -> host.current() instanceof Varenyaya_AnimeDescriptionActivity_VV);
        assertEquals(url, AppState.selectedAnime.url);
    }

    /**
     * Whatever fragment the nav_host_fragment container holds right now.
     */
    static Fragment shown(Varenyaya_MainActivity_VV main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    @Test
    public void theCarouselsHoldTheSitesListsAndATapOpensTheDescription() throws Exception {
        Varenyaya_MainActivity_VV main = host.home();
        assertEquals(Arrays.asList("Steel Harbor (Dub)", "Clockwork Garden (Dub)", "Riverstone Academy"), titles(R.id.airingCarousel));
        assertEquals(Arrays.asList("Steel Harbor", "Moonlit Courier", "Paper Lantern Patrol"), titles(R.id.trendingCarousel));
        assertEquals(Arrays.asList("Moonlit Courier", "Clockwork Garden (Dub)", "Paper Lantern Patrol"), titles(R.id.popularCarousel));
        // Nothing has been written to "watched" in this test, so the recently watched section
        // stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.recentWatchedLayout).getVisibility());
        // googleAdView is set only by the banner fallback's keeper, so this waits for the first
        // banner to have failed and the AdMob one to be in place.
        host.until(() -> main.googleAdView != null);
        // The second airing cell is "Clockwork Garden (Dub)", so its url must be the one handed
        // on.
        opensTheDescriptionOf(host.cells(R.id.airingCarousel).get(1), AppHost.base() + "anime/clockwork-garden-dub");
    }

    @Test
    public void theRecentlyWatchedCarouselShowsTheWatchedStore() throws Exception {
        AnimeEntry watched = new AnimeEntry("Moonlit Courier", null, AppHost.base() + "anime/moonlit-courier", AppHost.base() + "img/moonlit-courier.png");
        // commit writes synchronously, so the entry exists before home() launches the app.
        host.app.getSharedPreferences("watched", 0).edit().putString(watched.title, new Gson().toJson(watched)).commit();
        Varenyaya_MainActivity_VV main = host.home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.recentWatchedLayout).getVisibility());
        assertEquals(Arrays.asList("Moonlit Courier"), titles(R.id.recentlyWatchedCarousel));
        opensTheDescriptionOf(host.cells(R.id.recentlyWatchedCarousel).get(0), watched.url);
    }

    @Test
    public void theBottomNavigationSwapsHomeAndFavourites() throws Exception {
        Varenyaya_MainActivity_VV main = host.home();
        // Home must be the very fragment object held in the static instance, not a new one.
        assertSame(Varenyaya_HomeFragment_VV.instance, shown(main));
        BottomNavigationView navView = main.findViewById(R.id.nav_view);
        navView.setSelectedItemId(R.id.navigation_favourites);
        // One step lets the navigation's fragment transaction run.
        host.step();
        assertTrue(shown(main) instanceof Varenyaya_FavouritesFragment_VV);
        assertEquals(Varenyaya_MainActivity_VV.NavigationTab.Favourites, main.currentTab);
        navView.setSelectedItemId(R.id.navigation_home);
        host.step();
        assertSame(Varenyaya_HomeFragment_VV.instance, shown(main));
        assertEquals(Varenyaya_MainActivity_VV.NavigationTab.Home, main.currentTab);
        // Waits for any reload caused by returning home, after which trending must show the same
        // three titles as before.
        host.settle();
        assertEquals(Arrays.asList("Steel Harbor", "Moonlit Courier", "Paper Lantern Patrol"), titles(R.id.trendingCarousel));
    }

    @Test
    public void listsThatArriveAfterTheHomeWasLeftAreDropped() throws Exception {
        // Launches without waiting for the home, then polls up to 1500 times at 10 ms until the
        // launcher has started its next activity; peek leaves that intent for step to start.
        host.launch();
        for (int i = 0; i < 1500 && shadowOf(host.app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The home's lists are held back until the user has gone to the favourites.
        CountDownLatch held = new CountDownLatch(1);
        // AsyncTask.execute queues on SERIAL_EXECUTOR, so this task waiting on the latch holds
        // every list task started later behind it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException ignored) {
            }
        });
        // This step starts the main activity from the pending intent while its lists are held
        // back.
        host.step();
        Varenyaya_MainActivity_VV main = (Varenyaya_MainActivity_VV) host.current();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_favourites);
        // Runs the switch to favourites now, so home has surely been left before the lists are
        // released.
        main.getSupportFragmentManager().executePendingTransactions();
        // Releases the queued list tasks, whose results now arrive after home was left.
        held.countDown();
        // Waits until nothing has been pending for a second; any crash from the late results fails
        // inside step.
        host.settle();
        // Favourites still showing means the late results did not bring home back.
        assertTrue(shown(main) instanceof Varenyaya_FavouritesFragment_VV);
    }

    @Test
    public void aListPageWithoutItsContentBlockLeavesOnlyThatCarouselEmpty() throws Exception {
        // A first full launch fills AdConfig from the config.
        host.home();
        // Set after that launch so it is not overwritten; by the assertion below, this page leaves
        // the airing carousel empty.
        AdConfig.aniPlus1 = AppHost.base() + "embed/";
        // Cleared so that home below is the fragment the new activity creates, not the previous
        // one.
        Varenyaya_HomeFragment_VV.instance = null;
        // Starts the main activity directly, skipping the launcher, so the config is not read
        // again and the changed address stands.
        host.start(new Intent(host.app, Varenyaya_MainActivity_VV.class));
        Varenyaya_HomeFragment_VV home = Varenyaya_HomeFragment_VV.instance;
        // Waits for all three loads to report done, whatever they found, since waiting for cells
        // as home() does would never end here.
        host.until(() -> home.dubbedLoaded && home.subbedLoaded && home.popularLoaded);
        assertTrue(host.cells(R.id.airingCarousel).isEmpty());
    }

    @Test
    public void searchListsTheMatchesAndClosingItReturnsHome() throws Exception {
        Varenyaya_MainActivity_VV main = host.home();
        // Pressing the search action swaps SearchFragment into the nav host.
        main.findViewById(R.id.action_search).performClick();
        host.step();
        assertTrue(shown(main) instanceof SearchFragment);
        ((SearchView) main.findViewById(R.id.search_bar).getParent()).setQuery("moon", true);
        // The list gets its adapter only once the query's results arrive.
        ListView results = main.findViewById(R.id.animeSearchList);
        host.until(() -> results.getAdapter() != null);
        // Of the site's anime, only "Moonlit Courier" matches "moon".
        assertEquals(1, results.getAdapter().getCount());
        host.step();
        // Tapping the match opens its description with that anime as AppState.selectedAnime.
        shadowOf(results).performItemClick(0);
        host.until(() -> host.current() instanceof Varenyaya_AnimeDescriptionActivity_VV);
        assertEquals("Moonlit Courier", AppState.selectedAnime.title);

        // Collapsing the search action view must put the same home fragment back.
        main.getSupportActionBar().collapseActionView();
        host.step();
        assertSame(Varenyaya_HomeFragment_VV.instance, shown(main));
    }
}
