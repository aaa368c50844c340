/*
 * Shows a fixed list of YouTube videos as thumbnail rows and opens a separate player activity for
 * the tapped row, while running a randomly chosen banner ad and, after enough launches, an
 * interstitial. onCreate checks the YouTube service, attaches the banner, and bumps a launch
 * counter in AdConfig that decides whether the interstitial is loaded. The nested list fragment
 * wraps the static video list in a VideoAdapter. Each new row starts its thumbnail view
 * connecting, and ThumbnailListener completes the setup by registering the loader in a shared map
 * and loading the id parked in the view's tag. Recycled rows either rewrite that tag or reuse the
 * registered loader, and the fragment releases every loader when its view goes away.
 */
package com.draremex.fastanimestream.Raghupungavaya_AniYt_RR;

import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draremex.fastanimestream.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import androidx.appcompat.app.AppCompatActivity;

import app.anime.stream.player.BasePlayerActivity;
import app.startup.splash.helpers.AdConfig;
import app.ads.support.listeners.BannerAdCallback;
import app.ads.support.listeners.InterstitialAdCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * An activity that shows a list of videos with YouTube thumbnails and Facebook ads.
 */
public final class Raghupungavaya_VidListActivity_RR extends AppCompatActivity
        implements YouTubePlayer.OnFullscreenListener {
    /**
     * Static, so one value is shared by every instance. The fragment's onCreate sets it to "1",
     * and the shown code only writes it.
     */
    public static String listMode;
    /**
     * Made visible when an interstitial load starts, and hidden again only through
     * hideProgressOverlay.
     */
    public RelativeLayout progressOverlay;

    /**
     * Each instance keeps its own ad views, so none outlives its activity.
     */
    public RelativeLayout adContainer;
    /**
     * Every lifecycle method below null-checks this before use, so the activity runs whether or
     * not one has been set.
     */
    public com.google.android.gms.ads.AdView googleAdView;
    /**
     * Created in onCreate from the application context and destroyed in onDestroy.
     */
    public AdView bannerAdView;
    public RelativeLayout secondaryAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, or the lookups of progress_overlay and adView
        // return null.
        setContentView(R.layout.raghupungavaya_video_list_demo);

        // There are three outcomes. A recoverable error shows a dialog whose result is handled in
        // onActivityResult, any other failure shows a toast, and SUCCESS passes silently while the
        // activity carries on building its ads.
        YouTubeInitializationResult errorReason = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this);
        if (errorReason.isUserRecoverableError()) {
            // Display the error dialog
            errorReason.getErrorDialog(this, BasePlayerActivity.RECOVERY_DIALOG_REQUEST).show();
        } else if (errorReason != YouTubeInitializationResult.SUCCESS) {
            // Show a message indicating that there was an error initializing the YouTube Android Player
            Toast.makeText(this, String.format(getString(R.string.error_player), errorReason.toString()), Toast.LENGTH_LONG).show();
        }

        // The layout must contain this id, because the interstitial branch and hideProgressOverlay
        // both dereference the field without a null check.
        progressOverlay = findViewById(R.id.progress_overlay);

        // One banner placement is drawn at random on every creation; AdConfig.fBanners must be
        // non-empty, or nextInt throws IllegalArgumentException.
        String audienceBannerId = AdConfig.fBanners[new Random().nextInt(AdConfig.fBanners.length)];
        adContainer = findViewById(R.id.adView);
        // The ad view is built from the application context, not the activity, and is added to the
        // container before its load is started.
        bannerAdView = new AdView(this.getApplicationContext(), audienceBannerId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAdView);
        // The callback receives the activity itself, so it can reach public members such as
        // hideProgressOverlay.
        BannerAdCallback adbannerlistener = new BannerAdCallback(this);
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(adbannerlistener).build());

        // The interstitial is loaded only once startCountMin is strictly above the threshold. With a
        // threshold of 2, the load first happens when the count reads 3. fFull must be
        // non-empty for the same nextInt reason.
        if (AdConfig.startCountMin > AdConfig.countMax) {
            String audienceInterId = AdConfig.fFull[new Random().nextInt(AdConfig.fFull.length)];
            // The interstitial is kept in no field; only the local and its listener refer to it
            // after onCreate returns.
            InterstitialAd interstitialAd = new InterstitialAd(this.getApplicationContext(), audienceInterId);
            InterstitialAdCallback interstitialAdListener = new InterstitialAdCallback(this, interstitialAd);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            // The overlay is shown as soon as the load is requested, not when the ad arrives.
            progressOverlay.setVisibility(View.VISIBLE);

        }

        // The increment comes after the check, so the check compares the value from before this
        // launch. It runs on every onCreate, including the one triggered by recreate() after a
        // recovery dialog, so a retry also advances the count.
        AdConfig.startCountMin++;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is the one passed to the dialog in onCreate. Recreating repeats the
        // availability check from the start.
        if (requestCode == BasePlayerActivity.RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            recreate();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates to the superclass; nothing is rebuilt here.
        super.onConfigurationChanged(newConfig);
    }

    /** A fragment that shows a static list of videos. */
    public static final class Raghupungavaya_VideoListFragment_VV extends ListFragment {

        /**
         * Shared by all fragment instances and unmodifiable. Some ids appear under more than one
         * title, which is harmless because rows are found by position and loaders by view, never
         * by id.
         */
        public static List<VideoEntry> videoList;

        /**
         * Written only when playMode is 1, then sent to the player activity on click.
         */
        public String selectedVideoId;
        /**
         * Set to 1 in onCreate and never changed in the shown code, so the click handler always
         * takes the id from the list.
         */
        public int playMode;
        /**
         * Created in onCreate, attached in onActivityCreated, and its loaders released in
         * onDestroyView. This order depends on onCreate running first.
         */
        public VideoAdapter adapter;

        static {
            // Built once at class load, newest title first, so position 0 is number 73 and
            // position 72 is number 1.
            List<VideoEntry> list = new ArrayList<VideoEntry>();
            list.add(new VideoEntry("Animated CTHub 73", "laNiua7g28E"));
            list.add(new VideoEntry("Animated CTHub 72", "LfNiC9XiKTU"));
            list.add(new VideoEntry("Animated CTHub 71", "tGP2Zn8FqIU"));
            list.add(new VideoEntry("Animated CTHub 70", "GuZwvSuhwmo"));
            list.add(new VideoEntry("Animated CTHub 69", "EocKjvi7P8c"));
            list.add(new VideoEntry("Animated CTHub 68", "Bm_-1xPEbDM"));
            list.add(new VideoEntry("Animated CTHub 67", "p-Ed9KUmXaY"));
            list.add(new VideoEntry("Animated CTHub 66", "tcqip3ULaCY"));
            list.add(new VideoEntry("Animated CTHub 65", "esxKnRTG5uQ"));
            list.add(new VideoEntry("Animated CTHub 64", "NNwPQzrb3AI"));
            list.add(new VideoEntry("Animated CTHub 63", "mC5AGYWwpBU"));
            list.add(new VideoEntry("Animated CTHub 62", "QTkU8VU43TI"));
            list.add(new VideoEntry("Animated CTHub 61", "hK2UbOjlwxw"));
            list.add(new VideoEntry("Animated CTHub 60", "OFl2c8H_guU"));
            list.add(new VideoEntry("Animated CTHub 59", "mEFkxRExzHc"));
            list.add(new VideoEntry("Animated CTHub 58", "Ji8wH_CNEDw"));
            list.add(new VideoEntry("Animated CTHub 57", "nS5ZDNMYctk"));
            list.add(new VideoEntry("Animated CTHub 56", "B5JOTWsXtT4"));
            list.add(new VideoEntry("Animated CTHub 55", "Y6F0z1Yweq8"));
            list.add(new VideoEntry("Animated CTHub 54", "PLYt-3tcqE0"));
            list.add(new VideoEntry("Animated CTHub 53", "gDUwRIwsJ5w"));
            list.add(new VideoEntry("Animated CTHub 52", "ZuBY38RUwXk"));
            list.add(new VideoEntry("Animated CTHub 51", "DrspUYSgT2I"));
            list.add(new VideoEntry("Animated CTHub 50", "J_6OT53c7BA"));
            list.add(new VideoEntry("Animated CTHub 49", "0PyA7Wr-y8M"));
            list.add(new VideoEntry("Animated CTHub 48", "EkTPU2tpLGI"));
            list.add(new VideoEntry("Animated CTHub 47", "aOrRPiAwWhQ"));
            list.add(new VideoEntry("Animated CTHub 46", "-ev4Nqk8-4Q"));
            list.add(new VideoEntry("Animated CTHub 45", "PLYt-3tcqE0"));
            list.add(new VideoEntry("Animated CTHub 44", "yCsy83cUrEg"));
            list.add(new VideoEntry("Animated CTHub 43", "AtLZ2tFNzeY"));
            list.add(new VideoEntry("Animated CTHub 42", "QBSXaUbtLyk"));
            list.add(new VideoEntry("Animated CTHub 41", "xyRDlvY_9nY"));
            list.add(new VideoEntry("Animated CTHub 40", "64l03AS6fQk"));
            list.add(new VideoEntry("Animated CTHub 39", "tcqip3ULaCY"));
            list.add(new VideoEntry("Animated CTHub 38", "qFUQmdo-Sy8"));
            list.add(new VideoEntry("Animated CTHub 37", "MvdQ2CIyefU"));
            list.add(new VideoEntry("Animated CTHub 36", "hK2UbOjlwxw"));
            list.add(new VideoEntry("Animated CTHub 35", "0jGCm0fKMXo"));
            list.add(new VideoEntry("Animated CTHub 34", "-ZXZHxT1d3U"));
            list.add(new VideoEntry("Animated CTHub 33", "mC5AGYWwpBU"));
            list.add(new VideoEntry("Animated CTHub 32", "QTkU8VU43TI"));
            list.add(new VideoEntry("Animated CTHub 31", "Xa4xtF8XH5U"));
            list.add(new VideoEntry("Animated CTHub 30", "tGP2Zn8FqIU"));
            list.add(new VideoEntry("Animated CTHub 29", "aX6WTAYSz-s"));
            list.add(new VideoEntry("Animated CTHub 28", "h9RKBqJiYKk"));
            list.add(new VideoEntry("Animated CTHub 27", "xgZ4-aWlF6c"));
            list.add(new VideoEntry("Animated CTHub 26", "JwVwxsVxIQY"));
            list.add(new VideoEntry("Animated CTHub 25", "PN-0cm66YIU"));
            list.add(new VideoEntry("Animated CTHub 24", "QBSXaUbtLyk"));
            list.add(new VideoEntry("Animated CTHub 23", "HW1oKSIMQp4"));
            list.add(new VideoEntry("Animated CTHub 22", "tGP2Zn8FqIU"));
            list.add(new VideoEntry("Animated CTHub 21", "--AFJcdZDQg"));
            list.add(new VideoEntry("Animated CTHub 20", "mEFkxRExzHc"));
            list.add(new VideoEntry("Animated CTHub 19", "gxi8uqWvTUE"));
            list.add(new VideoEntry("Animated CTHub 18", "1VT3FKYuNz4"));
            list.add(new VideoEntry("Animated CTHub 17", "J_6OT53c7BA"));
            list.add(new VideoEntry("Animated CTHub 16", "CCgR2u7eBSI"));
            list.add(new VideoEntry("Animated CTHub 15", "0jGCm0fKMXo"));
            list.add(new VideoEntry("Animated CTHub 14", "B5JOTWsXtT4"));
            list.add(new VideoEntry("Animated CTHub 13", "H75St-0wUYg"));
            list.add(new VideoEntry("Animated CTHub 12", "zzvY_tkO2B8"));
            list.add(new VideoEntry("Animated CTHub 11", "mxkfsuCIfwk"));
            list.add(new VideoEntry("Animated CTHub 10", "l_FpRshyNa8"));
            list.add(new VideoEntry("Animated CTHub 9", "MvdQ2CIyefU"));
            list.add(new VideoEntry("Animated CTHub 8", "cTa78nRiO24"));
            list.add(new VideoEntry("Animated CTHub 7", "uKOFoYItJVI"));
            list.add(new VideoEntry("Animated CTHub 6", "GuZwvSuhwmo"));
            list.add(new VideoEntry("Animated CTHub 5", "xhMZr-eNdaU"));
            list.add(new VideoEntry("Animated CTHub 4", "OiKz99xR4sk"));
            list.add(new VideoEntry("Animated CTHub 3", "laNiua7g28E"));
            list.add(new VideoEntry("Animated CTHub 2", "tGP2Zn8FqIU"));
            list.add(new VideoEntry("Animated CTHub 1", "LfNiC9XiKTU"));
            // After wrapping, add or remove on videoList throws UnsupportedOperationException.
            videoList = Collections.unmodifiableList(list);
        }



        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The map holds one loader per inflated row view, so each row that connected gets
            // exactly one release. A row whose initialization failed has no entry and nothing to
            // release.
            for (YouTubeThumbnailLoader loader : adapter.thumbnailLoaders.values()) {
                loader.release();
            }
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {

            if (playMode == 1) {
                // The position indexes videoList directly, which is valid because the adapter
                // serves this same list in the same order.
                selectedVideoId = videoList.get(position).videoId;
            }

            // The id travels under the key "videoid", and the player activity must read that exact
            // key.
            Intent raghupungavaya = new Intent(getActivity(), Raghupungavaya_Play_View_RR.class);
            raghupungavaya.putExtra("videoid", selectedVideoId);
            startActivity(raghupungavaya);


        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            ListView listView = getListView();
            // Single choice means that at most one row shows as checked at a time.
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // The adapter already exists here, because the fragment's onCreate runs before
            // onActivityCreated.
            setListAdapter(adapter);

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // This writes the outer activity's static field, not a fragment field.
            listMode = "1";

            playMode = 1;

            // getActivity is non-null at this point because the fragment is already attached. The
            // adapter uses it only to obtain a LayoutInflater.
            adapter = new VideoAdapter(getActivity(), videoList);

        }
    }


    public void hideProgressOverlay() {
        // INVISIBLE hides the overlay but keeps its layout space. Calling this before onCreate has
        // set the field throws a NullPointerException.
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super.onBackPressed(); it goes only through the back dispatcher.
        getOnBackPressedDispatcher().onBackPressed();
    }


    /**
     * Turns each VideoEntry into a row with a title and a YouTube thumbnail. It keeps one lazily
     * connected thumbnail loader per row view, so recycled rows reuse their connection instead of
     * reconnecting.
     */
    public static final class VideoAdapter extends BaseAdapter {
        public final ThumbnailListener thumbnailListener;
        public final List<VideoEntry> videos;
        public final LayoutInflater inflater;
        /**
         * Holds one entry per inflated thumbnail view, not per video. It is filled in
         * ThumbnailListener.onInitializationSuccess, read when a row is recycled, and emptied of work in onDestroyView.
         */
        public final Map<YouTubeThumbnailView, YouTubeThumbnailLoader> thumbnailLoaders;

        /**
         * Starts true. Changing it only affects rows drawn by later getView calls.
         */
        public boolean titlesVisible;



        public VideoAdapter(Context context, List<VideoEntry> videos) {
            thumbnailLoaders = new HashMap<YouTubeThumbnailView, YouTubeThumbnailLoader>();
            this.videos = videos;
            inflater = LayoutInflater.from(context);
            thumbnailListener = new ThumbnailListener();
            titlesVisible = true;
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the VideoEntry at that index, so callers must cast. An out-of-range position
            // throws IndexOutOfBoundsException.
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // The entry is looked up before the branch because both the new-view path and the
            // recycled path need its id.
            VideoEntry entry = videos.get(position);
            // A fresh view has no loader yet, so the id is parked in the tag.
            // ThumbnailListener.onInitializationSuccess reads the tag once the connection completes, even if the row was recycled meanwhile.
            if (convertView == null) {
                view = inflater.inflate(R.layout.raghupungavaya_video_list_item, parent, false);
                YouTubeThumbnailView thumbnail = view.findViewById(R.id.thumbnail);
                thumbnail.setTag(entry.videoId);
                // Connect the thumbnail view to the YouTube service and start loading
                thumbnail.initialize("YOUR_YOUTUBE_API_KEY", thumbnailListener);
            } else {
                view = convertView;
                YouTubeThumbnailView thumbnail = view.findViewById(R.id.thumbnail);
                // A null result means initialize has not yet called back for this view, or it
                // failed.
                YouTubeThumbnailLoader loader = thumbnailLoaders.get(thumbnail);
                if (loader == null) {
                    // The view has not yet been initialized -> set the video id.
                    thumbnail.setTag(entry.videoId);
                } else {
                    // The view is already initialized -> set the video id.
                    thumbnail.setImageResource(R.drawable.raghupungavaya_loading);
                    loader.setVideo(entry.videoId);

                }
            }

            TextView text = view.findViewById(R.id.text);
            text.setText(entry.title);
            // GONE also removes the text's layout space, so the row shrinks to the thumbnail when
            // titles are hidden.
            text.setVisibility(titlesVisible ? View.VISIBLE : View.GONE);
            return view;
        }

        /**
         * A single instance is shared by every row of the adapter and tells them apart only by the
         * view passed in.
         */
        public final class ThumbnailListener implements
                YouTubeThumbnailView.OnInitializedListener, YouTubeThumbnailLoader.OnThumbnailLoadedListener {

            @Override
            public void onInitializationSuccess
                    (YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
                // The loader is put into the map before setVideo. A row recycled from here on
                // therefore takes the loader branch in getView instead of the tag branch.
                loader.setOnThumbnailLoadedListener(this);
                thumbnailLoaders.put(view, loader);
                view.setImageResource(R.drawable.raghupungavaya_loading);
                // The tag is read now, not at inflate time, so the last id written by getView
                // wins. For example, a view inflated for position 0 and recycled for position 12
                // before connecting loads the video for position 12.
                loader.setVideo((String) view.getTag());
            }

            @Override
            public void onInitializationFailure
                    (YouTubeThumbnailView view, YouTubeInitializationResult errorReason) {
                // No loader is registered on failure. Later recycles of this view therefore only
                // rewrite its tag, and the row keeps the placeholder image.
                view.setImageResource(R.drawable.raghupungavaya_loading);
            }
        }
    }



    /**
     * Holds a title for display and an id for thumbnail loading and playback; both are fixed at
     * construction.
     */
    public static final class VideoEntry {
        public final String title;
        public final String videoId;

        public VideoEntry(String title, String videoId) {
            this.title = title;
            this.videoId = videoId;
        }
    }



    /**
     * Required by YouTubePlayer.OnFullscreenListener; nothing happens here.
     */
    @Override
    public void onFullscreen(boolean isFullscreen) {


    }

    @Override
    public void onDestroy() {
        // Both ad views are destroyed before super.onDestroy, each only if it exists.
        if (googleAdView != null) {
            googleAdView.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass pause; onResume reverses this order and resumes
        // only after super.onResume.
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
}
