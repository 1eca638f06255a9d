package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvavo.music.utils.DurationFormatter;
import com.jalvavo.music.viewmodels.PlayerViewModel;
import com.jalvavo.music.viewmodels.base.CoverLoader;
import com.jalvavo.music.views.RoundImageView;
import com.jalvavo.music.views.player.LyricScrollView;

import music.commonlibrary.datasource.bean.DbMusic;

public class PlayerBinding2 extends PlayerBindingBase2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These are views with an id but no bound expression. Each number is the view's index in the
     * bindings array and must match the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.music.free.online.infinity.R.id.player_content, 26);
        sViewsWithIds.put(com.music.free.online.infinity.R.id.iv_blur, 27);
        sViewsWithIds.put(com.music.free.online.infinity.R.id.tools_layout, 28);
        sViewsWithIds.put(com.music.free.online.infinity.R.id.close, 29);
        sViewsWithIds.put(com.music.free.online.infinity.R.id.control_part, 30);
        sViewsWithIds.put(com.music.free.online.infinity.R.id.previous_btn, 31);
        sViewsWithIds.put(com.music.free.online.infinity.R.id.next_btn, 32);
        sViewsWithIds.put(com.music.free.online.infinity.R.id.lyric_power, 33);
        sViewsWithIds.put(com.music.free.online.infinity.R.id.mini_player_layout, 34);
        sViewsWithIds.put(com.music.free.online.infinity.R.id.mini_next_btn, 35);
    }
    // views
    private final RelativeLayout mBoundView0;
    private final ImageView mBoundView21;
    private final LinearLayout mBoundView4;
    // listeners
    private ClickListenerA mClickListenerA;
    private ClickListenerB mClickListenerB;
    private ClickListenerC mClickListenerC;
    private ClickListenerD mClickListenerD;
    // state tracking: bits 0-17 observable fields, bit 19 view model, bit 21 invalidate all
    private long mDirtyFlags = -1L;
    public PlayerBinding2(DataBindingComponent bindingComponent, View root) {
        // 36 is the size of the bindings array, with indices 0-35 covering the root, the bound
        // views and the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private PlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observable slots, matching localFieldId 0-17 in onFieldChange.
        super(bindingComponent, root, 18
            , (ImageView) bindings[29]
            , (LinearLayout) bindings[30]
            , (ImageView) bindings[3]
            , (TextView) bindings[7]
            , (ImageView) bindings[11]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[27]
            , (ImageView) bindings[15]
            , (ImageView) bindings[12]
            , (LyricScrollView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[33]
            , (RelativeLayout) bindings[20]
            , (ImageView) bindings[22]
            , (TextView) bindings[19]
            , (TextView) bindings[24]
            , (ImageView) bindings[35]
            , (ImageView) bindings[25]
            , (CardView) bindings[34]
            , (LinearLayout) bindings[2]
            , (RoundImageView) bindings[23]
            , (ImageView) bindings[9]
            , (TextView) bindings[5]
            , (SeekBar) bindings[6]
            , (ImageView) bindings[32]
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[26]
            , (ImageView) bindings[31]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[28]
            , (TextView) bindings[8]
            );
        // This clears the tags that mapBindings used to locate each view, leaving the tags free
        // for other use.
        this.ivCover.setTag(null);
        this.tvPositionText.setTag(null);
        this.ivLike.setTag(null);
        this.ivMvSearch.setTag(null);
        this.ivAdd.setTag(null);
        this.ivMore.setTag(null);
        this.viewTimer.setTag(null);
        this.vLikeLeft.setTag(null);
        this.tvArtist.setTag(null);
        this.tvTitle.setTag(null);
        this.layoutControls.setTag(null);
        this.vLikeRight.setTag(null);
        this.tvSubtitle.setTag(null);
        this.mBoundView0 = (RelativeLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.mBoundView21 = (ImageView) bindings[21];
        this.mBoundView21.setTag(null);
        this.mBoundView4 = (LinearLayout) bindings[4];
        this.mBoundView4.setTag(null);
        this.tvTitleMini.setTag(null);
        this.ivPlayMini.setTag(null);
        this.vLikeCenter.setTag(null);
        this.ivCoverMini.setTag(null);
        this.ivRepeatMode.setTag(null);
        this.tvTitleAlt.setTag(null);
        this.seekBar.setTag(null);
        this.ivPlayPause.setTag(null);
        this.layoutSeekArea.setTag(null);
        this.tvDurationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Bit 21 is in every mask tested in
                // executeBindings, so it alone refreshes every view, and any finer bits already
                // pending are dropped.
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bit 21 left by invalidateAll before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 14, 18 and 32 are the only variables this layout accepts. Any other id returns
        // false, so the caller can tell the value was not taken.
        if (14 == variableId) {
            setOwnerView((View) variable);
        }
        else if (18 == variableId) {
            setViewModel((PlayerViewModel) variable);
        }
        else if (32 == variableId) {
            setEventHandler((DurationFormatter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This only stores the view; it sets no dirty bit and requests no rebind.
     */
    public void setOwnerView(View OwnerView) {
        this.mOwnerView = OwnerView;
    }
    @Override
    public void setViewModel(PlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 19 is in every mask in executeBindings, so a new view model re-reads every field
            // and re-registers every observable. The views update on the scheduled rebind, not
            // during this call.
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * This only stores the formatter; it sets no dirty bit and requests no rebind.
     */
    public void setEventHandler(DurationFormatter EventHandler) {
        this.mEventHandler = EventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModeIndex((ObservableInt) object, fieldId);
            case 1 :
                return onChangeIsPlaying((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeSongInfo((ObservableField<PlayerViewModel.SongInfo>) object, fieldId);
            case 4 :
                return onChangeArtist((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeIsFavorite((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeDuration((ObservableInt) object, fieldId);
            case 7 :
                return onChangeIsShuffle((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeCover((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeMusic((ObservableField<DbMusic>) object, fieldId);
            case 10 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 11 :
                return onChangeMaxProgress((ObservableInt) object, fieldId);
            case 12 :
                return onChangeLyric((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeIsVisible((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangePlayIndex((ObservableInt) object, fieldId);
            case 15 :
                return onChangeRepeatState((ObservableField<PlayerViewModel.PlayModeState>) object, fieldId);
            case 16 :
                return onChangeDisplayName((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModeIndex(ObservableInt ModeIndex, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsPlaying(ObservableBoolean IsPlaying, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSongInfo(ObservableField<PlayerViewModel.SongInfo> SongInfo, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArtist(ObservableField<String> Artist, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsFavorite(ObservableBoolean IsFavorite, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDuration(ObservableInt Duration, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsShuffle(ObservableBoolean IsShuffle, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCover(ObservableField<String> Cover, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusic(ObservableField<DbMusic> Music, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMaxProgress(ObservableInt MaxProgress, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyric(ObservableField<String> Lyric, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsVisible(ObservableBoolean IsVisible, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayIndex(ObservableInt PlayIndex, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepeatState(ObservableField<PlayerViewModel.PlayModeState> RepeatState, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisplayName(ObservableField<String> DisplayName, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and leads to another pass, instead of being wiped by
        // this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerViewModel viewModel = mViewModel;
        Drawable repeatModeDrawable = null;
        ClickListenerC playListListener;
        ClickListenerD moreActionListener;
        int isPlayingVisibility;
        Drawable likeDrawable;
        String coverText;
        String displayNameText;
        PlayerViewModel.PlayModeState playModeState;
        boolean modeIndexIsOne;
        Drawable playPauseDrawable;
        String titleText;
        int isPlayingInvisibility;
        DbMusic music;
        int maxProgressValue;
        String lyricText;
        int isLoadingVisibility;
        int progressValue;
        ClickListenerA searchListener;
        int isVisibleVisibility;
        ClickListenerB mvSearchListener;
        Drawable playMiniDrawable;
        int isShuffleVisibility;
        // 0x2bffff covers bits 0-17, 19 and 21; bits 18 and 20 are not used by this binding. When
        // none of these bits is set, every value falls back to a default that the apply steps
        // below never use.
        if ((dirtyFlags & 0x2bffffL) != 0) {
            // Listeners need bit 19 or 21 and a non-null view model. A null view model leaves all
            // four null, which clears the click handlers further down. Each listener instance is
            // created once and then re-pointed at each new view model.
            if ((dirtyFlags & 0x280000L) != 0 && viewModel != null) {
                if (mClickListenerA == null) {
                    mClickListenerA = new ClickListenerA();
                }
                searchListener = mClickListenerA.setValue(viewModel);
                if (mClickListenerB == null) {
                    mClickListenerB = new ClickListenerB();
                }
                mvSearchListener = mClickListenerB.setValue(viewModel);
                if (mClickListenerC == null) {
                    mClickListenerC = new ClickListenerC();
                }
                playListListener = mClickListenerC.setValue(viewModel);
                if (mClickListenerD == null) {
                    mClickListenerD = new ClickListenerD();
                }
                moreActionListener = mClickListenerD.setValue(viewModel);
            } else {
                searchListener = null;
                mvSearchListener = null;
                playListListener = null;
                moreActionListener = null;
            }
            if ((dirtyFlags & 0x280002L) != 0) {
                // read viewModel.isPlaying
                ObservableBoolean isPlaying = viewModel != null ? viewModel.isPlaying : null;
                updateRegistration(1, isPlaying);
                boolean isPlayingValue = isPlaying != null ? isPlaying.get() : false;
                if (isPlayingValue) {
                    // Bits from 22 upward are set only on the local copy, to record which branch a
                    // value took. They are never written back to mDirtyFlags, and only bit 32 is
                    // tested later.
                    dirtyFlags |= 0x20000000L | 0x800000000L;
                } else {
                    dirtyFlags |= 0x10000000L | 0x400000000L;
                }
                // vLikeCenter shows when isPlaying is false, and vLikeLeft and vLikeRight show
                // when it is true. When hidden, the center view keeps its space (INVISIBLE) while
                // the side views give it up (GONE).
                isPlayingInvisibility = isPlayingValue ? View.INVISIBLE : View.VISIBLE;
                isPlayingVisibility = isPlayingValue ? View.VISIBLE : View.GONE;
            } else {
                // The placeholder 0 (View.VISIBLE) is never applied, because the apply step checks
                // the same 0x280002 mask as this read.
                isPlayingVisibility = 0;
                isPlayingInvisibility = 0;
            }
            // 0x291f2c is bit 3 (songInfo) plus bits 2, 5, 8-12 and 16 of its child fields, with
            // 19 and 21. Every child mask below includes bit 3, so replacing the SongInfo object
            // re-reads and re-registers all of its fields.
            if ((dirtyFlags & 0x291f2cL) != 0) {
                // read viewModel.songInfo
                ObservableField<PlayerViewModel.SongInfo> songInfoField = viewModel != null ? viewModel.songInfo : null;
                // Registering moves slot 3 onto the current field, so the previous songInfo field
                // stops triggering rebinds. A null field clears the slot.
                updateRegistration(3, songInfoField);
                PlayerViewModel.SongInfo songInfo = songInfoField != null ? songInfoField.get() : null;
                // Each child read requires its own bit or bit 3, plus 19 or 21. Here, bit 2
                // (title) or bit 3 re-reads the title field.
                if ((dirtyFlags & 0x28000cL) != 0) {
                    ObservableField<String> title = songInfo != null ? songInfo.durationText : null;
                    updateRegistration(2, title);
                    titleText = title != null ? title.get() : null;
                } else {
                    titleText = null;
                }
                if ((dirtyFlags & 0x280028L) != 0) {
                    ObservableBoolean isFavorite = songInfo != null ? songInfo.isLiked : null;
                    updateRegistration(5, isFavorite);
                    boolean isFavoriteValue = isFavorite != null ? isFavorite.get() : false;
                    if (isFavoriteValue) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                    likeDrawable = isFavoriteValue
                        ? getDrawableFromResource(ivLike, com.music.free.online.infinity.R.drawable.like_music)
                        : getDrawableFromResource(ivLike, com.music.free.online.infinity.R.drawable.unlike_music);
                } else {
                    likeDrawable = null;
                }
                if ((dirtyFlags & 0x280108L) != 0) {
                    ObservableField<String> cover = songInfo != null ? songInfo.positionText : null;
                    updateRegistration(8, cover);
                    coverText = cover != null ? cover.get() : null;
                } else {
                    coverText = null;
                }
                if ((dirtyFlags & 0x280208L) != 0) {
                    ObservableField<DbMusic> musicField = songInfo != null ? songInfo.music : null;
                    updateRegistration(9, musicField);
                    music = musicField != null ? musicField.get() : null;
                } else {
                    music = null;
                }
                if ((dirtyFlags & 0x280408L) != 0) {
                    ObservableInt progress = songInfo != null ? songInfo.duration : null;
                    updateRegistration(10, progress);
                    progressValue = progress != null ? progress.get() : 0;
                } else {
                    progressValue = 0;
                }
                if ((dirtyFlags & 0x280808L) != 0) {
                    ObservableInt maxProgress = songInfo != null ? songInfo.position : null;
                    updateRegistration(11, maxProgress);
                    maxProgressValue = maxProgress != null ? maxProgress.get() : 0;
                } else {
                    maxProgressValue = 0;
                }
                if ((dirtyFlags & 0x281008L) != 0) {
                    ObservableField<String> lyric = songInfo != null ? songInfo.title : null;
                    updateRegistration(12, lyric);
                    lyricText = lyric != null ? lyric.get() : null;
                } else {
                    lyricText = null;
                }
                if ((dirtyFlags & 0x290008L) != 0) {
                    ObservableField<String> displayName = songInfo != null ? songInfo.artist : null;
                    updateRegistration(16, displayName);
                    displayNameText = displayName != null ? displayName.get() : null;
                } else {
                    displayNameText = null;
                }
            } else {
                lyricText = null;
                likeDrawable = null;
                coverText = null;
                displayNameText = null;
                titleText = null;
                music = null;
                progressValue = 0;
                maxProgressValue = 0;
            }
            if ((dirtyFlags & 0x280080L) != 0) {
                // read viewModel.isShuffle
                ObservableBoolean isShuffle = viewModel != null ? viewModel.canSkipNext : null;
                updateRegistration(7, isShuffle);
                boolean isShuffleValue = isShuffle != null ? isShuffle.get() : false;
                if (isShuffleValue) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
                isShuffleVisibility = isShuffleValue ? View.VISIBLE : View.GONE;
            } else {
                isShuffleVisibility = 0;
            }
            if ((dirtyFlags & 0x282000L) != 0) {
                // read viewModel.isVisible
                ObservableBoolean isVisible = viewModel != null ? viewModel.isUnsupported : null;
                updateRegistration(13, isVisible);
                boolean isVisibleValue = isVisible != null ? isVisible.get() : false;
                if (isVisibleValue) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
                // INVISIBLE rather than GONE keeps the seek area's space in the layout while it is
                // hidden.
                isVisibleVisibility = isVisibleValue ? View.INVISIBLE : View.VISIBLE;
            } else {
                isVisibleVisibility = 0;
            }
            if ((dirtyFlags & 0x28c041L) != 0) {
                // read viewModel.playModeState
                ObservableField<PlayerViewModel.PlayModeState> playModeStateField = viewModel != null ? viewModel.playModeState : null;
                updateRegistration(15, playModeStateField);
                playModeState = playModeStateField != null ? playModeStateField.get() : null;
                // Bit 14 is in this mask so that a playIndex change re-runs the modeIndex test,
                // which then decides whether bit 32 gets set.
                if ((dirtyFlags & 0x28c001L) != 0) {
                    ObservableInt modeIndex = playModeState != null ? playModeState.shuffleMode : null;
                    updateRegistration(0, modeIndex);
                    // A null modeIndex counts as 0, so the shuffle icon appears only for an actual
                    // value of 1.
                    modeIndexIsOne = (modeIndex != null ? modeIndex.get() : 0) == 1;
                    if (modeIndexIsOne) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                } else {
                    modeIndexIsOne = false;
                }
                if ((dirtyFlags & 0x288040L) != 0) {
                    ObservableInt duration = playModeState != null ? playModeState.playPauseIcon : null;
                    updateRegistration(6, duration);
                    // A null duration counts as 0. For example, 0 selects ic_video_pause and
                    // pass_btn_mini; any other value, negative included, selects ic_video_play and
                    // play_btn_mini.
                    boolean durationIsZero = (duration != null ? duration.get() : 0) == 0;
                    if (durationIsZero) {
                        dirtyFlags |= 0x8000000L | 0x80000000L;
                    } else {
                        dirtyFlags |= 0x4000000L | 0x40000000L;
                    }
                    playPauseDrawable = durationIsZero
                        ? getDrawableFromResource(ivPlayPause, com.music.free.online.infinity.R.drawable.ic_video_pause)
                        : getDrawableFromResource(ivPlayPause, com.music.free.online.infinity.R.drawable.ic_video_play);
                    playMiniDrawable = durationIsZero
                        ? getDrawableFromResource(ivPlayMini, com.music.free.online.infinity.R.drawable.pass_btn_mini)
                        : getDrawableFromResource(ivPlayMini, com.music.free.online.infinity.R.drawable.play_btn_mini);
                } else {
                    playMiniDrawable = null;
                    playPauseDrawable = null;
                }
            } else {
                playMiniDrawable = null;
                playModeState = null;
                playPauseDrawable = null;
                modeIndexIsOne = false;
            }
            if ((dirtyFlags & 0x2a0000L) != 0) {
                // read viewModel.isLoading
                ObservableBoolean isLoading = viewModel != null ? viewModel.isLoading : null;
                updateRegistration(17, isLoading);
                boolean isLoadingValue = isLoading != null ? isLoading.get() : false;
                if (isLoadingValue) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
                // When not loading, the view is hidden with INVISIBLE, so it keeps its space in
                // the layout.
                isLoadingVisibility = isLoadingValue ? View.VISIBLE : View.INVISIBLE;
            } else {
                isLoadingVisibility = 0;
            }
        } else {
            searchListener = null;
            playModeState = null;
            music = null;
            mvSearchListener = null;
            likeDrawable = null;
            coverText = null;
            displayNameText = null;
            playListListener = null;
            lyricText = null;
            moreActionListener = null;
            playMiniDrawable = null;
            playPauseDrawable = null;
            titleText = null;
            isPlayingInvisibility = 0;
            isShuffleVisibility = 0;
            isPlayingVisibility = 0;
            modeIndexIsOne = false;
            isLoadingVisibility = 0;
            progressValue = 0;
            maxProgressValue = 0;
            isVisibleVisibility = 0;
        }
        Drawable loopDrawable;
        // only evaluated when the mode index is not 1
        if ((dirtyFlags & 0x100000000L) != 0) {
            ObservableInt playIndex = playModeState != null ? playModeState.repeatMode : null;
            updateRegistration(14, playIndex);
            boolean playIndexIsOne = (playIndex != null ? playIndex.get() : 0) == 1;
            if (playIndexIsOne) {
                dirtyFlags |= 0x20000000000L;
            } else {
                dirtyFlags |= 0x10000000000L;
            }
            loopDrawable = playIndexIsOne
                ? getDrawableFromResource(ivRepeatMode, com.music.free.online.infinity.R.drawable.ic_music_mode_loop)
                : getDrawableFromResource(ivRepeatMode, com.music.free.online.infinity.R.drawable.ic_music_mode_loop_single);
        } else {
            loopDrawable = null;
        }
        // This uses the same mask as the modeIndex read. For example, modeIndex 1 shows
        // ic_music_mode_shuffle whatever playIndex is. modeIndex 0 with playIndex 1 shows
        // ic_music_mode_loop, and any other playIndex shows ic_music_mode_loop_single.
        boolean repeatModeChanged = (dirtyFlags & 0x28c001L) != 0;
        if (repeatModeChanged) {
            if (modeIndexIsOne) {
                loopDrawable = getDrawableFromResource(ivRepeatMode, com.music.free.online.infinity.R.drawable.ic_music_mode_shuffle);
            }
            repeatModeDrawable = loopDrawable;
        }
        // Both the full and the mini cover follow songInfo.music and receive the same DbMusic,
        // which may be null.
        if ((dirtyFlags & 0x280208L) != 0) {
            CoverLoader.loadCover(this.ivCover, music);
            CoverLoader.loadCover(this.ivCoverMini, music);
        }
        if ((dirtyFlags & 0x280108L) != 0) {
            TextViewBindingAdapter.setText(this.tvPositionText, coverText);
        }
        if ((dirtyFlags & 0x280028L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivLike, likeDrawable);
        }
        // Only the view model bits refresh the click handlers. A null view model sets all four to
        // null and detaches them.
        if ((dirtyFlags & 0x280000L) != 0) {
            this.ivMvSearch.setOnClickListener(playListListener);
            this.ivAdd.setOnClickListener(searchListener);
            this.ivMore.setOnClickListener(mvSearchListener);
            this.viewTimer.setOnClickListener(moreActionListener);
        }
        if ((dirtyFlags & 0x280002L) != 0) {
            this.vLikeLeft.setVisibility(isPlayingVisibility);
            this.vLikeRight.setVisibility(isPlayingVisibility);
            this.vLikeCenter.setVisibility(isPlayingInvisibility);
        }
        if ((dirtyFlags & 0x290008L) != 0) {
            TextViewBindingAdapter.setText(this.tvArtist, displayNameText);
            TextViewBindingAdapter.setText(this.tvSubtitle, displayNameText);
        }
        if ((dirtyFlags & 0x281008L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, lyricText);
            TextViewBindingAdapter.setText(this.tvTitleMini, lyricText);
            TextViewBindingAdapter.setText(this.tvTitleAlt, lyricText);
        }
        if ((dirtyFlags & 0x280080L) != 0) {
            this.layoutControls.setVisibility(isShuffleVisibility);
            this.mBoundView21.setVisibility(isShuffleVisibility);
        }
        if ((dirtyFlags & 0x2a0000L) != 0) {
            this.mBoundView4.setVisibility(isLoadingVisibility);
        }
        if ((dirtyFlags & 0x288040L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivPlayMini, playMiniDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivPlayPause, playPauseDrawable);
        }
        if (repeatModeChanged) {
            ImageViewBindingAdapter.setImageDrawable(this.ivRepeatMode, repeatModeDrawable);
        }
        if ((dirtyFlags & 0x280408L) != 0) {
            this.seekBar.setMax(progressValue);
        }
        if ((dirtyFlags & 0x280808L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, maxProgressValue);
        }
        if ((dirtyFlags & 0x282000L) != 0) {
            this.layoutSeekArea.setVisibility(isVisibleVisibility);
        }
        if ((dirtyFlags & 0x28000cL) != 0) {
            TextViewBindingAdapter.setText(this.tvDurationText, titleText);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerA implements android.view.View.OnClickListener{
        /**
         * The listener class is static, so it holds only the view model and not the binding or its
         * views. setValue returns null for a null view model, so no handler is attached in that
         * case.
         */
        private PlayerViewModel viewModel;
        public ClickListenerA setValue(PlayerViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onTimerClick(arg0);

        }
    }
    public static class ClickListenerB implements android.view.View.OnClickListener{
        private PlayerViewModel viewModel;
        public ClickListenerB setValue(PlayerViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onMvSearchClick(arg0);

        }
    }
    public static class ClickListenerC implements android.view.View.OnClickListener{
        private PlayerViewModel viewModel;
        public ClickListenerC setValue(PlayerViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onMoreListClick(arg0);

        }
    }
    public static class ClickListenerD implements android.view.View.OnClickListener{
        private PlayerViewModel viewModel;
        public ClickListenerD setValue(PlayerViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onAddClick(arg0);

        }
    }
}
