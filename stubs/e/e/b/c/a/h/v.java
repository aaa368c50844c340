// Part of the plain video player stand-in: holds the app's playback event listener.
package e.e.b.c.a.h;

import e.e.b.c.a.d_2;

public class v {
    public final x player;
    public final d_2.e_2 listener;

    public v(x player, d_2.e_2 listener) {
        this.player = player;
        this.listener = listener;
    }
}
