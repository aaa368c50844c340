/*
 * Plays the current episode in a WebView. onCreate starts a background task that fetches the page
 * at AppState.currentEpisode.url with Jsoup and takes the src of its first iframe. onPostExecute
 * then sets up the WebView, loads that address and switches the screen to landscape. The loading
 * dialog belongs to the activity but is created in the task's constructor, so the task must exist
 * before any lifecycle callback touches the dialog. Back cancels the task and closes the dialog
 * before normal back handling runs.
 */
package com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.draremex.fastanimestream.R;

import androidx.appcompat.app.AppCompatActivity;

import org.jsoup.Jsoup;

import stream.anime.app.core.AppState;

import java.io.IOException;

public class Varenyaya_EpisodePlayingActivity_VV extends AppCompatActivity {
    /**
     * Set up and loaded only in onPostExecute, after the iframe address is known.
     */
    public WebView webView;
    public Dialog loadingDialog;

    /**
     * Assigned in onCreate, which must run before onResume reads its status.
     */
    public StreamLoadTask streamTask;

    /**
     * The dialog is created in the StreamLoadTask constructor, which onCreate runs on each new
     * instance. Each lifecycle callback dismisses it so it does not outlive the window; onResume
     * shows it again while the fetch still runs.
     */
    @Override
    public void onDestroy() {
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        loadingDialog.dismiss();
        super.onPause();
    }

    @Override
    public void onStop() {
        loadingDialog.dismiss();
        super.onStop();
    }

    @Override
    public void onResume() {
        // Only RUNNING shows the dialog again. PENDING, after a skipped load, and FINISHED leave
        // it dismissed.
        if (streamTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (streamTask != null) {
            // cancel(true) may interrupt the fetch thread. AsyncTask then calls onCancelled
            // instead of onPostExecute, so the WebView is not set up after the user has left.
            streamTask.cancel(true); // Stop the AsyncTask
        }
        // Dismiss the loading dialog if it's showing
        loadingDialog.dismiss();

        // Passes the press to the OnBackPressedDispatcher, which runs any enabled callback and
        // otherwise falls back to the default back behaviour.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.varenyaya_activity_episode_playing);
        // Keeps the display awake while this window is showing, so playback is not cut off by
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        webView = findViewById(R.id.webView);

        // On a new instance the field is always null here, so every onCreate builds a task and,
        // through its constructor, the dialog.
        if(streamTask == null)
            streamTask = new StreamLoadTask(getApplicationContext(), this);

        // skipNextLoad is a one-shot flag. When it is set, this instance skips the fetch and
        // clears the flag so the next opening fetches again.
        if(!AppState.skipNextLoad)
        {
            streamTask.execute();

        }
        else
        {
            AppState.skipNextLoad = false;
        }


    }


    /**
     * An inner class, so it can reach webView, loadingDialog, finish and setRequestedOrientation
     * on the enclosing activity.
     */
    public class StreamLoadTask extends AsyncTask
    {
        public String iframeUrl;
        public Activity hostActivity;
        public StreamLoadTask(Context context, Activity hostActivity)
        {
            this.hostActivity = hostActivity;
            // A Dialog needs an activity context to get a window, so it is built on hostActivity
            // rather than the application context.
            loadingDialog = new Dialog(this.hostActivity);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {

                // Fetch the episode page and take the player iframe's source
                iframeUrl = Jsoup.connect(AppState.currentEpisode.url).get().getElementsByTag("iframe").first().attr("src");
                Log.d("Doc", "NewDoc: " + iframeUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
            super.onCancelled();
        }

        @Override
        public void onCancelled(Object o) {
            // AsyncTask's onCancelled(Object) calls onCancelled() by default, so the dialog may be
            // dismissed twice, which a Dialog tolerates.
            if(loadingDialog != null)
                loadingDialog.dismiss();
            super.onCancelled(o);
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground. The transparent background leaves only
            // the loading layout visible.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            loadingDialog.setTitle(null);
            loadingDialog.setContentView(R.layout.varenyaya_search_dialog_loading);
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(Object o) {

            // Without the page's player address there is nothing to play, so the screen says so
            // and closes.
            if (iframeUrl == null) {
                loadingDialog.dismiss();
                Toast.makeText(hostActivity, "The episode could not be loaded.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // A plain WebViewClient keeps page navigation inside this WebView instead of passing
            // links to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // Lets the embedded player start playback without a tap.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

            webView.setWebChromeClient(new WebChromeClient());
            webView.loadUrl("https://" + iframeUrl);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            loadingDialog.dismiss();

        }
    }
}
