// Part of the plain video player stand-in: holds the app's player state change listener.
package e.e.b.c.a.h;

import e.e.b.c.a.d_2;

public class w {
    public final x player;
    public final d_2.d_3 listener;

    public w(x player, d_2.d_3 listener) {
        this.player = player;
        this.listener = listener;
    }
}
