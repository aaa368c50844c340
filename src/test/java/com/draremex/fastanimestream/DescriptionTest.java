package com.draremex.fastanimestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Jobs 10, 11 and 12: the description, its episodes, the episode player and the favourites. */
@RunWith(RobolectricTestRunner.class)
public class DescriptionTest {
    AppHost host;
    String url;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        url = AppHost.base() + "anime/steel-harbor";
    }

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
        host.until(() -> overview.length() > 0 && episodes.getAdapter() != null && description.googleAdView != null);
        assertEquals("A dock worker finds a sleeping giant robot under the harbor.", overview.getText().toString());
        assertEquals(3, episodes.getAdapter().getCount());
        assertEquals("Episode 1", episodes.getAdapter().getItem(0));

        AppState.recentChanged = false;
        host.step();
        shadowOf(episodes).performItemClick(1);
        assertTrue(AppState.recentChanged);
        assertTrue(host.app.getSharedPreferences("watched", 0).getString("Steel Harbor", "").contains("\"url\":\"" + url + "\""));
        host.until(() -> host.current() instanceof Varenyaya_EpisodePlayingActivity_VV);
        Varenyaya_EpisodePlayingActivity_VV playing = (Varenyaya_EpisodePlayingActivity_VV) host.current();
        host.until(() -> shadowOf(playing.webView).getLastLoadedUrl() != null);
        assertEquals("https://" + AppHost.base().substring(7) + "embed/steel-harbor-episode-2", shadowOf(playing.webView).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, playing.getRequestedOrientation());
    }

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

    void tapFavourite(GridView grid, String title, String expectedUrl) throws Exception {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.favAnimeTitle)).getText().equals(title)) {
                shadowOf(grid).performItemClick(i);
            }
        }
        host.until(() -> host.current() instanceof Varenyaya_AnimeDescriptionActivity_VV);
        assertEquals(expectedUrl, AppState.selectedAnime.url);
    }

    @Test
    public void aFavouriteOpensTheFirstSearchResultOrTheOneAfterADub() throws Exception {
        host.app.getSharedPreferences("preferences", 0).edit().putString(url, "Steel Harbor")
                .putString(AppHost.base() + "anime/moonlit-courier", "Moonlit Courier").commit();
        Varenyaya_MainActivity_VV main = host.home();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_favourites);
        host.step();
        GridView grid = main.findViewById(R.id.animeFavGridView);
        assertEquals(2, grid.getAdapter().getCount());

        tapFavourite(grid, "Steel Harbor", url);
        host.activities.remove(host.current());
        tapFavourite(grid, "Moonlit Courier", AppHost.base() + "anime/moonlit-courier");
    }
}
