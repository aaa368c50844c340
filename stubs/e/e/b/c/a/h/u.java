// Part of the plain video player stand-in: hands fullscreen changes on to the app's listener.
package e.e.b.c.a.h;

import e.e.b.c.a.d_2;

public class u {
    public final x player;
    public final d_2.b listener;

    public u(x player, d_2.b listener) {
        this.player = player;
        this.listener = listener;
    }

    public void a(boolean isFullscreen) {
        listener.f(isFullscreen);
    }
}
