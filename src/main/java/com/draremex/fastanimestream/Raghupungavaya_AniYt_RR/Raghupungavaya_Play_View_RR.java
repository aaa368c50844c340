/*
 * Shows a YouTube player for the video ID passed in the launching intent, with a Facebook banner
 * ad and, once a shared launch counter passes a limit, an interstitial ad. onCreate wires the
 * views and starts player setup, and the ready player arrives in onInitializationSuccess, which
 * loads the video and registers this activity for fullscreen changes. A tap on the fullscreen
 * button asks the player to switch. onFullscreen then records the reported state, and updateLayout
 * resizes the player and the surrounding views from that flag and the screen orientation. Leaving
 * takes two back presses within two seconds.
 */
package com.draremex.fastanimestream.Raghupungavaya_AniYt_RR;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.draremex.fastanimestream.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import app.startup.splash.helpers.AdConfig;
import app.anime.stream.player.BannerAdListener;
import app.anime.stream.player.BasePlayerActivity;
import app.anime.stream.player.PlayerInterstitialListener;

import java.util.Random;

public class Raghupungavaya_Play_View_RR extends BasePlayerActivity implements View.OnClickListener, YouTubePlayer.OnFullscreenListener {
    public RelativeLayout adContainer;
    public AdView adView;

    public YouTubePlayerView playerView;
    public YouTubePlayer youTubePlayer;
    /**
     * Set only from onFullscreen. onClick and updateLayout read it, so it reflects what the player
     * reported rather than what was last requested.
     */
    public boolean isFullscreen;
    public RelativeLayout progressOverlay;

    public RelativeLayout adLayout;
    public LinearLayout layout;

    public View otherViews;

    public String videoId;
    public Button fullscreenButton;

    public com.google.android.gms.ads.AdView gmsAdView;

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.youTubePlayer = player;
        // With this flag the player leaves its own layout to the app in fullscreen, which is why
        // onFullscreen has to call updateLayout.
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
        player.setOnFullscreenListener(this);
        // A restored player keeps its own video and position, so loading again would restart
        // playback at 0.
        if (!wasRestored) {
            player.loadVideo(videoId, 0);
        }
        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
        });
        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
        });
    }

    @Override
    public void onClick(View v) {
        // This only requests the opposite state. isFullscreen itself changes later, when
        // onFullscreen reports the result. Until the player is ready there is nothing to switch,
        // so the tap is ignored.
        if (youTubePlayer == null) {
            return;
        }
        youTubePlayer.setFullscreen(!isFullscreen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raghupungavaya_player_view);

        // The launching intent must carry extras holding a "videoid" string. Without any extras,
        // getExtras() returns null and this line throws.
        videoId = getIntent().getExtras().getString("videoid");

        layout = findViewById(R.id.layout);
        playerView = findViewById(R.id.player);
        fullscreenButton = findViewById(R.id.fullscreen_button);
        otherViews = findViewById(R.id.other_views);
        fullscreenButton.setOnClickListener(this);
        // validate the developer key, then start initializing the player
        // Passing this as the listener is what routes the setup result back to
        // onInitializationSuccess.
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this);

        // isFullscreen is still false here, so this applies the orientation branch of
        // updateLayout.
        updateLayout();


        progressOverlay = findViewById(R.id.progress_overlay); // loadin overlay

        //Banadd
        String randomBannerPlacementId = AdConfig.fBanners[(new Random()).nextInt(AdConfig.fBanners.length)];
        adContainer = findViewById(R.id.adView);
        adView = new AdView(getApplicationContext(), randomBannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        final BannerAdListener bannerAdListener = new BannerAdListener(this);
        adView.loadAd(
                adView.buildLoadAdConfig()
                        .withAdListener(bannerAdListener)
                        .build());

        //int_add_sd
        // an interstitial is only loaded once the counter has passed the threshold
        if (AdConfig.startCountMin > AdConfig.countMax) {
            final String randomInterstitialPlacementId = AdConfig.fFull[(new Random()).nextInt(AdConfig.fFull.length)];
            final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), randomInterstitialPlacementId);
            final PlayerInterstitialListener interstitialAdListener = new PlayerInterstitialListener(this, interstitialAd);
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
            // The overlay stays up while the interstitial loads. hideProgressOverlay is the public
            // way to clear it.
            progressOverlay.setVisibility(View.VISIBLE);
        }
        // Counted on every onCreate, whether or not an ad was requested. Nothing here resets it,
        // so once it exceeds countMax each later creation requests an interstitial. For example,
        // with countMax 2 the first request happens when the counter reads 3.
        AdConfig.startCountMin++;

    }

    @Override
    public YouTubePlayer.Provider getYouTubePlayerProvider() {
        return playerView;
    }

    public final void updateLayout() {
        // The cast requires the player's parent to be a LinearLayout.
        LinearLayout.LayoutParams playerParams =
                (LinearLayout.LayoutParams) playerView.getLayoutParams();
        if (isFullscreen) {
            // When in fullscreen, set the player to fill the parent
            playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Hide all the other views
            otherViews.setVisibility(View.GONE);
        } else {

            otherViews.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams otherViewsParams = otherViews.getLayoutParams();
            switch (getResources().getConfiguration().orientation) {
                // Zero widths let the LinearLayout weights split the row horizontally, with the
                // player taking weight 1 beside the other views.
                case Configuration.ORIENTATION_LANDSCAPE:
                    otherViewsParams.width = 0;
                    playerParams.width = 0;
                    playerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    otherViewsParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    playerParams.weight = 1;
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    break;
                // Stacks vertically. The player keeps its natural height with weight 0, and the
                // other views, at height 0, get only the space their own weight grants below it.
                default:
                    otherViewsParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    playerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    playerParams.weight = 0;
                    otherViewsParams.height = 0;
                    layout.setOrientation(LinearLayout.VERTICAL);
                    break;
            }


        }

    }
    public void hideProgressOverlay() {
        // INVISIBLE hides the overlay but keeps its place in the layout.
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    public boolean backPressedOnce = false;


    @Override
    public void onFullscreen(boolean isFullscreen) {
        // The new state is applied only after the player confirms it, so a rejected request leaves
        // the layout unchanged.
        this.isFullscreen = isFullscreen;
        updateLayout();
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            finish();
            return;
        }

        // Arms a two-second window for a second press. For example, a press at 0 s shows the
        // toast, a press at 1.5 s exits, and a press at 2.5 s would only show the toast again.
        this.backPressedOnce = true;
        Toast.makeText(this, "click BACK again to exit Video", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override

            public void run() {

                // Runs on the main thread after 2000 ms, disarming the window.
                backPressedOnce = false;

            }

        }, 2000);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation recomputes the layout for the new orientation. The fullscreen flag itself is
        // not touched here.
        updateLayout();
    }




    /**
     * Releases the banners before the activity's own teardown.
     */
    @Override
    public void onDestroy() {
        if (gmsAdView != null) {
            gmsAdView.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (gmsAdView != null) {
            gmsAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (gmsAdView != null) {
            gmsAdView.resume();
        }
    }

}
