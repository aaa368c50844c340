// Part of the plain video player stand-in: the player and its listener types.
package e.e.b.c.a;

public interface d_2 {

    /** Fullscreen listener. */
    interface b {
        void f(boolean isFullscreen);
    }

    /** Initialise listener. */
    interface c {
        void b(f_2 provider, d_2 player, boolean wasRestored);

        void a(f_2 provider, c_2 result);
    }

    /** Player provider. */
    interface f_2 {
        void initialize(String developerKey, c listener);
    }

    /** Playback event listener. */
    interface e_2 {
    }

    /** Player state change listener. */
    interface d_3 {
    }
}
