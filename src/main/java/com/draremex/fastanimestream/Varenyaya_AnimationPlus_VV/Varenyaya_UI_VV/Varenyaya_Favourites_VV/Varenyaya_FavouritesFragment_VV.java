/*
 * Shows the saved favourites in a grid and, when a cell is tapped, searches for that title and
 * opens the description screen for a matching result. onCreateView fills the grid from the
 * "preferences" shared-preferences map and attaches a click listener that starts a
 * FavouriteLoadTask with the tapped cell's title text. The task shows a loading dialog, fetches a
 * URL made of AdConfig.aniPlusSearch plus the URL-encoded title, parses the JSON body into a
 * SearchResponse and scrapes its html field with Jsoup into SearchResult items. onPostExecute
 * dismisses the dialog, then either shows a not-found toast or stores one result in
 * AppState.selectedAnime and starts the description activity.
 */
package com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_UI_VV.Varenyaya_Favourites_VV;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.draremex.fastanimestream.R;
import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_AnimeDescriptionActivity_VV;
import com.google.gson.Gson;

import app.startup.splash.helpers.AdConfig;
import app.anime.stream.content.adapter.FavouritesAdapter;
import app.anime.stream.content.model.SearchResponse;
import app.anime.stream.content.model.SearchResult;
import stream.anime.app.core.AppState;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;

public class Varenyaya_FavouritesFragment_VV extends Fragment {

    /**
     * Created anew by each FavouriteLoadTask constructor; every task's callbacks read this shared
     * field rather than a dialog of their own.
     */
    public Dialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.varenyaya_fragment_favourites, container, false);
        GridView gridView = v.findViewById(R.id.animeFavGridView);
        // The adapter receives the whole key/value map of the "preferences" file.
        gridView.setAdapter(new FavouritesAdapter(getContext(),
                getActivity().getApplicationContext().getSharedPreferences("preferences", Context.MODE_PRIVATE).getAll()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title comes from the tapped cell's favAnimeTitle view, not from the
                // adapter's data, so the search uses exactly the text shown on screen. The
                // constructor does not keep the application context it is given.
                new FavouriteLoadTask(getActivity().getApplicationContext(),
                        ((TextView) view.findViewById(R.id.favAnimeTitle)).getText().toString(), getActivity())
                        .execute();
            }
        });
        return v;
    }

    /**
     * Fields written in doInBackground on the worker thread are read in onPostExecute on the UI
     * thread once the background work has returned.
     */
    public class FavouriteLoadTask extends AsyncTask {

        /**
         * Starts empty and only doInBackground appends to it; onPostExecute treats an empty list
         * as a failed search.
         */
        public ArrayList<SearchResult> animeList;
        public String animeName;
        public String responseText;
        public SearchResponse anime;

        public FavouriteLoadTask(Context applicationContext, String animeName, Activity activity) {
            this.animeName = animeName;
            // Built from the activity, not the application context, because a dialog needs an
            // activity window to show.
            loadingDialog = new Dialog(activity);
            animeList = new ArrayList<>();
        }

        @Override
        public void onCancelled() {
            // Without this dismiss, a cancelled task would leave the dialog on screen, since
            // onPostExecute does not run after cancellation.
            loadingDialog.dismiss();
            Log.d("Varenyaya_MainActivity_VV", "Cancelling Search Thread");
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground starts, so the dialog is visible for the
            // whole network request.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setTitle(null);
            loadingDialog.setContentView(R.layout.varenyaya_search_dialog_loading);
            Log.d("Varenyaya_MainActivity_VV", "Starting Search Thread");
            loadingDialog.show();
        }


        @Override
        public Object doInBackground(Object[] objArr) {
            HttpURLConnection connection;
            BufferedReader reader;
            try {
                // URLEncoder uses form encoding, so a title such as "A B" becomes "A+B" before it
                // is appended to the base URL.
                URL url = new URL(AdConfig.aniPlusSearch + URLEncoder.encode(animeName, "UTF-8"));
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            }
            try {
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    String readLine = reader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // readLine strips line terminators, so a newline is added back; Gson ignores
                    // that whitespace between JSON tokens.
                    stringBuffer.append(readLine + "\n");
                    Log.d("Response: ", "> " + readLine);
                }

                responseText = stringBuffer.toString();
                anime = new Gson().fromJson(responseText, SearchResponse.class);
                // Gson returns null for an empty body. This turns that into a
                // NullPointerException, which the handler below catches, as it does any failure
                // while reading, and which closes the connection.
                Objects.requireNonNull(anime);

                // Each element with class item becomes one result. A missing .name or .thumb child
                // yields empty strings rather than an exception.
                for (Element elm : Jsoup.parse(anime.html).select(".item")) {
                    SearchResult result = new SearchResult();
                    result.title = elm.select(".name").text();

                    String imgUri = elm.select(".thumb").attr("src");
                    result.url = elm.select(".name").attr("href");
                    result.imageUrl = imgUri;

                    animeList.add(result);
                }

                // On the success path the connection is closed here, before the reader.
                connection.disconnect();
                try {
                    reader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e3) {
                // Results appended before the failure stay in animeList, so onPostExecute can
                // still open one of them.
                e3.printStackTrace();
                try {
                    connection.disconnect();
                    reader.close();
                } catch (Throwable th) {
                    // Retry the cleanup once before reporting the failure
                    try {
                        connection.disconnect();
                        try {
                            reader.close();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                        return null;
                    }
                    th.printStackTrace();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // The return value is unused; onPostExecute reads animeList instead.
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            // Uses the first result, or the second when the first title contains "(Dub)" and at
            // least two results exist. For example, ["X (Dub)", "X"] picks index 1. A failed
            // search or one with no results only says so.
            if (animeList.isEmpty()) {
                loadingDialog.dismiss();
                Toast.makeText(loadingDialog.getContext(), "\"" + animeName + "\" was not found.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Index of the chosen result, used both for logging and for AppState.selectedAnime.
            int counter = 0;
            String title = animeList.get(counter).title;
            if (title.contains("(Dub)") && animeList.size() > 1) {
                counter = 1;
                title = animeList.get(counter).title;
            }
            Log.d("Clicked", "Going to go for: " + title);
            loadingDialog.dismiss();
            Intent intent = new Intent(getActivity(), Varenyaya_AnimeDescriptionActivity_VV.class);
            AppState.selectedAnime = animeList.get(counter);
            startActivity(intent);
        }
    }
}
