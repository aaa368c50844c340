// Stand-in for the app's obfuscated Picasso request: hands on to com.squareup.picasso.
package e.j.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

public class y {
    public final RequestCreator request;

    public y(RequestCreator request) {
        this.request = request;
    }

    /** Get, off the main thread. */
    public Bitmap b() throws IOException {
        return request.get();
    }

    /** Into an image view. */
    public void c(ImageView target, Callback callback) {
        request.into(target, callback);
    }
}
