/*
 * Builds the home screen from three scraped listings and a recently-watched carousel.
 * onViewCreated clears the three lists and starts TrendingLoadTask (subbed page), AiringLoadTask
 * (dubbed page) and PopularLoadTask (ongoing page). Each task scrapes rows with id headerDIV_3
 * from the first entry-content block, downloads every thumbnail synchronously with Picasso, then
 * in onPostExecute binds its list to a CarouselView, sets its own loaded flag and dismisses
 * loadingDialog once the other two flags are set. showRecentlyWatched reads the "watched"
 * preferences and runs only when history exists and AppState.recentChanged is true, which it then
 * clears. Tapping any cell stores its entry in AppState.selectedAnime and opens the description
 * activity.
 */
package com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_UI_VV.Varenyaya_Home_VV;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.draremex.fastanimestream.R;
import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_AnimeDescriptionActivity_VV;
import com.google.gson.Gson;
import com.jama.carouselview.CarouselView;
import com.jama.carouselview.CarouselViewListener;
import com.jama.carouselview.enums.IndicatorAnimationType;

import app.anime.stream.content.model.AnimeEntry;
import app.startup.splash.helpers.AdConfig;
import stream.anime.app.core.AppState;
import com.squareup.picasso.Picasso;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class Varenyaya_HomeFragment_VV extends Fragment {

    /**
     * Both views are looked up from the activity in showRecentlyWatched, not from this fragment's
     * own view.
     */
    public CarouselView recentCarousel;
    public ConstraintLayout recentLayout;
    public Dialog loadingDialog;

    /**
     * The three flags are each set to true by one task on the UI thread; the shown code never
     * resets them to false.
     */
    public boolean dubbedLoaded = false;
    public boolean popularLoaded = false;
    public boolean subbedLoaded = false;


    /**
     * Filled by AiringLoadTask from the dubbed page, on the task's worker thread.
     */
    public ArrayList<AnimeEntry> airingList = new ArrayList<>();
    public ArrayList<AnimeEntry> trendingList = new ArrayList<>();
    public ArrayList<AnimeEntry> popularList = new ArrayList<>();

    /**
     * Set once the "watched" preferences hold any entry; nothing in the shown code sets it back to
     * false.
     */
    public boolean hasWatchedHistory = false;

    public static Varenyaya_HomeFragment_VV instance;


    public void showRecentlyWatched() {
        // Copies the entry set into a list so positions can be indexed; the order is whatever the
        // preferences map yields, not the order of watching.
        ArrayList<Map.Entry<String, ?>> entries = new ArrayList<>(getActivity().getSharedPreferences("watched", Context.MODE_PRIVATE).getAll().entrySet());
        Log.d("Entry", "Entry: " + entries.toString());

        // requireActivity throws if the fragment is detached, and both ids must exist in the
        // activity's layout.
        recentLayout = requireActivity().findViewById(R.id.recentWatchedLayout);
        recentCarousel = requireActivity().findViewById(R.id.recentlyWatchedCarousel);
        recentLayout.setVisibility(View.VISIBLE);
        recentCarousel.k = true;
        // One cell per watched entry: three saved titles give positions 0 to 2 in onBindView.
        recentCarousel.setSize(entries.size());
        recentCarousel.setResource(R.layout.varenyaya_trending_carousel_item_home);
        recentCarousel.setAutoPlay(false);
        recentCarousel.setSpacing(20);
        recentCarousel.setIndicatorAnimationType(IndicatorAnimationType.SCALE_DOWN);
        recentCarousel.setCarouselViewListener(new CarouselViewListener() {

            @Override
            public void onBindView(final View view, final int position) {
                ((TextView) view.findViewById(R.id.trendingTitle)).setText(entries.get(position).getKey());
                AnimeEntry al = new Gson().fromJson((String) entries.get(position).getValue(), AnimeEntry.class);
                // Only url, title and imageUrl are copied. image is filled later by the thread
                // below.
                final AnimeEntry anime = new AnimeEntry();
                anime.url = al.url;
                anime.title = al.title;
                anime.imageUrl = al.imageUrl;
                // anime.image is filled on a separate thread, so it can still be null when the
                // cell is clicked. The thread takes the cell's context, which stays when the user
                // leaves the home.
                Thread th = new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Picasso's get() blocks, which is why it runs on its own thread
                            // rather than inside onBindView.
                            anime.image = Picasso.with(view.getContext()).load(anime.imageUrl).get();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                };

                th.start();
                // The visible thumbnail is loaded separately and asynchronously into the
                // ImageView, independent of the bitmap the thread fetches.
                Picasso.with(getContext()).load(anime.imageUrl).into((ImageView) view.findViewById(R.id.trendingImage), null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The entry handed on may still have a null image if the background
                        // download has not finished.
                        AppState.selectedAnime = anime;
                        startActivity(new Intent(getActivity(), Varenyaya_AnimeDescriptionActivity_VV.class));
                    }
                });
            }
        });
        recentCarousel.show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.varenyaya_fragment_home, container, false);
        // One dialog per created view; the three load tasks and onResume all share it.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setTitle(null);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(R.layout.varenyaya_search_dialog_loading);
        // A dim amount of 1.0 fully darkens the content behind the dialog.
        loadingDialog.getWindow().getAttributes().dimAmount = 1.0f;
        if (getActivity().getSharedPreferences("watched", Context.MODE_PRIVATE).getAll().size() > 0) {
            hasWatchedHistory = true;
        }
        return view;
    }

    @Override
    public void onResume() {
        // Checked again here because history may have been saved after the view was created, for
        // example after returning from another screen.
        if (getActivity().getSharedPreferences("watched", Context.MODE_PRIVATE).getAll().size() > 0) {
            hasWatchedHistory = true;
        }
        if (hasWatchedHistory && AppState.recentChanged) {
            // showRecentlyWatched runs synchronously between this show and the dismiss, all on the
            // UI thread.
            loadingDialog.show();
            showRecentlyWatched();
            AppState.recentChanged = false;
            loadingDialog.dismiss();
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The three tasks may finish in any order. Each sets its own flag, and whichever finishes
        // last dismisses loadingDialog. A new view starts from empty lists, as the tasks only append.
        airingList.clear();
        trendingList.clear();
        popularList.clear();
        new TrendingLoadTask().execute();
        new Varenyaya_HomeFragment_VV.AiringLoadTask().execute();
        new Varenyaya_HomeFragment_VV.PopularLoadTask().execute();
        // onViewCreated runs before onResume, so clearing recentChanged here stops the following
        // onResume from rebuilding the same carousel.
        if (hasWatchedHistory && AppState.recentChanged) {
            showRecentlyWatched();
            AppState.recentChanged = false;
        }
        super.onViewCreated(view, savedInstanceState);
    }


    public class AiringLoadTask extends AsyncTask {
        /**
         * Holds the raw scraped rows; only assigned, while the carousel reads airingList.
         */
        public Elements animeList;
        // Taken when the task starts, as the fragment has no context once the user leaves it.
        public Context context = getContext();

        @Override
        public Object doInBackground(Object[] objArr) {
            try {
                // Jsoup's get() blocks on the network; if the page has no entry-content element,
                // get(0) throws IndexOutOfBoundsException, which the handler below catches.
                Elements elements = Jsoup.connect(AdConfig.aniPlus1 + "lang/dubbed/").get().getElementsByClass("entry-content");
                Elements rows = elements.get(0).getElementsByAttributeValue("id", "headerDIV_3");
                this.animeList = rows;

                for (int i = 0; i < rows.size(); i++) {
                    Element row = rows.get(i);
                    // Get the name, link and image of each anime from the tags
                    String name = row.getElementsByTag("img").first().attr("alt");
                    String uri = row.getElementsByTag("a").first().attr("href");
                    String imgUri = row.getElementsByTag("img").first().attr("src");
                    try {
                        // A failed thumbnail download drops only that row; the other rows are
                        // still added.
                        airingList.add(new AnimeEntry(name, Picasso.with(context).load(imgUri).get(), uri, imgUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException | IndexOutOfBoundsException e2) {
                // A page without the content block leaves this list empty.
                e2.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {

            // A fragment the user has left has no activity and no carousel to fill.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CarouselView airingCarousel = getActivity().findViewById(R.id.airingCarousel);
                    // The cell count follows the list, so a failed scrape gives an empty carousel.
                    airingCarousel.setSize(airingList.size());
                    airingCarousel.setResource(R.layout.varenyaya_trending_carousel_item_home);
                    airingCarousel.setAutoPlay(false);
                    airingCarousel.setSpacing(20);
                    airingCarousel.setIndicatorAnimationType(IndicatorAnimationType.SCALE_DOWN);
                    airingCarousel.setCarouselViewListener(new CarouselViewListener() {
                        @Override
                        public void onBindView(View view, final int i) {
                            ((ImageView) view.findViewById(R.id.trendingImage)).setImageBitmap(airingList.get(i).image);
                            ((TextView) view.findViewById(R.id.trendingTitle)).setText(airingList.get(i).title.replaceAll("\"", ""));
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // i is final, so each click listener keeps the index of the
                                    // cell it was bound to.
                                    AppState.selectedAnime = airingList.get(i);
                                    startActivity(new Intent(getActivity(), Varenyaya_AnimeDescriptionActivity_VV.class));
                                }
                            });
                        }
                    });
                    airingCarousel.show();
                    dubbedLoaded = true;
                    // Whichever of the three tasks finishes last sees the other two flags set and
                    // dismisses the dialog.
                    if (subbedLoaded && popularLoaded) loadingDialog.dismiss();
                }
            });
        }
    }

    public class TrendingLoadTask extends AsyncTask {
        public Elements animeList;
        public Context context = getContext();

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before the background work and hides any dialog that is still
            // showing.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            try {
                // Same scraping steps as AiringLoadTask, but reads the subbed page and fills
                // trendingList.
                Elements elements = Jsoup.connect(AdConfig.aniPlus1 + "lang/subbed/").get().getElementsByClass("entry-content");
                Elements rows = elements.get(0).getElementsByAttributeValue("id", "headerDIV_3");
                this.animeList = rows;

                for (int i = 0; i < rows.size(); i++) {
                    Element row = rows.get(i);
                    // Get the name, link and image of each anime from the tags
                    String name = row.getElementsByTag("img").first().attr("alt");
                    String uri = row.getElementsByTag("a").first().attr("href");
                    String imgUri = row.getElementsByTag("img").first().attr("src");
                    try {
                        trendingList.add(new AnimeEntry(name, Picasso.with(context).load(imgUri).get(), uri, imgUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException | IndexOutOfBoundsException e2) {
                e2.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // requireActivity cannot throw here because the null check above ran just
                    // before, in the same UI-thread pass.
                    CarouselView trendingCarousel = requireActivity().findViewById(R.id.trendingCarousel);
                    trendingCarousel.setSize(trendingList.size());
                    trendingCarousel.setResource(R.layout.varenyaya_trending_carousel_item_home);
                    trendingCarousel.setAutoPlay(false);
                    trendingCarousel.setSpacing(20);
                    trendingCarousel.setIndicatorAnimationType(IndicatorAnimationType.SCALE_DOWN);
                    trendingCarousel.setCarouselViewListener(new CarouselViewListener() {
                        @Override
                        public void onBindView(View view, final int i) {
                            ((ImageView) view.findViewById(R.id.trendingImage)).setImageBitmap(trendingList.get(i).image);
                            ((TextView) view.findViewById(R.id.trendingTitle)).setText(trendingList.get(i).title.replaceAll("\"", ""));
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppState.selectedAnime = trendingList.get(i);
                                    startActivity(new Intent(getActivity(), Varenyaya_AnimeDescriptionActivity_VV.class));
                                }
                            });
                        }
                    });
                    trendingCarousel.show();
                    // This task marks subbedLoaded, so the dialog is dismissed once both dubbed
                    // and popular have also finished.
                    subbedLoaded = true;
                    if (dubbedLoaded && popularLoaded) loadingDialog.dismiss();
                }
            });

        }
    }

    public class PopularLoadTask extends AsyncTask {
        public Elements animeList;
        public Context context = getContext();

        @Override
        public Object doInBackground(Object[] objArr) {
            try {
                // Same scraping steps again, reading the ongoing page into popularList.
                Elements elements = Jsoup.connect(AdConfig.aniPlus1 + "status/ongoing/").get().getElementsByClass("entry-content");
                Elements rows = elements.get(0).getElementsByAttributeValue("id", "headerDIV_3");
                this.animeList = rows;

                for (int i = 0; i < rows.size(); i++) {
                    Element row = rows.get(i);
                    // Get the name, link and image of each anime from the tags
                    String name = row.getElementsByTag("img").first().attr("alt");
                    String uri = row.getElementsByTag("a").first().attr("href");
                    String imgUri = row.getElementsByTag("img").first().attr("src");
                    try {
                        popularList.add(new AnimeEntry(name, Picasso.with(context).load(imgUri).get(), uri, imgUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException | IndexOutOfBoundsException e2) {
                e2.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CarouselView popularCarousel = getActivity().findViewById(R.id.popularCarousel);
                    popularCarousel.setSize(popularList.size());
                    popularCarousel.setResource(R.layout.varenyaya_trending_carousel_item_home);
                    popularCarousel.setAutoPlay(false);
                    popularCarousel.setSpacing(20);
                    popularCarousel.setIndicatorAnimationType(IndicatorAnimationType.SCALE_DOWN);
                    popularCarousel.setCarouselViewListener(new CarouselViewListener() {
                        @Override
                        public void onBindView(View view, final int i) {
                            ((ImageView) view.findViewById(R.id.trendingImage)).setImageBitmap(popularList.get(i).image);
                            ((TextView) view.findViewById(R.id.trendingTitle)).setText(popularList.get(i).title.replaceAll("\"", ""));
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppState.selectedAnime = popularList.get(i);
                                    startActivity(new Intent(getActivity(), Varenyaya_AnimeDescriptionActivity_VV.class));
                                }
                            });
                        }
                    });
                    popularCarousel.show();
                    // Last of the three flags for this task; the check below mirrors the one in
                    // the other two tasks.
                    popularLoaded = true;
                    if (subbedLoaded && dubbedLoaded) loadingDialog.dismiss();
                }
            });
        }


    }
}
