package com.jalvavo.music.homestyle;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudChannel;
import music.commonlibrary.cloudDataSource.CloudTopic;

/** Turns the topics of an MV channel into the cells of its page. */
public final class MvItemBuilder {
    private MvItemBuilder() {
    }

    /** The artists of an artist channel, one cell each. */
    public static List<MvItem> build(MusicItem channel) {
        List<MvItem> items = new ArrayList<>();
        for (CloudTopic topic : ((CloudChannel) channel.getData()).data) {
            items.add(new MvItem(topic.title, topic, 1));
        }
        return items;
    }

    /**
     * A title row (when there is a title) over the topics; topics of style 1 are wide and take a
     * whole row, the others half of one.
     */
    public static List<MvItem> build(List<CloudTopic> topics, int style, String title) {
        List<MvItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(title)) {
            items.add(new MvItem(title, null, 2));
        }
        for (CloudTopic topic : topics) {
            items.add(new MvItem(topic.title, topic, style == 1 ? 2 : 1));
        }
        return items;
    }
}
