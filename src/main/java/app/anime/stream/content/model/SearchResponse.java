package app.anime.stream.content.model;

/** The search API's answer: its results as HTML. */
public class SearchResponse {
    public String html;
}
