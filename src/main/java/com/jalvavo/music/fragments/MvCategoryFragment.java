/*
 * Shows the items of one music-video channel handed over through the static pendingChannel.
 * createContentView takes that channel and starts loadChannel. loadChannel builds the item list on
 * a background thread, then posts back to the root view to attach a RecyclerView adapter. Type 3
 * channels become an artist list in a linear layout. Every other type has its topics sorted first,
 * by title for type 2 and by weight otherwise, and is then shown through MvCategoryManager's
 * layout manager.
 */
package com.jalvavo.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.ArtistListBindingBase;
import com.jalvavo.music.fragments.toolbar.BaseMvFragment;
import com.jalvavo.music.homestyle.BaseViewHolder;
import com.jalvavo.music.homestyle.MusicItem;
import com.jalvavo.music.homestyle.MvArtistGridAdapter;
import com.jalvavo.music.homestyle.MvCategoryManager;
import com.jalvavo.music.homestyle.MvItem;
import com.jalvavo.music.homestyle.MvItemBuilder;
import com.music.free.online.infinity.R;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

import music.commonlibrary.cloudDataSource.CloudChannel;
import music.commonlibrary.cloudDataSource.CloudTopic;

public class MvCategoryFragment extends BaseMvFragment{
    private ArtistListBindingBase binding;
    private MvCategoryManager adapterHelper;
    //必传参数。
    public static MusicItem pendingChannel;
    /**
     * Each fragment takes pendingChannel once and clears it, so pendingChannel must be set right
     * before this fragment creates its view.
     */
    private MusicItem channel;
    private Collection<MvItem> items;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        channel = pendingChannel;
        pendingChannel = null;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mv_category, container, false);
        loadChannel();
        return binding.getRoot();
    }
    public void loadChannel() {
        // If the channel, its data or the data's topic list is null, nothing is loaded and no
        // title or back handler is set. This check applies to every type, including 3.
        if (channel == null || channel.getData() == null || ((CloudChannel) channel.getData()).data==null) return;
        getToolbar().setNavigationOnClickListener(backClickListener);
        setTitleText((String) null);
        showTitleBar();
        // Building and sorting run off the UI thread. The items field is written here and read
        // only inside the runnable posted to the root view, which runs on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (channel.getType() == 3) {
                    items = MvItemBuilder.build(channel);
                    binding.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            showArtistList();
                        }
                    });
                } else {
                    // Both sorts reorder the channel's own topic list in place. Titles use
                    // case-sensitive String order. Weights sort ascending, so weights 5, 2 and 9
                    // come out as 2, 5 and 9.
                    if (channel.getType() == 2) {
                        Collections.sort(((CloudChannel) channel.getData()).data, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                CloudTopic s1 = (CloudTopic) o1;
                                CloudTopic s2 = (CloudTopic) o2;
                                return s1.title.compareTo(s2.title);
                            }
                        });
                    } else {
                        Collections.sort(((CloudChannel) channel.getData()).data, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                CloudTopic s1 = (CloudTopic) o1;
                                CloudTopic s2 = (CloudTopic) o2;
                                return s1.weight - s2.weight;
                            }
                        });
                    }
                    items = MvItemBuilder.build(((CloudChannel) channel.getData()).data, ((CloudChannel) channel.getData()).style, ((CloudChannel) channel.getData()).title);
                    binding.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            showMvList();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * MvCategoryManager supplies the layout manager for this channel, and the list is filled
     * through a BaseViewHolder adapter.
     */
    private void showMvList() {
        adapterHelper = new MvCategoryManager(getContext(), binding, channel);
        RecyclerView recyclerView = (RecyclerView) binding.getRoot().findViewById(R.id.artist_list);
        recyclerView.setLayoutManager(adapterHelper.getLayoutManager());
        recyclerView.setHasFixedSize(true);
        BaseViewHolder adapter = new BaseViewHolder(getContext());
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Artist channels use a plain vertical LinearLayoutManager with MvArtistGridAdapter.
     */
    private void showArtistList() {
        RecyclerView recyclerView = (RecyclerView) binding.getRoot().findViewById(R.id.artist_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        MvArtistGridAdapter adapter = new MvArtistGridAdapter(getContext());
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPause() {

        super.onPause();
    }
}
