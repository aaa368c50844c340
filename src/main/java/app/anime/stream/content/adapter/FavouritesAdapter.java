/*
 * Feeds a grid from a snapshot of a key-to-title map: the entries are copied into a list once,
 * which fixes each position, and every cell shows its entry's value as text.
 */
package app.anime.stream.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.fastanimestream.R;

import java.util.ArrayList;
import java.util.Map;

/** The favourites grid: a cell with the title of each stored favourite (url -> title). */
public class FavouritesAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final ArrayList<Map.Entry<String, ?>> favourites;

    public FavouritesAdapter(Context context, Map<String, ?> favourites) {
        this.inflater = LayoutInflater.from(context);
        // Entries added to or removed from the map after construction are not seen, so a refreshed
        // grid needs a new adapter; the order is the map's iteration order.
        this.favourites = new ArrayList<>(favourites.entrySet());
    }

    @Override
    public int getCount() {
        return favourites.size();
    }

    @Override
    public Object getItem(int position) {
        return favourites.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different entry once a new snapshot is
        // made.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when the grid offers one; attachToRoot false leaves attaching
        // to the grid. String.valueOf on the next line shows a null value as the text "null"
        // rather than failing.
        View cell = convertView != null ? convertView : inflater.inflate(R.layout.varenyaya_favourite_item, parent, false);
        ((TextView) cell.findViewById(R.id.favAnimeTitle)).setText(String.valueOf(favourites.get(position).getValue()));
        return cell;
    }
}
