// Part of the plain video player stand-in: a thumbnail loader that shows one solid colour per video id.
package com.google.android.youtube.player;

import android.graphics.Bitmap;

public class YouTubeThumbnailLoader {
    public final YouTubeThumbnailView view;
    public OnThumbnailLoadedListener listener;
    public boolean released;

    public interface OnThumbnailLoadedListener {
    }

    public YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    /** Shows the thumbnail of a video. */
    public void setVideo(String videoId) {
        Bitmap thumbnail = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(0xFF000000 | videoId.hashCode());
        view.setImageBitmap(thumbnail);
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    public void release() {
        released = true;
    }
}
