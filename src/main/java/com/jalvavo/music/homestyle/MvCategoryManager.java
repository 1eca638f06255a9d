package com.jalvavo.music.homestyle;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalvavo.music.databinding.ArtistListBindingBase;

/**
 * Lays out the page of an MV channel: two columns, in which each cell takes the span its
 * {@link MvItem} asks for.
 */
public class MvCategoryManager {
    private final Context context;
    private final ArtistListBindingBase binding;

    public MvCategoryManager(Context context, ArtistListBindingBase binding, MusicItem channel) {
        this.context = context;
        this.binding = binding;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = binding.artistList.getAdapter();
                return adapter instanceof BaseViewHolder ? ((BaseViewHolder) adapter).getItem(position).span : 1;
            }
        });
        return manager;
    }
}
