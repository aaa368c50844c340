// Part of the plain video player stand-in: a thumbnail loader that shows one solid colour per video id.
package e.e.b.c.a;

import android.graphics.Bitmap;

import com.google.android.youtube.player.YouTubeThumbnailView;

public class g_2 {
    public final YouTubeThumbnailView view;
    public b listener;
    public boolean released;

    /** Thumbnail listener. */
    public interface b {
    }

    public g_2(YouTubeThumbnailView view) {
        this.view = view;
    }

    /** Shows the thumbnail of a video. */
    public void a(String videoId) {
        Bitmap thumbnail = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(0xFF000000 | videoId.hashCode());
        view.setImageBitmap(thumbnail);
    }

    public void c(b listener) {
        this.listener = listener;
    }

    public void release() {
        released = true;
    }
}
