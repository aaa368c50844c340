package app.anime.stream.player;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.draremex.fastanimestream.R;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * A player screen. The subclass starts the player set-up and gets the player on success; a failed
 * set-up shows the recovery dialog when the user can fix it, else a toast, and a recovery sets the
 * player up again.
 */
public abstract class BasePlayerActivity extends Activity implements YouTubePlayer.OnInitializedListener {
    public static final int RECOVERY_DIALOG_REQUEST = 1;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            Toast.makeText(this, String.format(getString(R.string.error_player), errorReason.toString()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    public abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
