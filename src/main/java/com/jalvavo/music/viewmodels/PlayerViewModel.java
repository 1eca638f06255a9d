/*
 * Backs the player screen's data binding by mirroring the MusicPlayer singleton into observable
 * fields and turning user actions into player calls. The fields cover track info, play position,
 * play/repeat/shuffle modes, and the skip and support flags. The player reports changes through
 * playerListener, which the constructor registers and unregisterPlayerListener removes. Its
 * callbacks refresh songInfo, playModeState, the blurred background and the upcoming-track list.
 * refreshQueue rebuilds playQueue to hold the tracks after the current one; that list feeds the
 * bottom sheet opened by onMoreListClick, and an attached PlayQueueViewModel pushes queue changes
 * into the cover pager.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.activities.TimerActivity;
import com.jalvavo.music.adapters.CoverPagerAdapter;
import com.jalvavo.music.adapters.PlayQueueAdapter;
import com.jalvavo.music.adapters.listeners.MoreListAdapter;
import com.jalvavo.music.adapters.listeners.PlaylistAddCallback;
import com.jalvavo.music.databinding.PlayerBindingBase2;
import com.jalvavo.music.fragments.SearchFragment;
import com.jalvavo.music.model.BooleanState;
import com.jalvavo.music.model.RefreshEvent;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.DurationFormatter;
import com.jalvavo.music.utils.ImageLoadUtils;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.views.ActionDialog;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;

import jalvavo.com.player.PlayerControlListener;
import jalvavo.com.player.model.PlayMode;
import jalvavo.com.player.pojo.PlayError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.callbacks.DataCallbacks;
import music.commonlibrary.notification.NowPlayingNotification;
import music.commonlibrary.utils.Logger;
import music.commonlibrary.utils.event.SlidingStateEvent;

public class PlayerViewModel extends BaseViewModel {
    /**
     * refreshControls replaces this whole, while the listener, togglePlayPause and switchPlayMode
     * edit it in place and assume it is non-null; the constructor fills it before any of them can
     * run.
     */
    public ObservableField<PlayModeState> playModeState;

    /**
     * Created on first use by updateMusicInfo. onPositionChanged and toggleLike skip work while it
     * is null, but onProgressChanged expects it to be set.
     */
    public ObservableField<SongInfo> songInfo;
    public ObservableField<CoverPagerAdapter> playListObservable;
    public ObservableBoolean isLiked;
    public ObservableBoolean isPlaying;
    public ObservableBoolean isLoading;
    public ObservableField<String> subtitle;

    private PlayQueueViewModel playListViewModel;

    private CoverPagerAdapter playListAdapter;

    private MusicPlayer playerManager;

    /**
     * After refreshQueue this holds only the tracks that follow the current one, not the full
     * player queue; setPlayQueue replaces it without that trimming.
     */
    public List<DbMusic> playQueue;

    private ActionDialog moreListDialog;

    private PlayQueueAdapter moreListItemAdapter;

    private MoreListAdapter moreListAdapter;

    /**
     * True between onStartTracking and onStopTracking. While set, player position updates are
     * ignored so the shown position follows the user's drag instead of playback.
     */
    private  boolean isSeeking;

    private DbMusic currentMusic;

    private PlayerBindingBase2 binding;


    public ObservableBoolean canSkipPrevious = new ObservableBoolean(true);

    public ObservableBoolean canSkipNext = new ObservableBoolean(true);

    /**
     * Starts true, so liking and adding to a playlist are refused until onMusicChanged has seen a
     * track; after that it mirrors the track's restricted flag.
     */
    public ObservableBoolean isUnsupported = new ObservableBoolean(true);

    public PlayerViewModel(Context context, final PlayerBindingBase2 binding) {
        super(context);
        // Must come before refreshControls below, which writes to binding views.
        setBinding(binding);
        playModeState = new ObservableField<>();
        songInfo = new ObservableField<>();
        playListObservable = new ObservableField<>();
        isLiked = new ObservableBoolean(false);
        isPlaying = new ObservableBoolean(false);
        isLoading = new ObservableBoolean(false);
        subtitle = new ObservableField<>();
        playerManager =  MusicPlayer.getInstance(this.context);
        refreshControls();
        // playerListener is a field initializer, so it is already built when it is registered
        // here.
        registerPlayerListener();
        playQueue = new ArrayList<>();
        // Primes the screen with the track the player already holds; when there is none, the
        // listener skips all of its updates.
        playerListener.onMusicChanged(playerManager.getCurrentMusic());
    }

    public void setPlayQueue(List<DbMusic> playQueue) {
        this.playQueue = playQueue;
    }

    public void registerPlayerListener()
    {
        playerManager.addListener(playerListener);
    }

    /**
     * Also detaches the attached queue view model, so one call removes both player listeners this
     * screen set up.
     */
    public void unregisterPlayerListener()
    {
        playerManager.removeListener(playerListener);
        if (playListViewModel != null) {
            playListViewModel.unregisterPlayerListener();
        }
    }

    private PlayerControlListener playerListener = new PlayerControlListener(){
        @Override
        public void onMusicChanged(DbMusic music) {
            super.onMusicChanged(music);
            Logger.log("onMusicChanged");
            // The argument is not used; the current track is read again from the player.
            currentMusic =  playerManager.getCurrentMusic();
            if(currentMusic != null) {
                BooleanState state = new BooleanState();
                state.setFlag(currentMusic.isRestricted());

                // The restricted flag is posted on the event bus and also drives the flags below.
                // A restricted track sets both skip flags false and marks the track unsupported,
                // which blocks like and add-to-playlist.
                EventBus.getDefault().post(state);
                canSkipPrevious.set(!currentMusic.isRestricted());
                isUnsupported.set(currentMusic.isRestricted());
                canSkipNext.set(!currentMusic.isRestricted());
                refreshQueue(playerManager.getPlayQueue(), currentMusic);
                updateMusicInfo(currentMusic);
                // Passing Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the cover
                // arrives unscaled. It is then shrunk by a factor of 6 and blurred before becoming
                // the screen background.
                Glide.with(MusicApplication.instance).load(currentMusic.coverUrl).asBitmap().placeholder(R.drawable.video_list_default_imge).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        if(bitmap != null) {
                            bitmap = ImageLoadUtils.downscaleBitmap(bitmap, 6.0F);
                            bitmap = ImageLoadUtils.blurBitmapDefault(MusicApplication.instance, bitmap);
                            binding.backgroundImage.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }

        @Override
        public void onPlayListChanged(int position) {
            Logger.log("onPlayListChanged");
            // A missing or empty player queue leaves everything unchanged.
            if(playerManager.getPlayQueue() == null || playerManager.getPlayQueue().size() <= 0)
                return;
            currentMusic =  playerManager.getCurrentMusic();
            refreshQueue(playerManager.getPlayQueue(), currentMusic);
            // After the queue refresh, a missing current track falls back to the first queued one,
            // so togglePlayPause has something to play.
            if(currentMusic== null) {
                currentMusic = playerManager.getPlayQueue().get(0);
            }
            refreshControls();
        }

        @Override
        public void onStateChanged(int state, long position) {
            super.onStateChanged(state, position);
            Logger.log("onStateChanged");

            MusicPlayer.getInstance(context).updateState();

            // The play/pause view is deactivated while buffering and reactivated otherwise.
            if(playerManager.isBuffering()) {
                binding.ivPlayPause.setActivated(false);
            } else {
                binding.ivPlayPause.setActivated(true);
            }

            // playPauseIcon is 0 while playing and 1 otherwise, the same coding used by
            // refreshControls and togglePlayPause.
            if(playerManager.isPlaying()) {
                PlayModeState models = playModeState.get();
                if(models != null) {
                    models.playPauseIcon.set(0);
                    playModeState.set(models);
                }

            } else {
                PlayModeState models = playModeState.get();
                if(models != null) {
                    models.playPauseIcon.set(1);
                    playModeState.set(models);
                }
            }
        }

        @Override
        public void onPositionChanged(long position, long duration) {
            super.onPositionChanged(position, duration);
            // During a drag, the SeekBar drives the shown time instead; see onProgressChanged.
            if(!isSeeking) {
                SongInfo info = songInfo.get();
                if(info != null) {
                    info.position.set((int)position);
                    info.positionText.set(DurationFormatter.formatDuration(position));
                    songInfo.set(info);
                }
            }
        }

        @Override
        public void onError(PlayError error) {
            super.onError(error);

            // Only these two error codes show a message; any other code is ignored here.
            if(error.getCode() == PlayError.ERROR_NOT_AVAILABLE) {
                Toast.makeText(context, R.string.music_error_not_available, Toast.LENGTH_LONG).show();
            }
            else if(error.getCode() == PlayError.ERROR_BROKEN) {
                Toast.makeText(context, R.string.music_error_broken, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onSeekTo(long position) {
            // Unlike onPositionChanged, this ignores isSeeking, so it applies even during a drag.
            SongInfo info = null;
            if(songInfo.get() != null) {
                info = songInfo.get();
            }
            else {
                info = new SongInfo();
            }

            info.position.set((int)position);
            info.positionText.set(DurationFormatter.formatDuration(position));
        }
    };

    public void attachPlayList(BaseViewModel viewModel)
    {
        // viewModel must be a PlayQueueViewModel, or this cast throws ClassCastException.
        playListViewModel = (PlayQueueViewModel) viewModel;
        playListViewModel.setQueueListener(new PlayQueueViewModel.QueueListener() {
            @Override
            public void onQueueChanged(List<DbMusic> queue, DbMusic currentMusic) {
                PlayerViewModel.this.currentMusic = currentMusic;
                // A new cover adapter is built on each queue change, and setting it on
                // playListObservable rebinds the pager to it.
                playListAdapter = new CoverPagerAdapter();
                playListAdapter.setCovers(queue);
                playListObservable.set(playListAdapter);
                SongInfo songInfo = PlayerViewModel.this.songInfo.get() != null ? PlayerViewModel.this.songInfo.get() : new SongInfo();
                updateMusicInfo(currentMusic);
                refreshControls();
            }
        });
    }

    private void refreshControls() {
        PlayModeState playMode = new PlayModeState();

        PlayMode mode =  playerManager.getPlayMode();
        if (mode == PlayMode.LOOP) {
            playMode.repeatMode.set(1);
        } else if (mode == PlayMode.NORMAL) {
            playMode.repeatMode.set(1);
        } else {
            playMode.repeatMode.set(2);
        }
        playMode.playPauseIcon.set(
                playerManager.isPlaying() ? 0:1);
        playMode.shuffleMode.set(playerManager.isShuffle(context) ? 1 : 0);
        binding.ivPlayPause.setActivated(true);
        binding.tvTitle.setSelected(true);
        binding.tvSubtitle.setSelected(true);
        playModeState.set(playMode);
    }

    public void playPreviousMusic() {
        // The track is read before skipping, so the queue is rebuilt relative to the track that
        // was playing when the button was pressed.
        currentMusic =  playerManager.getCurrentMusic();
        playerManager.skipToPrevious();
        refreshQueue(playerManager.getPlayQueue(), currentMusic);
    }

    public void refreshQueue(List<DbMusic> playList, DbMusic music)
    {

        // Example: for the queue [A, B, C, D] and music C, index is 2 and playQueue becomes [D].
        // If music is not found, index falls back to 0 and playQueue becomes [B, C, D].
        int index = playList.indexOf(music);
        index = index == -1 ? 0 : index;
        buildQueueFrom(playList, index);
        // The sheet adapters exist only after onMoreListClick has run; before that, only playQueue
        // is updated.
        if(moreListAdapter != null && moreListItemAdapter != null) {
            moreListItemAdapter.setItems(playQueue);
            moreListAdapter.setContentAdapter(moreListItemAdapter);
        }
    }

    // Keeps only the items that come after the given index.
    private void buildQueueFrom(List<DbMusic> playQueue, int fromIndex) {
        this.playQueue = new ArrayList<>();
        // ++fromIndex skips the current item itself; when that item is last, the loop runs zero
        // times and the queue is empty.
        for(int i = ++fromIndex; i < playQueue.size(); i++) {
            this.playQueue.add(playQueue.get(i));
        }
    }

    public void playNextMusic() {
        currentMusic =  playerManager.getCurrentMusic();
        playerManager.skipToNext();
        refreshQueue(playerManager.getPlayQueue(), currentMusic);
    }

    public void stopPlayback() {
        // Stopping also removes the now-playing notification and posts a sliding-state event for
        // other screens to react to.
        playerManager.stop();
        NowPlayingNotification.cancel(context);
        EventBus.getDefault().post(new SlidingStateEvent(6));
    }

    public void togglePlayPause()
    {
        PlayModeState playMode = playModeState.get();

        // Decides by the player's real state rather than the icon; resuming plays currentMusic,
        // which the listener and the queue callback keep updated.
        if (playerManager.isPlaying()) {
            playerManager.pause();
            playMode.playPauseIcon.set(1);
        } else {
            playerManager.play(currentMusic, false);
            playMode.playPauseIcon.set(0);
        }
        playModeState.set(playMode);
    }

    public void onProgressChanged(SeekBar seekBar)
    {
        // Progress changes outside a drag are ignored here. During a drag only the time text
        // changes; the player is not moved until onStopTracking.
        if(isSeeking) {
            SongInfo info = songInfo.get();
            info.positionText.set(DurationFormatter.formatDuration(seekBar.getProgress()));
            songInfo.set(info);
        }
    }

    public void onStartTracking(SeekBar seekBar)
    {
        isSeeking = true;
    }

    public void onStopTracking(SeekBar seekBar)
    {
        isSeeking = false;
        // Progress is in the same units as SongInfo.position, which is the player's own position
        // value, so it is passed to seekTo unchanged.
        int targetPosition = seekBar.getProgress();
        playerManager.seekTo(targetPosition);

    }

    public void toggleLike()
    {
        if(isUnsupported.get()) {
            Toast.makeText(context, context.getString(R.string.tips_not_support),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if(songInfo.get() == null)
            return;

        // The state is captured before the asynchronous call, and the callback flips it only when
        // the player reports true.
        final boolean liked = songInfo.get().isLiked.get();
        DataCallbacks.ResultCallback<Boolean> callback = new DataCallbacks.ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                if (data) {
                    SongInfo info = songInfo.get();
                    info.isLiked.set(!liked);
                    songInfo.set(info);
                }
            }
        };
        if (liked ) {
            playerManager.removeFavorite(callback);
        } else {
            playerManager.addFavorite(callback);
            // The analytics event is logged when adding is requested, before the callback reports
            // the outcome.
            Map<String, String> map = new HashMap<String, String>();
            map.put("category", "" + AppUtils.getCategory(currentMusic));
            Analytics.logEvent("play_like_success", map);
        }
    }

    public void onAddClick(View view)
    {
       addToPlaylist();
    }

    public void onTimerClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("source", 1);
        intent.setClass(context, TimerActivity.class);
        context.startActivity(intent);
    }

    public void onMoreListClick(View view)
    {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_video_more_list, null);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
        // The adapters are kept in fields so refreshQueue can push later queue changes into the
        // open sheet.
        moreListAdapter = new MoreListAdapter();
        moreListDialog = createDialog(context, dialogView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        moreListItemAdapter = new PlayQueueAdapter();
        moreListItemAdapter.setMode(2);
        moreListItemAdapter.setItems(playQueue);
        moreListItemAdapter.setPlayQueueListener(this);
        moreListItemAdapter.setClickListener(new PlayQueueViewModel.OnQueueItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Only the clear_queue item reacts; clicks on other items do nothing here.
                if (view.getId() == R.id.clear_queue) {
                    MusicPlayer.getInstance(context).clear();
                }
            }
        });
        moreListItemAdapter.attachToRecyclerView(recyclerView);
        moreListAdapter.setContentAdapter(moreListItemAdapter);
        recyclerView.setAdapter(moreListAdapter);

        moreListDialog.show();

        // Clearing from the header needs confirmation, and the confirm button dismisses the
        // confirm dialog before clearing the player queue.
        dialogView.findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().showConfirmDialog(context, context.getResources().getString(R.string.video_play_list_dialog_delet_title),
                        context.getResources().getString(R.string.dialog_cancel),
                        context.getResources().getString(R.string.dialog_clear_confirm),
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogManager.getInstance().dismiss();
                        MusicPlayer.getInstance(context).clear();
                    }
                });
            }
        });

        dialogView.findViewById(R.id.iv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the whole playQueue, which after refreshQueue holds only the upcoming
                // tracks; the toast appears only when getAddedCount() is non-null.
                DialogManager.getInstance().showAddToPlaylistDialog(view.getContext(), playQueue, new PlaylistAddCallback() {
                    @Override
                    public void onAdded(Integer dbPlaylist) {
                        if(getAddedCount() != null) {
                            Toast.makeText(context, context.getString(R.string.dialog_add_to_playlist_toast,
                                    new Object[] {getAddedCount()}), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the content as a full-width, content-high sheet anchored to the bottom, with focus
     * flags cleared so the window can take input and the soft keyboard requested visible.
     */
    public ActionDialog createDialog(Context context, View dialogView) {
        ActionDialog dialog = new ActionDialog(context, R.style.dialog);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(dialogView);
        return dialog;
    }

    public void onItemMoved(int fromPosition, int toPosition)
    {
        // Forwards the move only once the sheet has been opened; before that the call does
        // nothing.
        if(moreListAdapter != null)
            moreListAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    public void addToPlaylist()
    {
        if(isUnsupported.get()) {
            Toast.makeText(context, context.getString(R.string.tips_not_support),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Adds only the current track, while the sheet's save button adds the whole upcoming
        // queue.
        DialogManager.getInstance().showAddToPlaylistDialog(context, currentMusic, new PlaylistAddCallback() {
            @Override
            public void onAdded(Integer dbPlaylist) {
                if(getAddedCount() != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "2");
                    map.put("category", "" + AppUtils.getCategory(currentMusic));
                    Analytics.logEvent("playlist_add_success", map);
                    Toast.makeText(context, context.getString(R.string.dialog_add_to_playlist_toast,
                            new Object[] {getAddedCount()}), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void updateMusicInfo(DbMusic music) {
        SongInfo info = null;
        if (songInfo.get() != null) {
            info = songInfo.get();
        } else {
            info = new SongInfo();
        }

        playerManager.reset();

        // Fields are set in place on the reused SongInfo; position and positionText keep their old
        // values until the next position update.
        info.isLiked.set(music.isFavorite());
        info.title.set(music.title);
        info.artist.set(music.artist);
        info.duration.set((int) music.duration);
        info.durationText.set(DurationFormatter.formatDuration(music.duration));
        info.music.set(music);

        songInfo.set(info);
    }

    public void switchPlayMode() {
        PlayModeState state = playModeState.get();
        // Cycle: LOOP with shuffle off, then LOOP_SINGLE, then LOOP with shuffle on, then back to
        // LOOP with shuffle off. Shuffle is checked first, so any shuffled state returns to plain
        // LOOP; a repeatMode other than 1 or 2 changes nothing.
        if (playerManager.isShuffle(context)) {
            playerManager.disableShuffle();
            state.shuffleMode.set(0);
            state.repeatMode.set(1);
            playModeState.set(state);
            playerManager.setPlayMode(context, PlayMode.LOOP);
        } else {
            if (state.repeatMode.get() == 1) {
                state.repeatMode.set(2);
                playModeState.set(state);
                playerManager.setPlayMode(context, PlayMode.LOOP_SINGLE);
            } else if (state.repeatMode.get() == 2) {
                state.repeatMode.set(1);
                playerManager.setPlayMode(context, PlayMode.LOOP);
                playerManager.enableShuffle();
                state.shuffleMode.set(1);
                playModeState.set(state);
            }
        }
    }

    public void setBinding(PlayerBindingBase2 binding)
    {
        this.binding = binding;
    }

    public void onMvSearchClick(View view)
    {
        Analytics.logEvent("play_mv_search");
        EventBus.getDefault().post(new SlidingStateEvent(3));
        // The query must be set before RefreshEvent is posted so listeners read the new title; the
        // player must have a current track here.
        SearchFragment.searchQuery = playerManager.getCurrentMusic().title;
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * repeatMode is 1 for LOOP and NORMAL and 2 for other modes, shuffleMode is 1 while shuffling,
     * and playPauseIcon is 0 while playing; a new instance starts at 0, 1 and 0.
     */
    public class PlayModeState {
        public ObservableInt playPauseIcon;
        public ObservableInt repeatMode;
        public ObservableInt shuffleMode;

        public PlayModeState() {
            playPauseIcon = new ObservableInt();
            repeatMode = new ObservableInt(1);
            shuffleMode = new ObservableInt();
        }
    }

    /**
     * Keeps one observable per bound value so each view updates on its own field change; position
     * and duration are the player's long values narrowed to int.
     */
    public class SongInfo {
        public ObservableField<DbMusic> music;
        public ObservableField<String> title;
        public ObservableField<String> artist;
        public ObservableBoolean isLiked;
        public ObservableInt position;
        public ObservableField<String> positionText;
        public ObservableInt duration;
        public ObservableField<String> durationText;

        public SongInfo()
        {
            music = new ObservableField<>();
            title = new ObservableField<>();
            artist = new ObservableField<>();
            isLiked = new ObservableBoolean();
            position = new ObservableInt();
            positionText = new ObservableField<>();
            duration = new ObservableInt();
            durationText = new ObservableField<>();
        }
    }
}
