package music.commonlibrary.datasource.events;

/**
 * Posted on the EventBus when a scan has changed the library's genres.
 */
public class GenreDataEvent {
}
