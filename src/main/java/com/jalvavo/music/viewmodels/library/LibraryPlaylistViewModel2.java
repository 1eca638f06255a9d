/*
 * Runs a playlist detail screen: it loads one playlist from MusicDataSource asynchronously and
 * turns it into MusicListBean rows, with a header at index 0, then song rows, or a single empty
 * row when there are no songs. Those rows are shared with a MusicListAdapter shown in a
 * RecyclerView. Edit mode sets per-row flags and drives the header's selection state, and removals
 * or deletions update the data source first, then prune the rows and recount the header. A player
 * listener keeps the adapter's playing marker current, and an ItemTouchHelper callback reorders
 * rows by drag and mirrors each swap into the data source. loadPlaylist must complete before
 * anything that touches binding, adapter or the header row.
 */
package com.jalvavo.music.viewmodels.library;

import android.content.Context;
import android.databinding.ObservableField;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jalvavo.music.databinding.FragmentMusicListBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.MusicActionListener;
import com.jalvavo.music.utils.ViewCallback;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.viewmodels.library.adapter.MusicListAdapter;
import com.jalvavo.music.viewmodels.library.libraryBean.MusicListBean;
import com.jalvavo.music.views.LinearRecyclerView;
import com.music.free.online.infinity.R;

import jalvavo.com.player.PlayerControlListener;
import jalvavo.com.player.pojo.PlayError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.callbacks.DataCallbacks;
import music.commonlibrary.utils.glide.AudioCoverSource;
import music.commonui.utils.DensityUtil;

/**
 * Abstract, so the MusicActionListener callbacks come from subclasses; this object is passed as
 * the listener to the menu dialogs opened by showPlayDialog and showMusicOptions.
 */
public abstract class LibraryPlaylistViewModel2<T> extends BaseViewModel implements MusicActionListener<T> {
    public MusicListAdapter adapter;
    /**
     * Row list shared by reference with the adapter; after a load, index 0 holds the header,
     * followed by song rows of type 2 or a single row of type 3 when the playlist has no songs.
     */
    public ArrayList<MusicListBean> items;
    public FragmentMusicListBinding binding;

    public ObservableField<Boolean> editMode;
    public ObservableField<String> title;

    public BaseFragment fragment;
    /**
     * Pixel height computed once in the constructor from a dimension resource, the status bar
     * height and a 0.75 factor.
     */
    public int backViewHeight;

    public int selectedPosition;
    public boolean allSelected;
    /**
     * Playlist id used for marking the playlist played and for persisting drag swaps.
     */
    public int playlistId;
    /**
     * Id of the loaded playlist as reported by the data source; rename, removal and playlist
     * deletion all use it.
     */
    public int selectedId;

    public ItemTouchHelper touchHelper;
    public ObservableField<Boolean> editEnabled;

    private MusicPlayer player;


    /**
     * The player listener is added here already, so it is live from construction until
     * unregisterPlayerListener removes it.
     */
    public LibraryPlaylistViewModel2(Context context, BaseFragment fragment) {
        super(context);
        this.fragment = fragment;
        items = new ArrayList<>();
        player = MusicPlayer.getInstance(this.context);
        player.addListener(playerListener);

        backViewHeight = context.getResources().getDimensionPixelSize(R.dimen.music_back_view_height);
        // the status bar is drawn over the content from KitKat on
        backViewHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                backViewHeight + DensityUtil.statusBarHeight : backViewHeight;
        // The compound assignment truncates to int: a 101 px dimension plus a 24 px status bar
        // gives 125 * 0.75 = 93.75, stored as 93.
        backViewHeight *= 0.75;

        editMode = new ObservableField<>(false);
        editEnabled = new ObservableField<>(false);
        title = new ObservableField<>("");
    }

    /**
     * A null adapter is skipped, so the binding can run before loadPlaylist has created one.
     */
    public static void bindAdapter(LinearRecyclerView recyclerView, MusicListAdapter adapter) {
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The cover comes from the list of songs, and the default playlist icon is shown while loading
     * and on failure.
     */
    public static void bindImage(ImageView imageView, List<DbMusic> items) {
        Glide.with(imageView.getContext())
                .load(AudioCoverSource.forMusicList(imageView.getContext(), items))
                .placeholder(R.drawable.icon_play_list_default)
                .error(R.drawable.icon_play_list_default)
                .into(imageView);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.listname_layout:
            case R.id.listname_tv:
                // editEnabled becomes true only through setEditMode(true), so renaming is offered
                // only in edit mode.
                if (!editEnabled.get()) {
                    break;
                }
                DialogManager.getInstance().showRenameDialog(context, context.getString(R.string.library_rename_playlist),
                        context.getString(R.string.library_create_dialog_cancel),
                        context.getString(R.string.library_create_dialog_rename), selectedId,
                        new DataCallbacks.ResultCallback<DbPlaylist>() {
                            @Override
                            public void onResult(DbPlaylist result) {
                                // A null result leaves the title unchanged, but the dialog is
                                // dismissed either way.
                                if (result != null) {
                                    title.set(result.name);
                                    binding.toolbar.getTitleTextView().setText(result.name);
                                    Toast.makeText(context, context.getString(R.string.library_rename_playlist_toast), Toast.LENGTH_SHORT).show();
                                }
                                DialogManager.getInstance().dismiss();
                            }
                        });

                break;
            case R.id.play_type_layout:
                Analytics.logEvent("music_shuffle_click","type",0);
                List<DbMusic> items = new ArrayList<>();
                // index 0 is the header item
                for (int i = 1; i < getItems().size(); i++) {
                    DbMusic music = getItems().get(i).music;
                    if (music != null) {
                        items.add(music);
                    }
                }
                MusicPlayer.getInstance(context).shufflePlay(items);
                MusicDataSource.getInstance(context).markPlaylistPlayed(String.valueOf(playlistId), null);
                break;
            default:
                break;
        }

    }

    /**
     * The query is asynchronous and a null playlist leaves everything untouched; on success the
     * rows are rebuilt, and a new adapter and touch helper are created before the binding receives
     * this view model.
     */
    public void loadPlaylist(int playlistId, final FragmentMusicListBinding binding, final ViewCallback<MusicListBean> callback) {
        this.playlistId = playlistId;
        this.binding = binding;
        MusicDataSource.getInstance(context).queryPlaylist(playlistId, new DataCallbacks.ResultCallback<DbPlaylist>() {
            @Override
            public void onResult(DbPlaylist playlist) {
                if (playlist != null) {
                    items.clear();
                    for (int i = 0; i < playlist.getSongs().size(); i++) {
                        MusicListBean item = new MusicListBean(playlist.getSongs().get(i), 2);
                        item.setCallback(callback);
                        items.add(item);
                    }

                    setSelectedId(playlist.id);
                    title.set(playlist.name);

                    binding.toolbar.getTitleTextView().setText(playlist.name);

                    MusicListBean headerItem = newHeaderBean();
                    headerItem.setCallback(callback);
                    // The count is taken before the header is inserted, so it is the song count:
                    // five songs give a count of 5 and a list of six rows.
                    headerItem.setCount(items.size());
                    items.add(0, headerItem);

                    if (playlist.getSongs().isEmpty()) {
                        // The empty row goes after the header, giving the list [header, empty].
                        items.add(new MusicListBean(3));
                    }

                    // setupAdapter has to run first because it creates the touchHelper that
                    // attachItemTouchHelper needs; setViewModel runs last so bound views find the
                    // adapter.
                    setupAdapter(context);
                    attachItemTouchHelper(binding.recyclerView);
                    binding.setViewModel(LibraryPlaylistViewModel2.this);
                }
            }
        });
    }
    /**
     * loadPlaylist builds its header through this public method, so a subclass can supply a
     * different one; refreshPlaylist constructs a type 1 header directly.
     */
    public MusicListBean newHeaderBean() {
        return new MusicListBean(1);
    }

    /**
     * Rebuilds the rows the same way as loadPlaylist but reuses the existing adapter, so it
     * depends on an earlier loadPlaylist having created one.
     */
    public void refreshPlaylist(int playlistId, final FragmentMusicListBinding binding, final ViewCallback<MusicListBean> callback) {
        this.playlistId = playlistId;
        this.binding = binding;
        MusicDataSource.getInstance(context).queryPlaylist(playlistId, new DataCallbacks.ResultCallback<DbPlaylist>() {
            @Override
            public void onResult(DbPlaylist playlist) {
                if (playlist != null) {
                    items.clear();
                    for (int i = 0; i < playlist.getSongs().size(); i++) {
                        MusicListBean item = new MusicListBean(playlist.getSongs().get(i), 2);
                        item.setCallback(callback);
                        items.add(item);
                    }

                    setSelectedId(playlist.id);
                    title.set(playlist.name);

                    binding.toolbar.getTitleTextView().setText(playlist.name);

                    MusicListBean headerItem = new MusicListBean(1);
                    headerItem.setCallback(callback);
                    headerItem.setCount(items.size());
                    items.add(0, headerItem);

                    if (playlist.getSongs().isEmpty()) {
                        items.add(new MusicListBean(3));
                    }

                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public ArrayList<MusicListBean> getItems() {
        return items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The adapter reports drag starts through StartDragListener, which forwards them to
     * touchHelper; long-press drag is disabled, so this listener is the only way a drag begins.
     */
    public void setupAdapter(Context context) {
        adapter = new MusicListAdapter(items, context);
        updatePlayerState();
        touchHelper = new ItemTouchHelper(new PlaylistDragCallback());
        adapter.setListener(new StartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder holder) {
                touchHelper.startDrag(holder);
            }
        });
    }

    public void attachItemTouchHelper(RecyclerView recyclerView) {
        if (touchHelper != null)
            touchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * With no current music the marker is cleared by passing id 0 and not playing.
     */
    private void updatePlayerState() {
        if (player.getCurrentMusic() != null) {
            adapter.setPlayingState(player.getCurrentMusic().id, player.isPlaying());
        } else {
            adapter.setPlayingState(0, false);
        }
    }

    public boolean isEditMode() {
        return editMode.get();
    }

    /**
     * Each row's editMode and normalMode are kept as opposites; binding must already be set,
     * because the play-type background changes here.
     */
    public void setEditMode(boolean editMode) {

        for (int i = 0; i < items.size(); i++) {
            items.get(i).editMode.set(editMode);
            items.get(i).normalMode.set(!editMode);
        }

        this.editMode.set(editMode);
        // editEnabled follows editMode, which is what unlocks the rename action in onViewClicked.
        this.editEnabled.set(editMode);
        if (editMode) {
            binding.playTypeLayout.setBackgroundResource(R.drawable.play_list_music_type_back_noclick);
        } else {
            binding.playTypeLayout.setBackgroundResource(R.drawable.play_list_music_type_back);
        }
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setAllSelected(boolean allSelected) {

        for (int i = 0; i < items.size(); i++) {
            // The empty row is skipped, but the header at index 0 is included.
            if (items.get(i).getItemType() != 3) {
                items.get(i).setSelected(allSelected);
            }
        }

        this.allSelected = allSelected;
    }

    public void hideHeaderActions() {
        items.get(0).hideActions();
    }

    public void showHeaderActions() {
        items.get(0).showActions();
    }

    /**
     * Compares the number of selected songs with the number of rows after the header. With a
     * header and four songs, four selected gives all-selected, two gives part-selected and zero
     * gives none.
     */
    public void updateHeaderState() {
        int selectedCount = getSelectedMusics().size();

        // only the header is left: show the empty item
        if (items.size() == 1) {
            items.add(new MusicListBean(3));
            items.get(0).setNoneSelected();
            hideHeaderActions();
            adapter.notifyDataSetChanged();
        }

        if (selectedCount == items.size() - 1) {
            showHeaderActions();
            items.get(0).setAllSelected();
        } else if (selectedCount > 0) {
            showHeaderActions();
            items.get(0).setPartSelected();
        } else {
            hideHeaderActions();
            items.get(0).setNoneSelected();
        }

    }

    public boolean isAllSelected() {
        return allSelected;
    }

    /**
     * The header count is reduced by the size of the input list, and the rows are pruned only
     * inside the data source callback, after the removal has been reported.
     */
    public void removeMusics(final List<DbMusic> musics) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < musics.size(); i++) {
            ids.add(musics.get(i).id);
        }

        MusicDataSource.getInstance(context).removeMusicsFromPlaylist(ids, selectedId, new DataCallbacks.ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {

                items.get(0).count -= musics.size();
                // findMatchingBeans matches by id, so every row carrying a removed id is dropped.
                items.removeAll(findMatchingBeans(musics));
                adapter.notifyDataSetChanged();
                updateHeaderState();
            }
        });
    }

    /**
     * Songs leave the player queue as soon as the user confirms, before the data source deletes
     * them; the list is then updated in the delete callback the same way as in removeMusics.
     */
    public void confirmDeleteMusic(final List<DbMusic> musics) {

        DialogManager.getInstance().showConfirmDialog(context, context.getString(R.string.dialog_sample_delete_music),
                context.getString(R.string.library_create_dialog_cancel),
                context.getString(R.string.dialog_edit_delete_music), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MusicPlayer.getInstance(context).removeFromQueue(musics);
                        MusicDataSource.getInstance(context).deleteMusics(musics, new DataCallbacks.ResultCallback<Integer>() {
                            @Override
                            public void onResult(Integer result) {
                                items.get(0).count -= musics.size();
                                items.removeAll(findMatchingBeans(musics));
                                adapter.notifyDataSetChanged();
                                updateHeaderState();
                                DialogManager.getInstance().dismiss();
                            }
                        });

                    }
                });

    }

    /**
     * The dialog closes before the delete request, and the fragment pops when the callback arrives
     * whatever Boolean it carries.
     */
    public void confirmDeletePlaylist(final BaseFragment fragment) {
        DialogManager.getInstance().showConfirmDialog(context, context.getString(R.string.dialog_sample_delete_playlist),
                context.getString(R.string.library_create_dialog_cancel),
                context.getString(R.string.dialog_delete_button_text),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.getInstance().dismiss();
                        MusicDataSource.getInstance(context).deletePlaylist(selectedId, new DataCallbacks.ResultCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean result) {
                                fragment.pop();
                            }
                        });
                    }
                });
    }

    /**
     * Outside edit mode, a tap plays every row after the header starting from the tapped song's
     * id; in edit mode it toggles that row's selection and refreshes the header.
     */
    public void onItemClicked(View view, MusicListBean item) {
        if (!isEditMode()) {
            List<DbMusic> items = new ArrayList<>();
            for (int i = 1; i < getItems().size(); i++) {
                items.add(getItems().get(i).music);
            }
            Analytics.logEvent("library_shuffle_click","type",0);
            MusicPlayer.getInstance(context).play(items, item.getMusic().id, null);
            MusicDataSource.getInstance(context).markPlaylistPlayed(String.valueOf(playlistId), null);
        } else {
            item.toggleSelected(view);
            updateHeaderState();
        }

    }

    /**
     * Starts at index 1 to skip the header and skips the empty row, so an empty playlist yields an
     * empty list.
     */
    public List<DbMusic> getPlayableMusics() {
        List<DbMusic> musics = new ArrayList<>();
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i).getItemType() != 3) {
                musics.add(items.get(i).music);
            }
        }
        return musics;
    }

    public List<Integer> getMusicIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i).getItemType() != 3) {
                ids.add(items.get(i).music.id);
            }
        }
        return ids;
    }

    /**
     * Starts after the header, so the header's own selected flag never counts toward the header
     * state.
     */
    public List<DbMusic> getSelectedMusics() {
        List<DbMusic> selected = new ArrayList<>();
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                selected.add(items.get(i).music);
            }
        }
        return selected;
    }

    /**
     * Every input song is compared with every row after the header. A song whose id occurs in two
     * rows yields both rows, and the work grows with the product of the two sizes.
     */
    public List<MusicListBean> findMatchingBeans(List<DbMusic> musics) {
        List<MusicListBean> matching = new ArrayList<>();

        for (DbMusic music : musics) {
            for (int i = 1; i < items.size(); i++) {
                if (music.id == items.get(i).music.id) {
                    matching.add(items.get(i));
                }
            }
        }

        return matching;
    }

    /**
     * The subtitle picks its plural form from the count of playable songs, which is also passed in
     * as the number to format.
     */
    public void showPlayDialog() {
        DialogManager.getInstance().showMusicListMenu(context, getPlayableMusics(), title.get(),
                context.getResources().getQuantityString(R.plurals.library_play_list_title,
                        getPlayableMusics().size(), getPlayableMusics().size()), this);
    }

    public void showMusicOptions(MusicListBean item) {
        DialogManager.getInstance().showPlaylistMusicMenu(context, item.getMusic(), item.getMusic().title, item.getMusic().artist, this);
    }

    public void registerPlayerListener() {
        player.addListener(playerListener);
    }

    public void unregisterPlayerListener() {
        player.removeListener(playerListener);
    }


    /**
     * Keeps the adapter's playing marker current: playing remembers the last isPlaying value seen,
     * starting false, so position updates rebind the list only when play or pause has flipped.
     */
    private PlayerControlListener playerListener = new PlayerControlListener() {

        boolean playing;

        @Override
        public void onPositionChanged(long currentPosition, long all) {
            super.onPositionChanged(currentPosition, all);

            if (adapter != null && playing != player.isPlaying()) {
                updatePlayerState();
                adapter.notifyDataSetChanged();
                playing = player.isPlaying();
            }
        }

        @Override
        public void onError(PlayError error) {
            // On a playback error the marker is cleared without querying the player.
            super.onError(error);
            if (adapter != null) {
                adapter.setPlayingState(0, false);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Lets the adapter begin a drag on a given holder, for example from a handle view, since
     * ItemTouchHelper long-press drag is off.
     */
    public interface StartDragListener {
        void onStartDrag(RecyclerView.ViewHolder holder);
    }

    /**
     * Allows only vertical drags and no swipes; each accepted move swaps the two rows in items and
     * asks the data source to swap the same songs in the stored playlist.
     */
    public class PlaylistDragCallback extends ItemTouchHelper.Callback {

        private int fromPosition;
        private int toPosition;

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target) {
            // the header item cannot be a drop target
            if (target.getAdapterPosition() == 0) {
                return false;
            }

            fromPosition = source.getAdapterPosition();
            toPosition = target.getAdapterPosition();
            // The swap is applied to the list and the adapter at once, without waiting for the
            // data source.
            Collections.swap(items, source.getAdapterPosition(), target.getAdapterPosition());
            adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            // The two ids sent are those of the rows just exchanged, read from the list after the
            // swap.
            MusicDataSource.getInstance(context).swapPlaylistMusics(playlistId, items.get(source.getAdapterPosition()).getMusic().id,
                    items.get(target.getAdapterPosition()).getMusic().id, new DataCallbacks.ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean result) {
                            // When the data source reports false, the rows are swapped back, so
                            // the screen matches the stored order again.
                            if (!result) {
                                Collections.swap(items, target.getAdapterPosition(), source.getAdapterPosition());
                                adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                            }
                        }
                    });
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);

            // While a row is being dragged, its root view background is set to main_color;
            // clearView sets the same color when the drag ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                ((FrameLayout) viewHolder.itemView.findViewById(R.id.root_view))
                        .setBackgroundColor(viewHolder.itemView.getContext().getResources()
                                .getColor(R.color.main_color));
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            ((FrameLayout) viewHolder.itemView.findViewById(R.id.root_view))
                    .setBackgroundColor(viewHolder.itemView.getContext().getResources()
                            .getColor(R.color.main_color));
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Returning false leaves StartDragListener, called by the adapter, as the only way to
            // begin a drag.
            return false;
        }
    }

}
