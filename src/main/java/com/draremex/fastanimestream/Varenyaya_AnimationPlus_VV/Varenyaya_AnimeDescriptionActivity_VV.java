package com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.ViewPager;

import com.draremex.fastanimestream.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.startup.splash.helpers.AdConfig;
import stream.anime.app.core.AppState;
import stream.anime.app.core.BannerAdListener;
import stream.anime.app.core.InterstitialAdListener;
import stream.anime.app.core.ui.AnimePagerAdapter;
import stream.anime.app.core.ui.episodes.EpisodesFragment;
import stream.anime.app.core.ui.overview.OverviewFragment;

import java.util.Random;

/**
 * Detail screen for AppState.selectedAnime. It shows an Overview and an Episodes tab and a
 * favourite toggle stored in SharedPreferences "preferences", keyed by the anime url.
 */
public class Varenyaya_AnimeDescriptionActivity_VV extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public AnimePagerAdapter pagerAdapter;
    public RelativeLayout progressOverlay;
    /**
     * Each instance keeps its own containers and banner, so a later description screen does not
     * replace those of one still in the back stack.
     */
    public RelativeLayout adContainer;
    public RelativeLayout secondaryAdContainer;

    public AdView bannerAd;
    public com.google.android.gms.ads.AdView googleAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.varenyaya_activity_anime_description);

        progressOverlay = findViewById(R.id.progress_overlay);

        // Picks a banner unit at random. fBanners must not be empty, because nextInt(0)
        // throws IllegalArgumentException.
        String bannerId = AdConfig.fBanners[new Random().nextInt(AdConfig.fBanners.length)];
        adContainer = findViewById(R.id.adView);
        bannerAd = new AdView(getApplicationContext(), bannerId, AdSize.BANNER_HEIGHT_50);

        adContainer.addView(bannerAd);
        BannerAdListener bannerAdListener = new BannerAdListener(this);
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(bannerAdListener).build());

        // AdConfig.startCountMin is static and shared with the main activity, so visits to either
        // screen count. It is read before the increment below: with countMax = 3, the
        // interstitial loads once the count read here is 4 or more.
        if(AdConfig.startCountMin > AdConfig.countMax) {
        String interstitialId = AdConfig.fFull[new Random().nextInt(AdConfig.fFull.length)];
            InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), interstitialId);
            // Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener(this, interstitialAd);

            // Load a new interstitial ad
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

            // The overlay stays visible until hideProgressOverlay runs.
            progressOverlay.setVisibility(View.VISIBLE);
        }

        // Counts every onCreate, including recreation of this activity.
        AdConfig.startCountMin ++;



        // With no selected anime, the image view keeps its layout default.
        if(AppState.selectedAnime != null)
        {
            ImageView imageView = findViewById(R.id.animeImageView);
            imageView.setImageBitmap(AppState.selectedAnime.image);
        }
        viewPager = findViewById(R.id.animeDescViewPager);
        tabLayout = findViewById(R.id.animeDescriptionTabLayout);

        // Tab order follows insertion order, so fragments and titles must be added in matching
        // pairs.
        pagerAdapter = new AnimePagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new OverviewFragment());
        pagerAdapter.titles.add("Overview");
        pagerAdapter.fragments.add(new EpisodesFragment());
        pagerAdapter.titles.add("Episodes");

        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        //Setup on click listeners
        findViewById(R.id.addToFavouriteButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no selected anime there is nothing to add or remove.
                if (AppState.selectedAnime == null) {
                    return;
                }
                FloatingActionButton fab = findViewById(R.id.addToFavouriteButton);

                SharedPreferences preferences = getApplicationContext().getSharedPreferences("preferences", MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();

                // The url is the key and the title is the value. An existing key means the tap
                // removes the favourite.
                if (!preferences.contains(AppState.selectedAnime.url)) {
                    edit.putString(AppState.selectedAnime.url, AppState.selectedAnime.title);
                    fab.setImageDrawable(getResources().getDrawable(R.drawable.varenyaya_remove_button_foreground));
                    fab.setSupportBackgroundTintList(AppCompatResources.getColorStateList(fab.getContext(), R.color.redPlues));
                    edit.apply();
                    Toast.makeText(getApplicationContext(), "Added to Favourites!", Toast.LENGTH_SHORT).show();
                } else {//Remove it
                    edit.remove( AppState.selectedAnime.url);
                    fab.setImageDrawable(getResources().getDrawable(R.drawable.varenyaya_add_foreground));
                    fab.setSupportBackgroundTintList(AppCompatResources.getColorStateList(fab.getContext(), R.color.greenPlues));
                    edit.apply();
                    Toast.makeText(getApplicationContext(), "Removed from Favourites!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Set correct icon for favouriteButton
        FloatingActionButton fab = findViewById(R.id.addToFavouriteButton);
        // Must use the same file and key rule as the click handler above. Not stored shows the add
        // icon on green, as does no selected anime; stored shows the remove icon on red.
        if (AppState.selectedAnime == null || !getApplicationContext().getSharedPreferences("preferences", MODE_PRIVATE).contains(AppState.selectedAnime.url))
        {
            fab.setImageDrawable(getResources().getDrawable(R.drawable.varenyaya_add_foreground));
            fab.setSupportBackgroundTintList(AppCompatResources.getColorStateList(fab.getContext(), R.color.greenPlues));
        }
        else
        {
            fab.setImageDrawable(getResources().getDrawable(R.drawable.varenyaya_remove_button_foreground));
            fab.setSupportBackgroundTintList(AppCompatResources.getColorStateList(fab.getContext(), R.color.redPlues));
        }
    }

    /**
     * Ad views are released before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (googleAdView != null) {
            googleAdView.destroy();
        }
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





    /**
     * INVISIBLE hides the overlay but keeps its layout space.
     */
    public void hideProgressOverlay()
    {
        progressOverlay.setVisibility(View.INVISIBLE);
    }
}
