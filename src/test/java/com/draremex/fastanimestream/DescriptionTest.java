/*
 * Robolectric tests that drive the anime description screen, its episode list, the episode player
 * and the favourites grid through an AppHost. The host starts activities, keeps them in its
 * activities list and waits on conditions with until. Most tests reach the description by tapping
 * the first trending cell on the home screen, which the assertions show is Steel Harbor at url.
 * What a tap changes is checked in AppState's static fields, in the "preferences" and "watched"
 * SharedPreferences and in the latest ShadowToast.
 */
package com.draremex.fastanimestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_AnimeDescriptionActivity_VV;
import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_EpisodePlayingActivity_VV;
import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_MainActivity_VV;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stream.anime.app.core.AppState;
import stream.anime.app.core.model.Episode;

/** The description, its episodes, the episode player and the favourites. */
@RunWith(RobolectricTestRunner.class)
public class DescriptionTest {
    /**
     * Created fresh for each test in setUp, so no activities or waits carry over between tests.
     */
    AppHost host;
    String url;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Steel Harbor's page address on the host's base URL; favourites are stored under this
        // key, which showsTheFavourite and the favourites test rely on.
        url = AppHost.base() + "anime/steel-harbor";
    }

    /**
     * Opens the home screen and taps the first trending cell, then waits for the description to
     * become the current activity and returns it.
     */
    Varenyaya_AnimeDescriptionActivity_VV describeSteelHarbor() throws Exception {
        host.home();
        host.cells(R.id.trendingCarousel).get(0).performClick();
        host.until(() -> host.current() instanceof Varenyaya_AnimeDescriptionActivity_VV);
        return (Varenyaya_AnimeDescriptionActivity_VV) host.current();
    }

    @Test
    public void theTabsShowTheOverviewAndTheEpisodesAndATapPlaysOne() throws Exception {
        Varenyaya_AnimeDescriptionActivity_VV description = describeSteelHarbor();
        TextView overview = description.findViewById(R.id.overviewText);
        ListView episodes = description.findViewById(R.id.episodesList);
        // The overview text, the episode adapter and the Google banner all arrive after the screen
        // opens, so the checks wait until all three are there.
        host.until(() -> overview.length() > 0 && episodes.getAdapter() != null && description.googleAdView != null);
        assertEquals("A dock worker finds a sleeping giant robot under the harbor.", overview.getText().toString());
        assertEquals(3, episodes.getAdapter().getCount());
        assertEquals("Episode 1", episodes.getAdapter().getItem(0));

        // The flag is static and keeps its value across calls, so it is cleared first; only then
        // does the assertion after the click prove that this click set it.
        AppState.recentChanged = false;
        host.step();
        shadowOf(episodes).performItemClick(1);
        assertTrue(AppState.recentChanged);
        // The watched entry is keyed by the anime title, and its JSON value must hold the
        // description's URL.
        assertTrue(host.app.getSharedPreferences("watched", 0).getString("Steel Harbor", "").contains("\"url\":\"" + url + "\""));
        host.until(() -> host.current() instanceof Varenyaya_EpisodePlayingActivity_VV);
        Varenyaya_EpisodePlayingActivity_VV playing = (Varenyaya_EpisodePlayingActivity_VV) host.current();
        host.until(() -> shadowOf(playing.webView).getLastLoadedUrl() != null);
        assertEquals("https://" + AppHost.base().substring(7) + "embed/steel-harbor-episode-2", shadowOf(playing.webView).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, playing.getRequestedOrientation());
    }

    @Test
    public void anEpisodePageThatCannotBeFetchedClosesThePlayerWithAMessage() throws Exception {
        // The episode points at a path the server has no page for, so the fetch fails.
        AppState.currentEpisode = new Episode("Episode 9", AppHost.base() + "missing");
        Varenyaya_EpisodePlayingActivity_VV playing = (Varenyaya_EpisodePlayingActivity_VV) host.start(new Intent(host.app, Varenyaya_EpisodePlayingActivity_VV.class));
        host.until(playing::isFinishing);
        assertEquals("The episode could not be loaded.", ShadowToast.getTextOfLatestToast());
        // After the failure no page reaches the WebView.
        assertNull(shadowOf(playing.webView).getLastLoadedUrl());
    }

    @Test
    public void withNoAnimeSelectedTheDescriptionOpensAndItsButtonDoesNothing() throws Exception {
        host.home();
        // Cleared after home has opened, so the description starts with no selected anime.
        AppState.selectedAnime = null;
        Varenyaya_AnimeDescriptionActivity_VV description = (Varenyaya_AnimeDescriptionActivity_VV) host.start(new Intent(host.app, Varenyaya_AnimeDescriptionActivity_VV.class));
        host.settle();
        showsTheFavourite(description, false, R.drawable.varenyaya_add_foreground, R.color.greenPlues);
        description.findViewById(R.id.addToFavouriteButton).performClick();
        // An empty "preferences" file shows that the click stored no favourite.
        assertTrue(host.app.getSharedPreferences("preferences", 0).getAll().isEmpty());
    }

    /**
     * Checks that three things agree: the stored entry (title under url, or nothing), the button's
     * icon resource and its background tint.
     */
    void showsTheFavourite(Varenyaya_AnimeDescriptionActivity_VV description, boolean stored, int icon, int tint) {
        FloatingActionButton fab = description.findViewById(R.id.addToFavouriteButton);
        SharedPreferences favourites = host.app.getSharedPreferences("preferences", 0);
        assertEquals(stored ? "Steel Harbor" : null, favourites.getString(url, null));
        assertEquals(icon, shadowOf(fab.getDrawable()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(description, tint), fab.getSupportBackgroundTintList().getDefaultColor());
    }

    @Test
    public void theFavouriteButtonAddsAndRemovesTheAnime() throws Exception {
        Varenyaya_AnimeDescriptionActivity_VV description = describeSteelHarbor();
        showsTheFavourite(description, false, R.drawable.varenyaya_add_foreground, R.color.greenPlues);
        description.findViewById(R.id.addToFavouriteButton).performClick();
        showsTheFavourite(description, true, R.drawable.varenyaya_remove_button_foreground, R.color.redPlues);
        assertEquals("Added to Favourites!", ShadowToast.getTextOfLatestToast());
        description.findViewById(R.id.addToFavouriteButton).performClick();
        showsTheFavourite(description, false, R.drawable.varenyaya_add_foreground, R.color.greenPlues);
        assertEquals("Removed from Favourites!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Walks the grid's child views rather than its adapter, so only cells that are laid out can be
     * found. The child index is used as the click position, which matches while the grid shows its
     * first cell at the top. A title that is not there clicks nothing.
     */
    static void tap(GridView grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.favAnimeTitle)).getText().equals(title)) {
                shadowOf(grid).performItemClick(i);
            }
        }
    }

    /**
     * Taps a favourite, waits for a description screen, then checks which address the app selected
     * for it.
     */
    void tapFavourite(GridView grid, String title, String expectedUrl) throws Exception {
        tap(grid, title);
        host.until(() -> host.current() instanceof Varenyaya_AnimeDescriptionActivity_VV);
        assertEquals(expectedUrl, AppState.selectedAnime.url);
    }

    @Test
    public void aFavouriteOpensTheFirstSearchResultOrTheOneAfterADubOrSaysItIsGone() throws Exception {
        // Three favourites, keyed by URL with the title as value; commit writes them at once,
        // before the grid is built.
        host.app.getSharedPreferences("preferences", 0).edit().putString(url, "Steel Harbor")
                .putString(AppHost.base() + "anime/moonlit-courier", "Moonlit Courier")
                .putString(AppHost.base() + "anime/lost-signal", "Lost Signal").commit();
        Varenyaya_MainActivity_VV main = host.home();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_favourites);
        // Lets the switch to the favourites tab finish before the grid is read.
        host.step();
        GridView grid = main.findViewById(R.id.animeFavGridView);
        assertEquals(3, grid.getAdapter().getCount());

        tapFavourite(grid, "Steel Harbor", url);
        // Dropped from the host's list so that the next wait sees a new description and not this
        // one.
        host.activities.remove(host.current());
        tapFavourite(grid, "Moonlit Courier", AppHost.base() + "anime/moonlit-courier");
        host.activities.remove(host.current());

        // No description opens for Lost Signal: the toast names it, and once things settle the
        // main screen is still current.
        tap(grid, "Lost Signal");
        host.until(() -> "\"Lost Signal\" was not found.".equals(ShadowToast.getTextOfLatestToast()));
        host.settle();
        assertSame(main, host.current());
    }
}
