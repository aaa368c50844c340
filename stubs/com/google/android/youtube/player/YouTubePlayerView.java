// Part of the plain video player stand-in: a view that shows the id of the video it plays.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public final TextView screen;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        screen.setGravity(Gravity.CENTER);
        screen.setMinHeight(200);
        addView(screen);
    }

    /** Checks the key, then makes the player and reports success 100 ms later, as a service binding would. */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
        // Unlike the real view, which binds to the player service and can fail, this always
        // reports success, with wasRestored false.
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onInitializationSuccess(this, new Player(), false), 100);
    }

    public void show(String text) {
        screen.setText(text);
    }

    /** The player, which shows the id of the video it loads. */
    public class Player implements YouTubePlayer {
        public int controlFlags;
        public OnFullscreenListener fullscreenListener;
        public PlaybackEventListener eventListener;
        public PlayerStateChangeListener stateListener;
        public String videoId;

        @Override
        public void addFullscreenControlFlag(int flag) {
            controlFlags |= flag;
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            // timeMillis is ignored here, while the real player starts playback at that offset.
            this.videoId = videoId;
            show("Video " + videoId);
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            eventListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }
    }
}
