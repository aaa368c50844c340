package stream.anime.app.core;

import app.anime.stream.content.model.AnimeEntry;
import stream.anime.app.core.model.Episode;

/** What the anime screens hand on to each other. */
public class AppState {
    public static AnimeEntry selectedAnime;
    public static Episode currentEpisode;
    /** Set to skip the next episode page load. */
    public static boolean skipNextLoad;
    /** Set when the recently watched list has to be rebuilt. */
    public static boolean recentChanged = true;
}
