/*
 * Builds the online music home as one search row at position 0 followed by one section per
 * channel. Each section inflates a data-bound layout holding a channel title and a horizontal
 * RecyclerView. That RecyclerView's adapter is created once per holder and refilled with the
 * channel's topics on each bind. A tap on the search row is handed to a SearchItemViewModel, and a
 * tap on a section's container goes to a GroupViewModel for that channel.
 */
package com.jalvavo.music.homestyle.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.RecyclerSectionBinding;
import com.jalvavo.music.homestyle.GroupViewModel;
import com.jalvavo.music.homestyle.HomeAdapter;
import com.jalvavo.music.homestyle.HomeStyleAdapter;
import com.jalvavo.music.homestyle.MusicItem;
import com.jalvavo.music.homestyle.SearchItemViewModel;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudChannel;
import music.commonlibrary.cloudDataSource.CloudTopic;

/**
 * The online music home: the search item (a tap opens search), then one section per channel, with
 * the channel's title (a tap opens the channel) above a row of its topics drawn in the channel's
 * style.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SEARCH = 1;
    private final Context context;
    private List<CloudChannel> channels = new ArrayList<>();

    public ChannelAdapter(Context context) {
        this.context = context;
    }

    public void setChannels(List<CloudChannel> channels) {
        // Null becomes an empty list; any other list is kept as given, not copied, so the caller's
        // later changes show on the next refresh.
        this.channels = channels == null ? new ArrayList<CloudChannel>() : channels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the search item: 3 channels give 4 rows, and none still give 1.
        return channels.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Section rows use type 0; they are told apart from the search row only by position.
        return position == 0 ? TYPE_SEARCH : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SEARCH) {
            ViewDataBinding search = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_search, parent, false);
            // The search item carries type TYPE_SEARCH and no data; each click calls its
            // postUpdateEvent.
            final SearchItemViewModel item = new SearchItemViewModel(context, search, new MusicItem(TYPE_SEARCH, null));
            search.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.postUpdateEvent();
                }
            });
            return new RecyclerView.ViewHolder(search.getRoot()) {
            };
        }
        RecyclerSectionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_category_hot_style_item, parent, false);
        // The layout manager and adapter are set once here, so a recycled section keeps them and
        // binding only swaps items.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(new HomeStyleAdapter());
        return new SectionHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The search row was fully set up when created and needs nothing per bind.
        if (position == 0) {
            return;
        }
        SectionHolder holder = (SectionHolder) viewHolder;
        // Shifted by one for the search row: position 1 shows channels[0].
        CloudChannel channel = channels.get(position - 1);
        // The channel's style becomes the item type, and a tap on the container runs
        // group.onItemClick.
        final GroupViewModel group = new GroupViewModel(new MusicItem(channel.style, channel));
        holder.binding.setVariable(HomeAdapter.ITEM_VARIABLE, group);
        holder.binding.title.setText(channel.title);
        holder.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.onItemClick();
            }
        });
        List<MusicItem> topics = new ArrayList<>();
        // A channel with no data gives an empty topic row instead of failing.
        if (channel.data != null) {
            for (CloudTopic topic : channel.data) {
                // Every topic carries its channel's style as its type, so all cards in a section
                // share one style.
                topics.add(new MusicItem(channel.style, topic));
            }
        }
        ((HomeStyleAdapter) holder.binding.recyclerView.getAdapter()).setItems(topics);
        // Applies the new variable and title before the frame, so a recycled section does not show
        // its old channel.
        holder.binding.executePendingBindings();
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the title, container and inner list without
     * looking them up.
     */
    static class SectionHolder extends RecyclerView.ViewHolder {
        final RecyclerSectionBinding binding;

        SectionHolder(RecyclerSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
