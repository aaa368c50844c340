// Part of the plain video player stand-in: the thumbnail service client, which connects at once.
package e.e.b.c.a.h.b;

import android.content.Context;

import com.google.android.youtube.player.YouTubeThumbnailView;

public class a_4 {
    public final YouTubeThumbnailView.b connectionListener;

    public a_4(YouTubeThumbnailView.b connectionListener) {
        this.connectionListener = connectionListener;
    }

    public static a_4 b(Context context, String developerKey, YouTubeThumbnailView.b connectionListener,
                        YouTubeThumbnailView.b failureListener) {
        return new a_4(connectionListener);
    }

    /** Connects. */
    public void e() {
        connectionListener.connected();
    }
}
