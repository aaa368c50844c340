// Part of the plain video player stand-in: the player, which shows the id of the video it loads.
package e.e.b.c.a.h;

import android.os.RemoteException;

import com.google.android.youtube.player.YouTubePlayerView;

import e.e.b.c.a.d_2;

public class x implements d_2 {
    public final Service b;

    public x(YouTubePlayerView view) {
        b = new Service(view);
    }

    /** The player's service calls. */
    public class Service {
        public final YouTubePlayerView view;
        public int controlFlags;
        public u fullscreenListener;
        public v eventListener;
        public w stateListener;
        public String videoId;

        Service(YouTubePlayerView view) {
            this.view = view;
        }

        /** Fullscreen control flags. */
        public void A(int flags) throws RemoteException {
            controlFlags = flags;
        }

        public void I(u listener) throws RemoteException {
            fullscreenListener = listener;
        }

        /** Loads a video from an offset in milliseconds. */
        public void x(String videoId, int offsetMillis) throws RemoteException {
            this.videoId = videoId;
            view.show("Video " + videoId);
        }

        public void i(v listener) throws RemoteException {
            eventListener = listener;
        }

        public void J(w listener) throws RemoteException {
            stateListener = listener;
        }

        /** Asks for fullscreen on or off; the answer comes through the fullscreen listener. */
        public void p(boolean fullscreen) throws RemoteException {
            if (fullscreenListener != null) {
                fullscreenListener.a(fullscreen);
            }
        }
    }
}
