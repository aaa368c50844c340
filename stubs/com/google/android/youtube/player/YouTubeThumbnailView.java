// Part of the plain video player stand-in: a thumbnail image view.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import e.e.b.c.a.c_2;
import e.e.b.c.a.g_2;

public class YouTubeThumbnailView extends ImageView {
    /** The service client of this view. */
    public e.e.b.c.a.h.b.a_4 b_3;

    /** Initialised listener. */
    public interface a {
        void b(YouTubeThumbnailView view, g_2 loader);

        void a(YouTubeThumbnailView view, c_2 result);
    }

    /** Connection listener: gives the view its loader once the service is connected. */
    public static class b {
        public final YouTubeThumbnailView view;
        public final a listener;

        public b(YouTubeThumbnailView view, a listener) {
            this.view = view;
            this.listener = listener;
        }

        public void connected() {
            listener.b(view, new g_2(view));
        }
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
