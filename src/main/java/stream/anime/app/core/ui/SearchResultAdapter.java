/*
 * Renders AnimeEntry rows, each with its bitmap and title, straight from the caller's list.
 * Because there is no copy, the caller's changes show up only after notifyDataSetChanged is called
 * on this adapter.
 */
package stream.anime.app.core.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.fastanimestream.R;

import java.util.ArrayList;

import app.anime.stream.content.model.AnimeEntry;

/** Search results: a row with the picture and the title of each anime. */
public class SearchResultAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final ArrayList<AnimeEntry> results;

    public SearchResultAdapter(Context context, ArrayList<AnimeEntry> results) {
        this.inflater = LayoutInflater.from(context);
        // The very list object the caller passed, not a copy.
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when given; otherwise one is inflated without being attached to
        // the parent.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.varenyaya_search_result_item, parent, false);
        // image is transient and can be null, for example after JSON round-trips, and
        // setImageBitmap(null) leaves the picture empty.
        AnimeEntry anime = results.get(position);
        ((ImageView) row.findViewById(R.id.searchResultImage)).setImageBitmap(anime.image);
        ((TextView) row.findViewById(R.id.searchResultTitle)).setText(anime.title);
        return row;
    }
}
