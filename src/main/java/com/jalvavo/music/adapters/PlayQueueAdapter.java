/*
 * Shows the player's up-next queue in a RecyclerView whose rows can be dragged by a handle,
 * deleted or tapped to play, plus one placeholder row when the queue is empty. During a drag each
 * step swaps entries in items and tells the PlayerViewModel listener; when the drag ends the move
 * is sent to MusicPlayer. Drags need the helper attached through attachToRecyclerView. While mode
 * is 1 the list shows no rows at all.
 */
package com.jalvavo.music.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvavo.music.adapters.listeners.PlaylistAddCallback;
import com.jalvavo.music.databinding.PlayQueueDialogBinding;
import com.jalvavo.music.databinding.PlayQueueEmptyBinding2;
import com.jalvavo.music.databinding.PlayQueueItemBinding;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.viewmodels.PlayQueueViewModel;
import com.jalvavo.music.viewmodels.PlayerViewModel;
import com.jalvavo.music.viewmodels.library.LocalMusicActionViewModel;
import com.jalvavo.music.viewmodels.library.adapter.BaseBindingAdapter;
import com.jalvavo.music.views.holder.BindingViewHolder;
import com.jalvavo.music.views.holder.BindingViewHolder2;
import com.music.free.online.infinity.R;

import java.util.Collections;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

public class PlayQueueAdapter extends BaseBindingAdapter {

    /**
     * Drag-only callback: long press is off, so drags start only from the handle's touch listener,
     * and with zero swipe flags onSwiped is never reached. It keeps the latest from/to positions
     * and a moved flag so that clearView can save the move when the finger lifts.
     */
    public class DragSwipeCallback extends ItemTouchHelper.Callback {
        /**
         * Hold only the latest onMove step; each step of a longer drag overwrites them.
         */
        private int fromPosition;
        private int toPosition;
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }
        private boolean moved = false;
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder){
            // Vertical drag only, no swipe directions.
            int dragFlags =  ItemTouchHelper.UP | ItemTouchHelper.DOWN ;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            moved = true;
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            this.fromPosition = fromPosition;
            this.toPosition = toPosition;
            // An adapter position of -1 (NO_POSITION) means the target has none right now; the
            // step is reported as handled without swapping, and saveMusicListOrder2 later skips
            // it.
            if (toPosition < 0){
                return true;
            }

            // Each step swaps the dragged row with the one it passed, e.g. a step from 0 to 1
            // exchanges the first two songs, and the listener is told of the same pair.
            Collections.swap(items, fromPosition, toPosition);
            playQueueListener.onItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // The row being dragged gets the lighter background; clearView restores the darker
            // one.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                RelativeLayout rlItem = (RelativeLayout) viewHolder.itemView.findViewById(R.id.rl_item);
                rlItem.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(R.color.cr_primary_bg));
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            RelativeLayout rlItem = (RelativeLayout) viewHolder.itemView.findViewById(R.id.rl_item);
            rlItem.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(R.color.cr_primary_bg_dark));
            // Only a gesture that actually moved something is saved, and the flag is cleared so
            // the next drag starts fresh.
            if (moved) {
                saveMusicListOrder2(recyclerView.getContext());
                moved = false;
            }
        }
        /**
         * Sends one move to MusicPlayer from the last step's positions. After that step's swap,
         * the song at toPosition is the dragged one and the song at fromPosition is the one it
         * last passed, so only the final step of a long drag is reported.
         */
        private void saveMusicListOrder2(Context context) {
            if (items.size() > 0) {
                // Skips the -1 kept from a step that had no target.
                if (toPosition < 0) return;
                MusicPlayer.getInstance(context).moveQueueItem(items
                        .get(toPosition), items.get(fromPosition), null);
            }
        }
    }

    /**
     * Untyped base-class hook; every item must be a DbMusic.
     */
    @Override public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        bindItem((BindingViewHolder<ViewDataBinding>) holder, (DbMusic) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder<ViewDataBinding>) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * View type codes; createHolder tests the literals 1 and 2, so these values must stay in step
     * with it.
     */
    private final int viewTypeTitle =1;
    private final int viewTypeQueue =2;
    private final int viewTypeEmpty =3;

    /**
     * 1 hides every row (count 0); any other value shows the queue or the placeholder. It starts
     * at 1, so setMode must change it before anything appears.
     */
    private int mode = 1;
    public List<DbMusic> items;
    public PlayerViewModel playQueueListener;
    private PlayQueueViewModel.OnQueueItemClickListener clickListener;
    /**
     * Raw List: entries are later read as DbMusic, so anything else fails when a row binds or is
     * clicked. The list is kept by reference, so the delete handler also removes from the caller's
     * list.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPlayQueueListener(PlayerViewModel playQueueListener) {
        this.playQueueListener = playQueueListener;
    }

    public void setClickListener(PlayQueueViewModel.OnQueueItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public BindingViewHolder<ViewDataBinding> createHolder(ViewGroup parent, int viewType){
        // 1 is the title layout, 2 a queue row, anything else the empty placeholder.
        if (viewType ==1){
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.play_queue_title_view, parent, false);
            return new BindingViewHolder2<ViewDataBinding>(binding,this);
        }else if (viewType == 2){
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_music_play_queue, parent, false);
            return new BindingViewHolder2<ViewDataBinding>(binding,this);
        }else {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.play_queue_empty, parent, false);
            return new BindingViewHolder2<ViewDataBinding>(binding,this);
        }
    }
    public void bindHolder(final BindingViewHolder<ViewDataBinding> holder,final int position){
        // Queue rows get data, a drag handle, and delete and play handlers; the placeholder row
        // gets only the menu handler.
        if (holder.binding instanceof PlayQueueItemBinding){
            holder.bind(items.get(position));
            setDragTouchListener(((PlayQueueItemBinding) holder.binding).dragView, holder);
            ((PlayQueueItemBinding) holder.binding).deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bound position goes stale once earlier rows are removed
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition < 0) {
                        return;
                    }
                    DbMusic music = items.get(currentPosition);
                    items.remove(music);
                    // The last row gone, the same position shows the empty placeholder.
                    if (items.isEmpty()) {
                        notifyItemChanged(currentPosition);
                    } else {
                        notifyItemRemoved(currentPosition);
                    }
                    // The player's queue is updated after the adapter, by the removed song rather
                    // than by its index.
                    MusicPlayer.getInstance(view.getContext()).removeFromQueue(music);
                }
            });
            ((PlayQueueItemBinding) holder.binding).playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plays the song at the row's current position, which follows earlier
                    // deletions and moves, then lets the listener react to the tap.
                    DbMusic music = items.get(holder.getAdapterPosition());
                    MusicPlayer.getInstance(view.getContext()).play(music, true);
                    if (clickListener != null) {
                        clickListener.onItemClick(view);
                    }
                }
            });
        }else if (holder.binding instanceof PlayQueueEmptyBinding2){
            ((PlayQueueEmptyBinding2) holder.binding).menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    PlayQueueDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.dialog_musicplay_edit, null, false);
                    // The dialog works on the player's own queue, fetched at tap time, not on this
                    // adapter's items; its size fills the subtitle string.
                    final List<DbMusic> queue = MusicPlayer.getInstance(view.getContext()).getPlayQueue();
                    LocalMusicActionViewModel viewModel = new LocalMusicActionViewModel(view.getContext(), R.drawable.icon_play_list_default, view.getContext().getString(R.string.up_next), view.getContext().getString(R.string.library_play_list_title, queue.size()), new LocalMusicActionViewModel.OnLocalActionListener() {
                        @Override
                        public void onActionClick(View actionView, List<DbMusic> musicList) {
                            int id = actionView.getId();
                            if (id == R.id.save_playlist) {
                                // Saving offers the whole player queue to the playlist picker; the
                                // toast appears only when getPlaylistName returns a name after the
                                // add.
                                DialogManager.getInstance().showAddToPlaylistDialog(view.getContext(), queue, new PlaylistAddCallback() {
                                    @Override
                                    public void onAdded(Integer playlistId) {
                                        if (getPlaylistName() != null) {
                                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.dialog_add_to_playlist_toast, getPlaylistName()), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                            }else if (id == R.id.clear_queue) {
                                // Clearing is left to the click listener, which receives the
                                // tapped action view.
                                if (clickListener != null) {
                                    clickListener.onItemClick(actionView);
                                }
                            }
                        }
                    });
                    viewModel.setMusicList(queue);
                    dialogBinding.setViewModel(viewModel);
                    DialogManager.getInstance().showDialog(view.getContext(), dialogBinding.getRoot());

                }
            });
        }

    }

    @Override public int getItemViewType(int position) {
        // The type depends only on whether items has entries, never on the position.
        if (items != null && items.size() > 0) return viewTypeQueue;
        else return viewTypeEmpty;
    }


    @Override public int getItemCount() {
        if (mode == 1) {
            return 0;
        }
        if (items != null && items.size() > 0) {
            return items.size();
        }
        // A null or empty list still yields one row: with items of size 0 the count is 1 and
        // getItemViewType gives 3, the placeholder.
        return 1;
    }

    public PlayQueueAdapter() {

    }

    /**
     * Sets the song on whichever binding the holder carries; a title binding gets nothing.
     */
    public void bindItem(BindingViewHolder<ViewDataBinding> holder, DbMusic item) {
        if (holder.binding instanceof PlayQueueItemBinding) {
            ((PlayQueueItemBinding) holder.binding).setMusic(item);
        } else if (holder.binding instanceof PlayQueueEmptyBinding2) {
            ((PlayQueueEmptyBinding2) holder.binding).setMusic(item);
        }
    }


    /**
     * One helper per adapter, shared by every row's handle; its callback works on this adapter's
     * items and listener.
     */
    private ItemTouchHelper touchHelper = new ItemTouchHelper(new PlayQueueAdapter.DragSwipeCallback());

    /**
     * Touching the handle starts a drag at once, in place of the disabled long press; returning
     * false lets the touch reach the view's other handlers.
     */
    private void setDragTouchListener(View view, final RecyclerView.ViewHolder viewHolder) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(viewHolder);
                }
                return false;
            }
        });
    }

    /**
     * Must be called with the list's RecyclerView before any drag, since startDrag works through
     * the attached view.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(recyclerView);
        }
    }

}
