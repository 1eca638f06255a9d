package music.commonlibrary.cloudDataSource;

import java.util.List;

/**
 * A channel of the online catalogue: a titled row of topics, shown in the given style.
 */
public class CloudChannel {
    public String title;
    public int style;
    public List<CloudTopic> data;
}
