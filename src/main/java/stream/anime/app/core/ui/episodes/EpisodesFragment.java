/*
 * Lists the episode links of AppState.selectedAnime. onCreateView starts EpisodesLoadTask, which
 * fetches and parses the page with Jsoup off the main thread and collects each ".episodes a[href]"
 * link. onPostExecute appends them to episodes and binds their titles in the same order, so row n
 * is episodes index n. A tap stores that episode in AppState.currentEpisode, saves the anime as
 * JSON in the "watched" preferences, sets recentChanged and opens
 * Varenyaya_EpisodePlayingActivity_VV.
 */
package stream.anime.app.core.ui.episodes;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.draremex.fastanimestream.R;
import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_EpisodePlayingActivity_VV;
import com.google.gson.Gson;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;

import stream.anime.app.core.AppState;
import stream.anime.app.core.model.Episode;

/**
 * The Episodes tab: the episode links of the selected anime's page. A tap records the anime as
 * recently watched, in the "watched" store under its title, and plays the episode.
 */
public class EpisodesFragment extends Fragment {
    public ListView episodesList;
    /**
     * Shared by the task, which fills it, and the click handler, which indexes it by row position.
     */
    public final ArrayList<Episode> episodes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.varenyaya_fragment_episodes, container, false);
        episodesList = view.findViewById(R.id.episodesList);
        episodesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                AppState.currentEpisode = episodes.get(position);
                // Keyed by title, so watching again overwrites the earlier record instead of
                // adding one, and two anime with the same title share a single entry. Gson leaves
                // out the transient image; apply writes in the background.
                requireContext().getSharedPreferences("watched", Context.MODE_PRIVATE).edit()
                        .putString(AppState.selectedAnime.title, new Gson().toJson(AppState.selectedAnime))
                        .apply();
                AppState.recentChanged = true;
                startActivity(new Intent(getActivity(), Varenyaya_EpisodePlayingActivity_VV.class));
            }
        });
        // With no anime selected nothing is loaded and the list stays empty.
        if (AppState.selectedAnime != null) {
            new EpisodesLoadTask().execute(AppState.selectedAnime.url);
        }
        return view;
    }

    public class EpisodesLoadTask extends AsyncTask<String, Void, ArrayList<Episode>> {
        @Override
        public ArrayList<Episode> doInBackground(String... urls) {
            ArrayList<Episode> found = new ArrayList<>();
            try {
                // Only the first url is fetched. The href is taken as written, so a relative link
                // stays relative in Episode.url.
                for (Element link : Jsoup.connect(urls[0]).get().select(".episodes a[href]")) {
                    found.add(new Episode(link.text(), link.attr("href")));
                }
            } catch (IOException e) {
                // An IOException comes from the fetch before any link is read, so the task returns
                // the empty list and the screen shows no episodes and no message.
                e.printStackTrace();
            }
            return found;
        }

        @Override
        public void onPostExecute(ArrayList<Episode> found) {
            // This appends to what is already there, so earlier entries remain if the task runs
            // again on the same fragment.
            episodes.addAll(found);
            ArrayList<String> titles = new ArrayList<>();
            for (Episode episode : episodes) {
                titles.add(episode.title);
            }
            // simple_list_item_1 shows each title as one line of text.
            episodesList.setAdapter(new ArrayAdapter<>(episodesList.getContext(), android.R.layout.simple_list_item_1, titles));
        }
    }
}
