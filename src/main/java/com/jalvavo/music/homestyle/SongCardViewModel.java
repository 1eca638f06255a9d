package com.jalvavo.music.homestyle;

import com.jalvavo.music.fragments.HomeFragment;

import de.greenrobot.event.EventBus;
import music.commonlibrary.cloudDataSource.CloudTopic;

/**
 * A card of the online music home. A tap opens what it shows: a topic opens its video list, a
 * channel its own page.
 */
public class SongCardViewModel {
    public final AbsHomeItemData item;

    public SongCardViewModel(AbsHomeItemData item) {
        this.item = item;
    }

    public void onItemClick() {
        if (item.getData() instanceof CloudTopic) {
            HomeFragment.TagHolder holder = new HomeFragment.TagHolder();
            holder.tag = item.getData();
            EventBus.getDefault().post(holder);
        } else {
            HomeFragment.PayloadHolder holder = new HomeFragment.PayloadHolder();
            holder.payload = item;
            EventBus.getDefault().post(holder);
        }
    }
}
