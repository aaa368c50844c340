package stream.anime.app.core.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.draremex.fastanimestream.R;

/** Holds the search results list, which the home screen's SearchTask fills. */
public class SearchFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.varenyaya_fragment_search, container, false);
    }
}
