/*
 * Keeps a music player screen in sync with a PlayerViewModel and its nested observable fields, and
 * wires four click handlers back to that view model. A changed observable arrives through
 * onFieldChange, which only sets a bit in mDirtyFlags and returns true so the base class schedules
 * a rebind. setViewModel and invalidateAll set broader bits the same way. executeBindings then
 * takes and clears those bits under the same lock, re-reads and re-registers just the observables
 * the bits cover, and pushes the results to the views under matching masks. setVariable routes
 * three variable ids to their setters; only the view model takes part in rebinding.
 */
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

/**
 * Each expression-bound view is reached either through a field passed to the superclass or through
 * the mBoundView fields below. The flag masks in executeBindings decide which of them are
 * rewritten in a given pass.
 */
public class PlayerBinding2 extends PlayerBindingBase2 {
    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots 26 to 35 so mapBindings can place views that are found
     * by id. executeBindings never writes to any of these slots.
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
    /**
     * Views with bound expressions that are held only here: visibility follows canSkipNext for the
     * ImageView and isLoading for the LinearLayout.
     */
    private final ImageView mBoundView21;
    private final LinearLayout mBoundView4;
    // listeners
    private ClickListenerA mClickListenerA;
    /**
     * Created on first need and then reused. Each rebind only swaps the view model inside the
     * existing listener instead of allocating a new one.
     */
    private ClickListenerB mClickListenerB;
    private ClickListenerC mClickListenerC;
    private ClickListenerD mClickListenerD;
    // state tracking: bits 0-17 observable fields, bit 19 view model, bit 21 invalidate all
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated root and returns a 36-slot array, indexed by the slot numbers
     * used in the private constructor and in sViewsWithIds.
     */
    public PlayerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The 18 passed to super is the count of local observable field ids, 0 to 17, that
     * onFieldChange and updateRegistration use.
     */
    private PlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clearing these tags once the views are captured drops the markers mapBindings used to
        // find them, leaving the tags free for other use.
        this.ivCover.setTag(null);
        this.tvPositionText.setTag(null);
        this.ivLike.setTag(null);
        this.ivUpNext.setTag(null);
        this.ivTimer.setTag(null);
        this.ivMvSearch.setTag(null);
        this.ivMore.setTag(null);
        this.lyricView.setTag(null);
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
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind, so the views are filled even before any observable changes.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough here: bit 21 is part of every mask that
                // executeBindings tests, so this one bit forces every read and every view update.
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one that arrived while a pass was running, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The three accepted ids map to the owner view, the view model and the event handler. Any
        // other id returns false so the caller knows this binding has no such variable.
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
     * Only stores the view. No dirty bit is set and no rebind is requested, and executeBindings
     * does not read it.
     */
    public void setOwnerView(View OwnerView) {
        this.mOwnerView = OwnerView;
    }
    @Override
    public void setViewModel(PlayerViewModel ViewModel) {
        // The field is assigned outside the lock. Bit 19 is then set under the lock, so the next
        // pass sees both the new model and the flag.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // 18 is the same id setVariable routes here, so property observers of this binding learn
        // that the view model changed before the rebind is requested.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Like setOwnerView, this stores the value without setting a dirty bit or requesting a rebind.
     */
    public void setEventHandler(DurationFormatter EventHandler) {
        this.mEventHandler = EventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShuffleMode((ObservableInt) object, fieldId);
            case 1 :
                return onChangeIsPlaying((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDurationText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeSongInfo((ObservableField<PlayerViewModel.SongInfo>) object, fieldId);
            case 4 :
                return onChangeArtist((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeIsLiked((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangePlayPauseIcon((ObservableInt) object, fieldId);
            case 7 :
                return onChangeCanSkipNext((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangePositionText((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeMusic((ObservableField<DbMusic>) object, fieldId);
            case 10 :
                return onChangeDuration((ObservableInt) object, fieldId);
            case 11 :
                return onChangePosition((ObservableInt) object, fieldId);
            case 12 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeIsUnsupported((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeRepeatMode((ObservableInt) object, fieldId);
            case 15 :
                return onChangePlayModeState((ObservableField<PlayerViewModel.PlayModeState>) object, fieldId);
            case 16 :
                return onChangeSongInfoArtist((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShuffleMode(ObservableInt ShuffleMode, int fieldId) {
        // fieldId 0 is what these observables report when their whole value changes. Any other
        // property id is ignored and returns false.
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
    private boolean onChangeDurationText(ObservableField<String> DurationText, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 is part of every nested songInfo mask, so a new SongInfo object forces all of its
     * children to be read and registered again.
     */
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
    private boolean onChangeIsLiked(ObservableBoolean IsLiked, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayPauseIcon(ObservableInt PlayPauseIcon, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCanSkipNext(ObservableBoolean CanSkipNext, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositionText(ObservableField<String> PositionText, int fieldId) {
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
    private boolean onChangeDuration(ObservableInt Duration, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePosition(ObservableInt Position, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsUnsupported(ObservableBoolean IsUnsupported, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepeatMode(ObservableInt RepeatMode, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayModeState(ObservableField<PlayerViewModel.PlayModeState> PlayModeState, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSongInfoArtist(ObservableField<String> SongInfoArtist, int fieldId) {
        if (fieldId ==  0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 feeds only the loading-indicator visibility.
     */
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
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that every branch in this pass works on the same view model, even if
        // setViewModel runs meanwhile.
        PlayerViewModel viewModel = mViewModel;
        Drawable repeatModeDrawable = null;
        ClickListenerC playListListener;
        ClickListenerD moreActionListener;
        int isPlayingVisibility;
        Drawable likeDrawable;
        String positionTextValue;
        String artistValue;
        PlayerViewModel.PlayModeState playModeState;
        boolean shuffleModeIsOne;
        Drawable playPauseDrawable;
        String durationTextValue;
        int isPlayingInvisibility;
        DbMusic music;
        int positionValue;
        String titleValue;
        int isLoadingVisibility;
        int durationValue;
        ClickListenerA timerListener;
        int isUnsupportedVisibility;
        ClickListenerB mvSearchListener;
        Drawable playMiniDrawable;
        int canSkipNextVisibility;
        // 0x2bffff covers bits 0 to 17, 19 and 21, meaning any observable, the view model or a
        // full invalidation. Otherwise every computed value falls back to null or 0, and no view
        // update below runs either.
        if ((dirtyFlags & 0x2bffffL) != 0) {
            // Listeners are rebuilt only for bits 19 or 21 and a non-null model. A null model
            // leaves all four null, and the update at the listener step then clears the click
            // handlers.
            if ((dirtyFlags & 0x280000L) != 0 && viewModel != null) {
                if (mClickListenerA == null) {
                    mClickListenerA = new ClickListenerA();
                }
                timerListener = mClickListenerA.setValue(viewModel);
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
                timerListener = null;
                mvSearchListener = null;
                playListListener = null;
                moreActionListener = null;
            }
            // Registering the current isPlaying instance in slot 1 makes a later change report
            // through onChangeIsPlaying. It also moves the registration along when the view model
            // gives a different instance.
            if ((dirtyFlags & 0x280002L) != 0) {
                // read viewModel.isPlaying
                ObservableBoolean isPlaying = viewModel != null ? viewModel.isPlaying : null;
                updateRegistration(1, isPlaying);
                boolean isPlayingValue = isPlaying != null ? isPlaying.get() : false;
                if (isPlayingValue) {
                    dirtyFlags |= 0x20000000L | 0x800000000L;
                } else {
                    dirtyFlags |= 0x10000000L | 0x400000000L;
                }
                // vLikeCenter shows when isPlaying is false, and lyricView and vLikeRight show
                // when it is true. When hidden, the center view keeps its space (INVISIBLE) while
                // the other two give it up (GONE).
                isPlayingInvisibility = isPlayingValue ? View.INVISIBLE : View.VISIBLE;
                isPlayingVisibility = isPlayingValue ? View.VISIBLE : View.GONE;
            } else {
                isPlayingVisibility = 0;
                isPlayingInvisibility = 0;
            }
            // 0x291f2c is the union of bit 3, bits 19 and 21, and the bit of each songInfo child:
            // durationText 2, isLiked 5, positionText 8, music 9, duration 10, position 11, title
            // 12 and artist 16. A change to any one of them enters here.
            if ((dirtyFlags & 0x291f2cL) != 0) {
                // read viewModel.songInfo
                ObservableField<PlayerViewModel.SongInfo> songInfoField = viewModel != null ? viewModel.songInfo : null;
                updateRegistration(3, songInfoField);
                PlayerViewModel.SongInfo songInfo = songInfoField != null ? songInfoField.get() : null;
                // Each child read requires its own bit or bit 3, plus 19 or 21. Here, bit 2
                // (durationText) or bit 3 re-reads the durationText field.
                if ((dirtyFlags & 0x28000cL) != 0) {
                    ObservableField<String> durationText = songInfo != null ? songInfo.durationText : null;
                    updateRegistration(2, durationText);
                    durationTextValue = durationText != null ? durationText.get() : null;
                } else {
                    durationTextValue = null;
                }
                // Bit 5 or 3 picks the heart icon. For example, isLiked true shows like_music,
                // while false or a null field shows unlike_music.
                if ((dirtyFlags & 0x280028L) != 0) {
                    ObservableBoolean isLiked = songInfo != null ? songInfo.isLiked : null;
                    updateRegistration(5, isLiked);
                    boolean isLikedValue = isLiked != null ? isLiked.get() : false;
                    if (isLikedValue) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                    likeDrawable = isLikedValue
                        ? getDrawableFromResource(ivLike, com.music.free.online.infinity.R.drawable.like_music)
                        : getDrawableFromResource(ivLike, com.music.free.online.infinity.R.drawable.unlike_music);
                } else {
                    likeDrawable = null;
                }
                // The position text is passed through unchanged. A null songInfo or field yields
                // null text.
                if ((dirtyFlags & 0x280108L) != 0) {
                    ObservableField<String> positionText = songInfo != null ? songInfo.positionText : null;
                    updateRegistration(8, positionText);
                    positionTextValue = positionText != null ? positionText.get() : null;
                } else {
                    positionTextValue = null;
                }
                // The DbMusic value read here is what the cover loads use later in this method. It
                // stays null when songInfo is null.
                if ((dirtyFlags & 0x280208L) != 0) {
                    ObservableField<DbMusic> musicField = songInfo != null ? songInfo.music : null;
                    updateRegistration(9, musicField);
                    music = musicField != null ? musicField.get() : null;
                } else {
                    music = null;
                }
                // A missing duration reads as 0, which later sets the seek bar maximum to 0.
                if ((dirtyFlags & 0x280408L) != 0) {
                    ObservableInt duration = songInfo != null ? songInfo.duration : null;
                    updateRegistration(10, duration);
                    durationValue = duration != null ? duration.get() : 0;
                } else {
                    durationValue = 0;
                }
                // A missing position reads as 0, which puts the seek bar progress at its start.
                if ((dirtyFlags & 0x280808L) != 0) {
                    ObservableInt position = songInfo != null ? songInfo.position : null;
                    updateRegistration(11, position);
                    positionValue = position != null ? position.get() : 0;
                } else {
                    positionValue = 0;
                }
                // One title value feeds three TextViews, so a single change to bit 12 updates all
                // of them.
                if ((dirtyFlags & 0x281008L) != 0) {
                    ObservableField<String> title = songInfo != null ? songInfo.title : null;
                    updateRegistration(12, title);
                    titleValue = title != null ? title.get() : null;
                } else {
                    titleValue = null;
                }
                // Registered under slot 16 (bit 0x10000). This is the bit that tvArtist and
                // tvSubtitle follow.
                if ((dirtyFlags & 0x290008L) != 0) {
                    ObservableField<String> artist = songInfo != null ? songInfo.artist : null;
                    updateRegistration(16, artist);
                    artistValue = artist != null ? artist.get() : null;
                } else {
                    artistValue = null;
                }
            } else {
                titleValue = null;
                likeDrawable = null;
                positionTextValue = null;
                artistValue = null;
                durationTextValue = null;
                music = null;
                durationValue = 0;
                positionValue = 0;
            }
            // canSkipNext true shows the controls layout and the extra ImageView. False or a null
            // field hides both with GONE, so they give up their space.
            if ((dirtyFlags & 0x280080L) != 0) {
                // read viewModel.canSkipNext
                ObservableBoolean canSkipNext = viewModel != null ? viewModel.canSkipNext : null;
                updateRegistration(7, canSkipNext);
                boolean canSkipNextValue = canSkipNext != null ? canSkipNext.get() : false;
                if (canSkipNextValue) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
                canSkipNextVisibility = canSkipNextValue ? View.VISIBLE : View.GONE;
            } else {
                canSkipNextVisibility = 0;
            }
            // isUnsupported true makes the seek area INVISIBLE, keeping its space in the layout.
            // False or a null field shows it.
            if ((dirtyFlags & 0x282000L) != 0) {
                // read viewModel.isUnsupported
                ObservableBoolean isUnsupported = viewModel != null ? viewModel.isUnsupported : null;
                updateRegistration(13, isUnsupported);
                boolean isUnsupportedValue = isUnsupported != null ? isUnsupported.get() : false;
                if (isUnsupportedValue) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
                isUnsupportedVisibility = isUnsupportedValue ? View.INVISIBLE : View.VISIBLE;
            } else {
                isUnsupportedVisibility = 0;
            }
            // 0x28c041 adds shuffleMode 0, playPauseIcon 6, repeatMode 14 and playModeState 15 to
            // bits 19 and 21. A new PlayModeState object re-reads all of its children.
            if ((dirtyFlags & 0x28c041L) != 0) {
                // read viewModel.playModeState
                ObservableField<PlayerViewModel.PlayModeState> playModeStateField = viewModel != null ? viewModel.playModeState : null;
                updateRegistration(15, playModeStateField);
                playModeState = playModeStateField != null ? playModeStateField.get() : null;
                // Bit 14 is in this mask so that a repeatMode change re-runs the shuffleMode test,
                // which then decides whether bit 32 gets set.
                if ((dirtyFlags & 0x28c001L) != 0) {
                    ObservableInt shuffleMode = playModeState != null ? playModeState.shuffleMode : null;
                    updateRegistration(0, shuffleMode);
                    // A null shuffleMode counts as 0, so the shuffle icon appears only for an
                    // actual value of 1.
                    shuffleModeIsOne = (shuffleMode != null ? shuffleMode.get() : 0) == 1;
                    if (shuffleModeIsOne) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        // Bit 32 lives only in this local copy. It is what allows the repeatMode
                        // read below, so repeatMode is read and registered only when shuffle is
                        // not 1.
                        dirtyFlags |= 0x100000000L;
                    }
                } else {
                    shuffleModeIsOne = false;
                }
                if ((dirtyFlags & 0x288040L) != 0) {
                    ObservableInt playPauseIcon = playModeState != null ? playModeState.playPauseIcon : null;
                    updateRegistration(6, playPauseIcon);
                    // A null playPauseIcon counts as 0. For example, 0 selects ic_video_pause and
                    // pass_btn_mini; any other value, negative included, selects ic_video_play and
                    // play_btn_mini.
                    boolean playPauseIconIsZero = (playPauseIcon != null ? playPauseIcon.get() : 0) == 0;
                    if (playPauseIconIsZero) {
                        dirtyFlags |= 0x8000000L | 0x80000000L;
                    } else {
                        dirtyFlags |= 0x4000000L | 0x40000000L;
                    }
                    playPauseDrawable = playPauseIconIsZero
                        ? getDrawableFromResource(ivPlayPause, com.music.free.online.infinity.R.drawable.ic_video_pause)
                        : getDrawableFromResource(ivPlayPause, com.music.free.online.infinity.R.drawable.ic_video_play);
                    playMiniDrawable = playPauseIconIsZero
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
                shuffleModeIsOne = false;
            }
            // isLoading true shows the loading container. False or null makes it INVISIBLE rather
            // than GONE, so the layout does not shift when loading starts or stops.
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
                isLoadingVisibility = isLoadingValue ? View.VISIBLE : View.INVISIBLE;
            } else {
                isLoadingVisibility = 0;
            }
        } else {
            timerListener = null;
            playModeState = null;
            music = null;
            mvSearchListener = null;
            likeDrawable = null;
            positionTextValue = null;
            artistValue = null;
            playListListener = null;
            titleValue = null;
            moreActionListener = null;
            playMiniDrawable = null;
            playPauseDrawable = null;
            durationTextValue = null;
            isPlayingInvisibility = 0;
            canSkipNextVisibility = 0;
            isPlayingVisibility = 0;
            shuffleModeIsOne = false;
            isLoadingVisibility = 0;
            durationValue = 0;
            positionValue = 0;
            isUnsupportedVisibility = 0;
        }
        Drawable loopDrawable;
        // only evaluated when the shuffle mode is not 1
        if ((dirtyFlags & 0x100000000L) != 0) {
            ObservableInt repeatMode = playModeState != null ? playModeState.repeatMode : null;
            updateRegistration(14, repeatMode);
            // A null repeatMode counts as 0. For example, repeatMode 2 or 0 both give false here
            // and select ic_music_mode_loop_single.
            boolean repeatModeIsOne = (repeatMode != null ? repeatMode.get() : 0) == 1;
            if (repeatModeIsOne) {
                dirtyFlags |= 0x20000000000L;
            } else {
                dirtyFlags |= 0x10000000000L;
            }
            loopDrawable = repeatModeIsOne
                ? getDrawableFromResource(ivRepeatMode, com.music.free.online.infinity.R.drawable.ic_music_mode_loop)
                : getDrawableFromResource(ivRepeatMode, com.music.free.online.infinity.R.drawable.ic_music_mode_loop_single);
        } else {
            loopDrawable = null;
        }
        // This uses the same mask as the shuffleMode read. For example, shuffleMode 1 shows
        // ic_music_mode_shuffle whatever repeatMode is. shuffleMode 0 with repeatMode 1 shows
        // ic_music_mode_loop, and any other repeatMode shows ic_music_mode_loop_single.
        boolean repeatModeChanged = (dirtyFlags & 0x28c001L) != 0;
        if (repeatModeChanged) {
            // When shuffle is 1, bit 32 was not set, so loopDrawable is still null at this point
            // and the shuffle icon takes its place.
            if (shuffleModeIsOne) {
                loopDrawable = getDrawableFromResource(ivRepeatMode, com.music.free.online.infinity.R.drawable.ic_music_mode_shuffle);
            }
            repeatModeDrawable = loopDrawable;
        }
        // Every view update below uses the same mask as the read that produced its value. The null
        // or 0 fallbacks therefore never reach a view, and a mask changed in one place must be
        // changed in the other too.
        if ((dirtyFlags & 0x280208L) != 0) {
            // The full-size cover and the mini-player cover get the same DbMusic, which is null
            // when no song is set.
            CoverLoader.loadCover(this.ivCover, music);
            CoverLoader.loadCover(this.ivCoverMini, music);
        }
        if ((dirtyFlags & 0x280108L) != 0) {
            TextViewBindingAdapter.setText(this.tvPositionText, positionTextValue);
        }
        if ((dirtyFlags & 0x280028L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivLike, likeDrawable);
        }
        // Bits 19 or 21 alone decide this. Observable changes never touch the click listeners,
        // because the listeners depend only on the view model.
        if ((dirtyFlags & 0x280000L) != 0) {
            this.ivUpNext.setOnClickListener(playListListener);
            this.ivTimer.setOnClickListener(timerListener);
            this.ivMvSearch.setOnClickListener(mvSearchListener);
            this.ivMore.setOnClickListener(moreActionListener);
        }
        if ((dirtyFlags & 0x280002L) != 0) {
            this.lyricView.setVisibility(isPlayingVisibility);
            this.vLikeRight.setVisibility(isPlayingVisibility);
            this.vLikeCenter.setVisibility(isPlayingInvisibility);
        }
        // One artist value fills both the artist line and the subtitle.
        if ((dirtyFlags & 0x290008L) != 0) {
            TextViewBindingAdapter.setText(this.tvArtist, artistValue);
            TextViewBindingAdapter.setText(this.tvSubtitle, artistValue);
        }
        if ((dirtyFlags & 0x281008L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, titleValue);
            TextViewBindingAdapter.setText(this.tvTitleMini, titleValue);
            TextViewBindingAdapter.setText(this.tvTitleAlt, titleValue);
        }
        // The controls layout and the extra ImageView always share the same canSkipNext
        // visibility.
        if ((dirtyFlags & 0x280080L) != 0) {
            this.layoutControls.setVisibility(canSkipNextVisibility);
            this.mBoundView21.setVisibility(canSkipNextVisibility);
        }
        if ((dirtyFlags & 0x2a0000L) != 0) {
            this.mBoundView4.setVisibility(isLoadingVisibility);
        }
        // Both play buttons follow one test. For example, playPauseIcon 0 gives ic_video_pause on
        // the large button and pass_btn_mini on the mini one.
        if ((dirtyFlags & 0x288040L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivPlayMini, playMiniDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivPlayPause, playPauseDrawable);
        }
        if (repeatModeChanged) {
            ImageViewBindingAdapter.setImageDrawable(this.ivRepeatMode, repeatModeDrawable);
        }
        // The maximum is set in its own step, separate from progress. A change to bit 10 alone
        // does not touch progress, and a change to bit 11 alone does not touch the maximum.
        if ((dirtyFlags & 0x280408L) != 0) {
            this.seekBar.setMax(durationValue);
        }
        if ((dirtyFlags & 0x280808L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, positionValue);
        }
        // Only isUnsupported, bit 13, decides whether the seek area shows.
        if ((dirtyFlags & 0x282000L) != 0) {
            this.layoutSeekArea.setVisibility(isUnsupportedVisibility);
        }
        if ((dirtyFlags & 0x28000cL) != 0) {
            TextViewBindingAdapter.setText(this.tvDurationText, durationTextValue);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerA implements android.view.View.OnClickListener{
        /**
         * Holds the view model that the click is forwarded to. It is replaced on each rebind
         * through setValue.
         */
        private PlayerViewModel viewModel;
        /**
         * Returning null for a null model lets the caller pass the result straight to
         * setOnClickListener, so the view ends up with no handler instead of one that would call
         * into null.
         */
        public ClickListenerA setValue(PlayerViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having returned this, which happens only for a non-null view
            // model.
            viewModel.onTimerClick(arg0);

        }
    }
    /**
     * Forwards clicks to onMvSearchClick on the current view model. This is the listener bound to
     * ivMvSearch.
     */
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
    /**
     * Forwards clicks to onMoreListClick. The binding attaches it to ivUpNext under the name
     * playListListener.
     */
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
    /**
     * Forwards clicks to onAddClick. The binding attaches it to ivMore under the name
     * moreActionListener.
     */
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
