package com.jalvavo.music.viewmodels.library;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jalvavo.music.activities.VideoViewActivity;
import com.jalvavo.music.adapters.listeners.PlaylistAddCallback;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.MusicActionListener;
import com.jalvavo.music.utils.ViewCallback;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.viewmodels.library.libraryBean.PlaylistRowBean;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.callbacks.DataCallbacks;
import music.commonui.view.BackView;

/**
 * The page of a video list of the library: its cover and name over rows, the header at index 0,
 * then the videos (or the placeholder of an empty list). A tap on a video plays the list from
 * there; "more" switches to edit mode, where videos are selected and the header follows the
 * selection.
 */
public abstract class LibraryDetailViewModel<B extends PlaylistRowBean<B>> extends BaseViewModel implements MusicActionListener<CloudMedia> {
    public final ObservableField<String> title = new ObservableField<>("");
    /** The list's name, as the header menus show it. */
    public final ObservableField<String> headerInfo = new ObservableField<>("");
    public final ObservableBoolean inEditMode = new ObservableBoolean(false);
    public final ObservableBoolean allSelected = new ObservableBoolean(false);
    public final List<B> itemViewModels = new ArrayList<>();
    protected final BaseFragment fragment;
    protected int playlistId;
    protected int defaultIcon;
    private ViewCallback<B> callback;

    protected LibraryDetailViewModel(Context context, BaseFragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    /** A row for a video (type 2), or the header (1) or placeholder (3) with no video. */
    protected abstract B newRow(CloudMedia media, int type);

    protected abstract CloudMedia mediaOf(B row);

    protected abstract BackView toolbar();

    protected abstract ImageView cover();

    protected abstract RecyclerView list();

    protected abstract RecyclerView.Adapter adapter();

    /** The cover shown while the list has no picture of its own. */
    public void setDefaultIcon(int resId) {
        defaultIcon = resId;
    }

    public int getSelectedId() {
        return playlistId;
    }

    /** Loads (or loads again) the list and shows it; clicks on its rows go to the callback. */
    protected void load(int playlistId, final ViewCallback<B> callback) {
        this.playlistId = playlistId;
        this.callback = callback;
        MusicDataSource.getInstance(context).queryPlaylist(playlistId, new DataCallbacks.ResultCallback<DbPlaylist>() {
            @Override
            public void onResult(DbPlaylist playlist) {
                if (playlist == null) {
                    return;
                }
                List<CloudMedia> medias = playlist.getMediaList();
                itemViewModels.clear();
                itemViewModels.add(newRow(null, 1));
                for (CloudMedia media : medias) {
                    itemViewModels.add(newRow(media, 2));
                }
                if (medias.isEmpty()) {
                    itemViewModels.add(newRow(null, 3));
                }
                for (B row : itemViewModels) {
                    row.setCallback(callback);
                    row.editMode.set(inEditMode.get());
                    row.normalMode.set(!inEditMode.get());
                }
                title.set(playlist.name);
                headerInfo.set(playlist.name);
                toolbar().getTitleTextView().setText(playlist.name);
                if (medias.isEmpty() || medias.get(0).Thumbnails == null) {
                    cover().setImageResource(defaultIcon);
                } else {
                    Glide.with(context).load(medias.get(0).Thumbnails.getUrl()).placeholder(defaultIcon).into(cover());
                }
                updateHeaderState();
                list().setAdapter(adapter());
                adapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * Takes the videos out of the list and shows it again. Only the favourite videos can lose
     * videos: taking one out unmarks it as favourite.
     */
    @Override
    public void onDelete(List<CloudMedia> medias) {
        if (playlistId != MusicDataSource.PLAYLIST_FAVORITE_VIDEO) {
            return;
        }
        for (int i = 0; i < medias.size(); i++) {
            final boolean last = i == medias.size() - 1;
            MusicDataSource.getInstance(context).setFavorite(medias.get(i), false, new DataCallbacks.ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean done) {
                    if (last) {
                        load(playlistId, callback);
                    }
                }
            });
        }
    }

    /** The remove row of the selected videos' menu: as onDelete. */
    @Override
    public void onRemove(List<CloudMedia> medias) {
        onDelete(medias);
    }

    @Override
    public void onAddToPlaylist(List<CloudMedia> medias) {
        DialogManager.getInstance().showAddCloudToPlaylistDialog(context, medias, new PlaylistAddCallback() {
            @Override
            public void onAdded(Integer count) {
                if (getPlaylistName() != null) Toast.makeText(context, context.getString(R.string.dialog_add_to_playlist_toast, getPlaylistName()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The "more" button of the toolbar. */
    public void onViewClicked() {
        showPlaylistDialog();
    }

    /** Switches to edit mode: the toolbar shows the confirm button instead of back and more. */
    public void showPlaylistDialog() {
        setEditMode(true);
        toolbar().getBackIconView().setVisibility(View.INVISIBLE);
        toolbar().getTitleRightWrapper().findViewById(R.id.more).setVisibility(View.GONE);
        toolbar().getTitleRightWrapper().findViewById(R.id.sure).setVisibility(View.VISIBLE);
        adapter().notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        for (B row : itemViewModels) {
            row.editMode.set(editMode);
            row.normalMode.set(!editMode);
        }
        inEditMode.set(editMode);
        setAllSelected(false);
    }

    public void showMusicOptions(B row) {
        DialogManager.getInstance().showMediaMenu(context, mediaOf(row), mediaOf(row).Title, this);
    }

    /** Out of edit mode plays the list from the tapped video; in edit mode selects or unselects it. */
    public void onItemClicked(View view, B row) {
        if (row.getItemType() != 2) {
            return;
        }
        if (inEditMode.get()) {
            row.toggleSelected(view);
            updateHeaderState();
        } else {
            ArrayList<CloudMedia> medias = new ArrayList<>(getDataList());
            VideoViewActivity.start(context, medias, playlistId, medias.indexOf(mediaOf(row)), false);
        }
    }

    public boolean isAllSelected() {
        return allSelected.get();
    }

    /** Selects (or unselects) every video. */
    public void setAllSelected(boolean selected) {
        for (B row : itemViewModels) {
            if (row.getItemType() == 2) {
                row.setSelected(selected);
            }
        }
        allSelected.set(selected);
        updateHeaderState();
    }

    /** The header shows the count of videos, how many are selected, and its actions while some are. */
    public void updateHeaderState() {
        if (itemViewModels.isEmpty()) {
            return;
        }
        int videos = 0, selected = 0;
        for (B row : itemViewModels) {
            if (row.getItemType() == 2) {
                videos++;
                selected += row.isSelected() ? 1 : 0;
            }
        }
        B header = itemViewModels.get(0);
        header.setCount(videos);
        if (selected == 0) {
            header.setNoneSelected();
            header.hideActions();
        } else {
            if (selected == videos) {
                header.setAllSelected();
            } else {
                header.setPartSelected();
            }
            header.showActions();
        }
        allSelected.set(videos > 0 && selected == videos);
    }

    /** The videos of the list. */
    public List<CloudMedia> getDataList() {
        List<CloudMedia> medias = new ArrayList<>();
        for (B row : itemViewModels) {
            if (row.getItemType() == 2) {
                medias.add(mediaOf(row));
            }
        }
        return medias;
    }

    public List<CloudMedia> getSelectedVideos() {
        List<CloudMedia> medias = new ArrayList<>();
        for (B row : itemViewModels) {
            if (row.getItemType() == 2 && row.isSelected()) {
                medias.add(mediaOf(row));
            }
        }
        return medias;
    }
}
