// Stand-in for the app's obfuscated jsoup entry point: hands on to org.jsoup.
package i.a;

import org.jsoup.Jsoup;

import i.a.i.h_2;

public class c_2 {
    /** Connect. */
    public static i.a.g.c_2 a(String url) {
        return new i.a.g.c_2(Jsoup.connect(url));
    }

    /** Parse. */
    public static h_2 b(String html) {
        return new h_2(Jsoup.parse(html));
    }
}
