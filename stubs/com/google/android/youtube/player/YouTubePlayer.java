// Part of the plain video player stand-in: the player and its listener types.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    int FULLSCREEN_FLAG_CUSTOM_LAYOUT = 8;

    void addFullscreenControlFlag(int flag);

    void setOnFullscreenListener(OnFullscreenListener listener);

    /** Loads a video from an offset in milliseconds. */
    void loadVideo(String videoId, int timeMillis);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Asks for fullscreen on or off; the answer comes through the fullscreen listener. */
    void setFullscreen(boolean fullscreen);

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface PlaybackEventListener {
    }

    interface PlayerStateChangeListener {
    }
}
