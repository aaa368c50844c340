// Stand-in for the app's obfuscated Picasso: hands on to com.squareup.picasso.
package e.j.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class u {
    public final Picasso picasso;

    public u(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The shared instance. */
    public static u f(Context context) {
        return new u(Picasso.with(context));
    }

    /** Load a url. */
    public y d(String url) {
        return new y(picasso.load(url));
    }
}
