package com.jalvavo.music.homestyle;

import music.commonlibrary.cloudDataSource.CloudTopic;

/**
 * One cell of an MV channel page: a topic, or a title row (topic null). span is the number of the
 * page's two columns it takes.
 */
public class MvItem {
    public final String title;
    public final CloudTopic topic;
    public final int span;

    MvItem(String title, CloudTopic topic, int span) {
        this.title = title;
        this.topic = topic;
        this.span = span;
    }
}
