// Part of the plain video player stand-in: a view that shows the id of the video it plays.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import e.e.b.c.a.d_2;
import e.e.b.c.a.h.x;

public class YouTubePlayerView extends FrameLayout implements d_2.f_2 {
    /** Sets players up for this view. */
    public final Initializer d = new Initializer();

    public final TextView screen;

    public class Initializer {
        /** Makes the player and reports success to the listener 100 ms later, as a service binding would. */
        public void b(YouTubePlayerView view, String developerKey, d_2.c listener) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> listener.b(view, new x(view), false), 100);
        }
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        screen.setGravity(Gravity.CENTER);
        screen.setMinHeight(200);
        addView(screen);
    }

    @Override
    public void initialize(String developerKey, d_2.c listener) {
        d.b(this, developerKey, listener);
    }

    public void show(String text) {
        screen.setText(text);
    }
}
