package app.anime.stream.content.model;

import android.graphics.Bitmap;

/** An anime of the site. The picture is not stored with the entry. */
public class AnimeEntry {
    public String title;
    public String url;
    public String imageUrl;
    public transient Bitmap image;

    public AnimeEntry() {
    }

    public AnimeEntry(String title, Bitmap image, String url, String imageUrl) {
        this.title = title;
        this.image = image;
        this.url = url;
        this.imageUrl = imageUrl;
    }
}
