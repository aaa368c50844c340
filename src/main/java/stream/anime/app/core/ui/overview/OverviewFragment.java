/*
 * Fills the Overview tab with the text of the first ".entry-content" element on
 * AppState.selectedAnime's page. onCreateView starts OverviewLoadTask, whose background step
 * fetches and parses the page with Jsoup and whose main-thread step puts the text on screen.
 */
package stream.anime.app.core.ui.overview;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draremex.fastanimestream.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;

import stream.anime.app.core.AppState;

/** The Overview tab: the synopsis from the selected anime's page. */
public class OverviewFragment extends Fragment {
    public TextView overviewText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.varenyaya_fragment_overview, container, false);
        overviewText = view.findViewById(R.id.overviewText);
        // With no anime selected nothing loads and the text stays as the layout sets it.
        if (AppState.selectedAnime != null) {
            new OverviewLoadTask().execute(AppState.selectedAnime.url);
        }
        return view;
    }

    public class OverviewLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... urls) {
            try {
                Element content = Jsoup.connect(urls[0]).get().selectFirst(".entry-content");
                // Gives null when the page has no such block.
                return content == null ? null : content.text();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed fetch also gives null, so the two cases look alike on screen.
                return null;
            }
        }

        @Override
        public void onPostExecute(String synopsis) {
            // TextView shows null as empty text, so the tab is left blank rather than failing.
            overviewText.setText(synopsis);
        }
    }
}
