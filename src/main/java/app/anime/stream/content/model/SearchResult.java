package app.anime.stream.content.model;

/** An anime found by the search API. */
public class SearchResult extends AnimeEntry {
}
