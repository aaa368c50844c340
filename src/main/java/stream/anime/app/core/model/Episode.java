package stream.anime.app.core.model;

/** An episode link of an anime page. */
public class Episode {
    public String title;
    public String url;

    public Episode(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
