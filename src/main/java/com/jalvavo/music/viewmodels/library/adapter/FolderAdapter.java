/*
 * Shows music folders, each a LibrarySection, as RecyclerView rows and forwards taps to an
 * OnFolderClickListener. setFolders swaps in the data and refreshes the list. On each bind, the
 * row binding gets its section and two tap targets are wired: the info area asks to play the
 * folder's songs, and the more button passes the whole section.
 */
package com.jalvavo.music.viewmodels.library.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.AbstractFolderItemBinding;
import com.jalvavo.music.fragments.holder.AlbumItemHolder;
import com.jalvavo.music.viewmodels.library.libraryBean.LibrarySection;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

public class FolderAdapter extends RecyclerView.Adapter {

    /**
     * May be null; taps are then ignored.
     */
    private OnFolderClickListener listener;

    /**
     * Null until setFolders is called; getItemCount treats that as zero rows.
     */
    private List<LibrarySection> folders;

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final AlbumItemHolder itemHolder = (AlbumItemHolder) holder;

        itemHolder.getBinding().setViewModel(folders.get(position));

        // Click listeners are set anew on every bind, replacing those left from the folder the
        // recycled row showed before.
        itemHolder.getBinding().folderInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The cast succeeds only when getSongs returns an ArrayList at runtime; any
                    // other list type makes this tap throw ClassCastException.
                    listener.onPlayAllClick((ArrayList<DbMusic>) folders.get(position).getSongs());
                }
            }
        });

        itemHolder.getBinding().moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFolderClick(folders.get(position));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFolderViewHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id, so an id names a place in the list, not a
        // particular folder.
        return position;
    }


    @Override
    public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    /**
     * Replaces the folders and refreshes the list.
     */
    public void setFolders(List<LibrarySection> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    public FolderAdapter(Context c) {
        this.context = c;
    }


    /**
     * Inflates a folder row and wraps it in its holder.
     */
    public AlbumItemHolder createFolderViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the one kept from the constructor.
        AbstractFolderItemBinding bing = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.folder_list_item, parent, false);
        AlbumItemHolder holder = new AlbumItemHolder(bing.getRoot());
        holder.setBinding(bing);
        return holder;
    }

    /**
     * Receives row taps: onFolderClick for the more button, and onPlayAllClick with the folder's
     * songs for the info area.
     */
    public interface OnFolderClickListener {
        void onFolderClick(LibrarySection librarySection);

        void onPlayAllClick(ArrayList<DbMusic> librarySection);


    }
}
