package music.commonlibrary.cloudDataSource;

import java.util.List;

/**
 * A topic of a catalogue channel: its video lists (data holds their ids) under a title and a
 * picture; weight orders the topics of a channel.
 */
public class CloudTopic {
    public String id;
    public String title;
    public String description;
    public int style;
    public int weight;
    public Thumbnails Thumbnails;
    public List<String> data;
}
