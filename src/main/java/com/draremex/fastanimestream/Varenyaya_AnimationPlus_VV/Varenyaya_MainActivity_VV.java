/*
 * Runs the bottom-navigation home screen and the search flow. The Home tab reuses one static
 * fragment, while Favourites gets a new fragment on every selection. Submitting a query runs
 * SearchTask, which scrapes results off the UI thread. It then fills the result list and opens the
 * description activity for a tapped entry through AppState.selectedAnime. Closing the search view
 * pops the back stack, which restores whatever was shown before search.
 */
package com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draremex.fastanimestream.R;
import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_UI_VV.Varenyaya_Favourites_VV.Varenyaya_FavouritesFragment_VV;
import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_UI_VV.Varenyaya_Home_VV.Varenyaya_HomeFragment_VV;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.startup.splash.helpers.AdConfig;
import stream.anime.app.core.AppState;
import stream.anime.app.core.MainBannerAdListener;
import stream.anime.app.core.MainInterstitialAdListener;
import app.anime.stream.content.model.AnimeEntry;
import stream.anime.app.core.ui.SearchResultAdapter;
import stream.anime.app.core.ui.search.SearchFragment;

import com.squareup.picasso.Picasso;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

/**
 * Home screen. Ad loading follows the same rules as the description activity, including the shared
 * AdConfig.startCountMin. The search menu item swaps the search fragment in.
 */
public class Varenyaya_MainActivity_VV extends AppCompatActivity {

    /**
     * Updated by the navigation listener before each fragment transaction.
     */
    public NavigationTab currentTab = NavigationTab.Home;

    /**
     * Set in onCreate before the options menu is built. The query listener and SearchTask use it
     * as the host activity.
     */
    public Varenyaya_MainActivity_VV activity;

    /**
     * Shown while an interstitial loads. hideProgressOverlay hides it again.
     */
    public RelativeLayout progressOverlay;

    public enum NavigationTab
    {
        Home,
        Favourites, 
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.varenyaya_activity_main);

        progressOverlay = findViewById(R.id.progress_overlay);

        // fBanners must not be empty, because nextInt(0) throws IllegalArgumentException.
        String bannerId = AdConfig.fBanners[new Random().nextInt(AdConfig.fBanners.length)];
        // adContainer and bannerAd here are this instance's own, separate from the description
        // activity's.
        adContainer = findViewById(R.id.adView);
        bannerAd = new AdView(getApplicationContext(), bannerId, AdSize.BANNER_HEIGHT_50);

        adContainer.addView(bannerAd);
        MainBannerAdListener mainBannerAdListener = new MainBannerAdListener(this);
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(mainBannerAdListener).build());

        // The shared count is compared before it is incremented. Once it passes countMax, this
        // screen and every later one load an interstitial, since nothing here lowers the count.
        if(AdConfig.startCountMin > AdConfig.countMax)
        {
            String interstitialId = AdConfig.fFull[new Random().nextInt(AdConfig.fFull.length)];
            InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), interstitialId);
            // Create listeners for the Interstitial Ad
            MainInterstitialAdListener mainInterstitialAdListener = new MainInterstitialAdListener(this, interstitialAd);

            // Load a new interstitial ad
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(mainInterstitialAdListener).build());

            // Stays visible until hideProgressOverlay runs.
            progressOverlay.setVisibility(View.VISIBLE);
        }

        AdConfig.startCountMin ++;


        activity = this;


        // The static field outlives this activity, so a recreated activity reuses the existing
        // home fragment instead of building a new one.
        if(Varenyaya_HomeFragment_VV.instance == null)
            Varenyaya_HomeFragment_VV.instance = new Varenyaya_HomeFragment_VV();

        Varenyaya_HomeFragment_VV homeFragment = Varenyaya_HomeFragment_VV.instance;


        BottomNavigationView navView = findViewById(R.id.nav_view);

        navView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener()
                {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        switch (item.getItemId()) {
                            case R.id.navigation_home:
                                currentTab = NavigationTab.Home;
                                // Reuses the same home fragment each time, unlike Favourites
                                // below, which gets a new instance on every selection.
                                transaction.replace(R.id.nav_host_fragment, homeFragment, null);
                                break;
                            case R.id.navigation_favourites:
                                currentTab = NavigationTab.Favourites;
                                transaction.replace(R.id.nav_host_fragment, new Varenyaya_FavouritesFragment_VV(), null);
                                break;
                        }
                        // Neither replace is added to the back stack, so back does not step
                        // between tabs.
                        transaction.commit();
                        return true;
                    }
                });
        // Selecting the item from code fires the listener above, which places the home fragment at
        // startup.
        navView.setSelectedItemId(R.id.navigation_home);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.varenyaya_search_home_menu, menu);

         // The action view is the appcompat SearchView, so the cast must match the menu's
         // actionViewClass.
         SearchView searchView = (SearchView)menu.findItem(R.id.action_search).getActionView();


        // Returning false does not consume the click, so the default handling still expands the
        // item into the search view.
        menu.findItem(R.id.action_search).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Swap to the search fragment
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.nav_host_fragment, new SearchFragment(), "SearchAnime");
                // The back-stack entry lets back, or the detach handler below, remove the search
                // fragment.
                transaction.addToBackStack(null);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.commit();
                return false;
            }
        });

        // onViewDetachedFromWindow fires when the search view collapses and leaves the toolbar.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Pop the search fragment once the search view closes
                FragmentManager fragManager = getSupportFragmentManager();
                // Nothing is popped unless at least one entry exists.
                int currentFragmentCount = fragManager.getBackStackEntryCount();
                // Tab switches add no entries, so any entry here comes from a search swap, and
                // popping it returns to the tab shown before search.
                if(currentFragmentCount >= 1)
                    fragManager.popBackStack();


            }
        });

        // Links the SearchView to this activity's searchable configuration from the SearchManager.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(
            new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // An AsyncTask can execute only once, so each submission builds a new task,
                    // and searchTask keeps the latest one.
                    searchTask = new SearchTask(getApplicationContext(), s, activity);
                    searchTask.execute();
                    // false lets the SearchView carry out its default submit action after the task
                    // has started.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    return false;
                }
            }

        );

        return true;

    }


        public SearchTask searchTask;
        /**
         * Scrapes aniPlus1?s=query into AnimeEntries. searchResults is filled on the background
         * thread and read only after onPostExecute.
         */
        public class SearchTask extends AsyncTask
        {


            /**
             * The query is appended after URL encoding, so "one piece" is sent as "?s=one+piece".
             */
            public String searchUrl = AdConfig.aniPlus1 + "?s=";
            public Context context;
            public String query;
            /**
             * Unlike the episode screen, this dialog belongs to the task, so each search has its
             * own.
             */
            public Dialog loadingDialog;
            public Elements results;

            /**
             * Filled on the background thread. AsyncTask makes these writes visible to
             * onPostExecute, which is the only reader.
             */
            public ArrayList<AnimeEntry> searchResults = new ArrayList<>();
            public SearchTask(Context context, String query, Activity hostActivity)
            {
                this.context = context;
                this.query = query;
                loadingDialog = new Dialog(hostActivity);
            }

            @Override
            public Object doInBackground(Object[] objects) {
                try {
                    // Takes the first "widget-body" element and the "item" elements inside it. If
                    // the request throws IOException, the outer catch leaves searchResults empty.
                    results = Jsoup.connect(searchUrl + URLEncoder.encode(query, "UTF-8")).get().getElementsByClass("widget-body").first().getElementsByClass("item");

                    for(int index = 0; index < results.size(); ++index)
                    {
                        Element currentResult = results.get(index);

                        // Elements.attr returns the value from the first matched element that has
                        // the attribute, or "" if none has it.
                        String name = currentResult.getElementsByTag("img").attr("alt");

                        String url = currentResult.getElementsByTag("a").first().attr("href");

                        String bitmapUrl = currentResult.getElementsByTag("img").attr("src");

                        try {
                            // Picasso's get() downloads synchronously, which is allowed on this
                            // background thread. A failed image drops only that one entry.
                            AnimeEntry currentAnime = new AnimeEntry(name, Picasso.with(context).load(bitmapUrl).get(), url, bitmapUrl);
                            searchResults.add(currentAnime);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onCancelled() {
                // Only hides the dialog. Since onPostExecute is skipped after cancellation, the
                // list is not filled.
                loadingDialog.dismiss();

            }
            @Override
            public void onPreExecute() {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                loadingDialog.setTitle(null);
                loadingDialog.setContentView(R.layout.varenyaya_search_dialog_loading);
                loadingDialog.show();
            }

            @Override
            public void onPostExecute(Object o) {
                // onPostExecute already runs on the UI thread, so runOnUiThread executes the
                // runnable at once.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Looked up through the activity, so a layout containing animeSearchList
                        // must be attached when results arrive.
                        final ListView searchResultsListView = findViewById(R.id.animeSearchList);

                        searchResultsListView.setAdapter(new SearchResultAdapter(context, searchResults));

                        searchResultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                Intent intent = new Intent(getApplicationContext(), Varenyaya_AnimeDescriptionActivity_VV.class);

                                // Position i indexes the same list the adapter was built from. The
                                // entry travels in static AppState, not in the intent, and the
                                // description activity reads it in onCreate.
                                AppState.selectedAnime = searchResults.get(i);
                                startActivity(intent);
                            }
                        });
                        loadingDialog.dismiss();
                    }
                });
            }
        }



    /**
     * Per-instance ad views, released in onDestroy. googleAdView is paused, resumed or destroyed
     * only when it has been set.
     */
    public RelativeLayout adContainer;
    public AdView bannerAd;
    public com.google.android.gms.ads.AdView googleAdView;
    @Override
    public void onDestroy() {
    if (googleAdView != null) {
    googleAdView.destroy();
    }
    // Destroys the banner before super.onDestroy tears the activity down.
    if(bannerAd != null)
    {
        bannerAd.destroy();
    }
    super.onDestroy();
    }

    @Override
    public void onPause() {
    if (googleAdView != null) {
    googleAdView.pause();
    }
    super.onPause();
    }

    @Override
    public void onResume() {
    super.onResume();
    if (googleAdView != null) {
    googleAdView.resume();
    }
    }



    public RelativeLayout secondaryAdContainer;

    /**
     * INVISIBLE hides the overlay but keeps its layout space, unlike GONE.
     */
    public void hideProgressOverlay()
    {
        progressOverlay.setVisibility(View.INVISIBLE);
    }


}
