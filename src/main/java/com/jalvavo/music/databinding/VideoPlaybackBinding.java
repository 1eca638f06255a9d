/*
 * Binds a VideoContentPresenter to a video playback screen. Six observable values, liked, progress
 * max, progress, playing, title and secondary progress, drive the like and play icons, the seek
 * bar, the two time labels and the two title labels. setViewModel or a value change sets a bit in
 * mDirtyFlags and requests a rebind, and executeBindings re-reads, re-registers and writes only
 * what the bits select. Sixteen click listeners, each built with an id, route taps through onClick
 * to whatever presenter the field holds at that moment. The listeners are attached only when bit
 * 0x80 is set, which invalidateAll does.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvavo.music.generated.callback.ClickListener;
import com.jalvavo.music.module.video.TimeFormatter;
import com.jalvavo.music.module.video.VideoContentPresenter;
import com.music.free.online.infinity.R;

public class VideoPlaybackBinding extends PlaybackBaseBinding implements ClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 22 to 32 are located by these view ids; slots 0 to 21 are mapped without an id
        // entry.
        sViewsWithIds.put(R.id.gl_bottom, 22);
        sViewsWithIds.put(R.id.gl_play, 23);
        sViewsWithIds.put(R.id.iv_blur, 24);
        sViewsWithIds.put(R.id.video_container, 25);
        sViewsWithIds.put(R.id.ll_video_title, 26);
        sViewsWithIds.put(R.id.ll_video_title_mini, 27);
        sViewsWithIds.put(com.facebook.ads.R.id.test, 28);
        sViewsWithIds.put(R.id.tips_layout, 29);
        sViewsWithIds.put(R.id.tips_title, 30);
        sViewsWithIds.put(R.id.tips_content, 31);
        sViewsWithIds.put(R.id.tips_button, 32);
    }

    /**
     * Starts at -1 so a pass is pending before invalidateAll narrows it to bit 0x80.
     */
    private long mDirtyFlags = -1;

    public VideoPlaybackBinding(DataBindingComponent component, View root) {
        // 33 slots, 0 to 32, one for each cast in the private constructor.
        this(component, root, mapBindings(component, root, 33, sIncludes, sViewsWithIds));
    }

    private VideoPlaybackBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Six local fields, one per observable registered in executeBindings (ids 0 to 5); the
        // view casts are positional and must keep the base constructor's parameter order.
        super(component, root, 6
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[22]
                , (Guideline) bindings[23]
                , (ImageView) bindings[18]
                , (ImageView) bindings[24]
                , (ImageView) bindings[4]
                , (ImageView) bindings[20]
                , (ImageView) bindings[15]
                , (ImageView) bindings[10]
                , (ImageView) bindings[14]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[11]
                , (ImageView) bindings[17]
                , (ImageView) bindings[21]
                , (ImageView) bindings[19]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[27]
                , (SeekBar) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[28]
                , (TextView) bindings[32]
                , (TextView) bindings[31]
                , (RelativeLayout) bindings[29]
                , (TextView) bindings[30]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (CardView) bindings[25]
        );
        this.feedbackButton.setTag(null);
        this.rootLayout.setTag(null);

        this.downloadButton.setTag(null);
        this.fullScreenButton.setTag(null);
        this.closeButton.setTag(null);
        this.likeIcon.setTag(null);
        this.playPauseButton.setTag(null);
        this.repeatButton.setTag(null);
        this.playIcon.setTag(null);
        this.miniPlayIcon.setTag(null);
        this.nextButton.setTag(null);
        this.overlayButton.setTag(null);
        this.miniOverlayButton.setTag(null);
        this.moreButton.setTag(null);
        this.timerButton.setTag(null);

        this.seekBar.setTag(null);
        this.shareButton.setTag(null);
        this.currentTimeText.setTag(null);
        this.totalTimeText.setTag(null);
        this.youtubeLayout.setTag(null);
        this.titleText.setTag(null);
        this.miniTitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 6);
        mCallback10 = new ClickListener(this, 10);
        mCallback7 = new ClickListener(this, 7);
        mCallback11 = new ClickListener(this, 11);
        mCallback16 = new ClickListener(this, 16);
        mCallback4 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 5);
        mCallback14 = new ClickListener(this, 14);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback15 = new ClickListener(this, 15);
        mCallback8 = new ClickListener(this, 8);
        mCallback12 = new ClickListener(this, 12);
        mCallback9 = new ClickListener(this, 9);
        mCallback1 = new ClickListener(this, 1);
        mCallback13 = new ClickListener(this, 13);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x80 is in every value mask (0xc1 to 0xe0) and is the only bit that attaches
            // click listeners, so the next pass rebuilds the whole screen.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 18 is handled, the same id setViewModel reports through notifyPropertyChanged;
        // other ids return false.
        if (18 == variableId) {
            setViewModel((VideoContentPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoContentPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is in all six value masks but not in the listener check, so a new presenter
            // re-reads every value without re-attaching listeners. This works because onClick
            // reads viewModel at click time.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration id from executeBindings: 0 liked, 1 progressMax,
        // 2 progress, 3 playing, 4 title, 5 secondaryProgress. The handler for each id sets the
        // bit whose mask re-reads that value, and returning true lets ViewDataBinding request a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLiked((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelProgressMax((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelSecondaryProgress((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelPlaying((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelProgress((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLiked(ObservableBoolean ViewModelLiked, int fieldId) {
        // ObservableBoolean and ObservableField report a whole-value change with fieldId 0; any
        // other fieldId sets no bit and causes no rebind. The other five handlers follow the same
        // rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelProgressMax(ObservableField<Integer> ViewModelProgressMax, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Runs for local field 2, which executeBindings registers to getProgress(); its bit 0x4
     * belongs to the progress mask 0xc4.
     */
    private boolean onChangeViewModelSecondaryProgress(ObservableField<Integer> ViewModelSecondaryProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelPlaying(ObservableBoolean ViewModelPlaying, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Runs for local field 5, which executeBindings registers to getSecondaryProgress(); its bit
     * 0x20 belongs to the secondary-progress mask 0xe0.
     */
    private boolean onChangeViewModelProgress(ObservableField<Integer> ViewModelProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock lets a change that arrives mid-pass set fresh
            // bits for its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoContentPresenter ViewModel = viewModel;
        int ViewModelProgressMaxGet = 0;
        String ViewModelTitleGet = null;
        boolean ViewModelPlayingGet = false;
        int ViewModelSecondaryProgressGet = 0;
        String videoTotalProgress = null;
        String videoTime = null;
        Drawable favIconRes = null;
        int ViewModelProgressGet = 0;
        Drawable playIconRes = null;
        Drawable playMiniIconRes = null;
        // 0xff covers all eight bits; each inner mask is one value bit plus 0x40 and 0x80, for
        // example 0xc1 = 0x80 | 0x40 | 0x1 for liked.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean ViewModelLiked = null;
                if (ViewModel != null) {
                    ViewModelLiked = ViewModel.getLiked();
                }
                // updateRegistration moves the listener from the previously registered liked value
                // to this one; a null presenter registers null and leaves no listener.
                updateRegistration(0, ViewModelLiked);

                boolean viewModelLikedGet = false;
                if (ViewModelLiked != null) {
                    viewModelLikedGet = ViewModelLiked.get();
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModelLikedGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // A null presenter or liked value reads as false, which selects the unlike_dark
                // drawable; getDrawableFromResource resolves it through the likeIcon view.
                favIconRes = getDrawableFromResource(likeIcon, viewModelLikedGet ? R.drawable.like
                        : R.drawable.unlike_dark);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<Integer> ViewModelProgressMax = null;
                if (ViewModel != null) {
                    // With a null presenter the field stays null, registration 1 is cleared and
                    // the max reads as 0.
                    ViewModelProgressMax = ViewModel.getProgressMax();
                }
                updateRegistration(1, ViewModelProgressMax);

                Integer viewModelProgressMaxGet = null;
                if (ViewModelProgressMax != null) {
                    viewModelProgressMaxGet = ViewModelProgressMax.get();
                }
                // safeUnbox maps a null Integer to 0, so a missing max gives seek bar max 0 and a
                // zero duration in totalTimeText.
                ViewModelProgressMaxGet = safeUnbox(viewModelProgressMaxGet);
                videoTotalProgress = TimeFormatter.formatDuration(ViewModelProgressMaxGet);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<Integer> ViewModelProgress = null;

                if (ViewModel != null) {
                    ViewModelProgress = ViewModel.getProgress();
                }
                updateRegistration(2, ViewModelProgress);

                Integer viewModelProgressGet = null;
                if (ViewModelProgress != null) {
                    viewModelProgressGet = ViewModelProgress.get();
                }
                ViewModelProgressGet = safeUnbox(viewModelProgressGet);

                // Example: a progress change sets only 0x4 and hits only 0xc4, so just the seek
                // bar progress and currentTimeText are rewritten.
                videoTime = TimeFormatter.formatDuration(ViewModelProgressGet);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean ViewModelPlaying = null;
                if (ViewModel != null) {
                    ViewModelPlaying = ViewModel.getPlaying();
                }
                updateRegistration(3, ViewModelPlaying);

                ViewModelPlayingGet = false;
                if (ViewModelPlaying != null) {
                    ViewModelPlayingGet = ViewModelPlaying.get();
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (ViewModelPlayingGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                // Both play icons follow the same playing value: pause drawables while playing,
                // play drawables when it is false or the presenter is null.
                playMiniIconRes = getDrawableFromResource(miniPlayIcon, ViewModelPlayingGet ? R.drawable.ic_video_mini_pause
                        : R.drawable.ic_video_mini_play);
                playIconRes = getDrawableFromResource(playIcon, ViewModelPlayingGet ? R.drawable.ic_video_pause
                        : R.drawable.ic_video_play);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> ViewModelTitle = null;
                if (ViewModel != null) {
                    ViewModelTitle = ViewModel.getTitle();
                }
                updateRegistration(4, ViewModelTitle);

                if (ViewModelTitle != null) {
                    // A null title field leaves the title null, and both title labels then receive
                    // null.
                    ViewModelTitleGet = ViewModelTitle.get();
                }
            }
            // Secondary progress only feeds the seek bar; no label shows it.
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<Integer> ViewModelSecondaryProgress = null;
                if (ViewModel != null) {
                    ViewModelSecondaryProgress = ViewModel.getSecondaryProgress();
                }
                updateRegistration(5, ViewModelSecondaryProgress);

                Integer viewModelSecondaryProgressGet = null;
                if (ViewModelSecondaryProgress != null) {
                    viewModelSecondaryProgressGet = ViewModelSecondaryProgress.get();
                }
                ViewModelSecondaryProgressGet = safeUnbox(viewModelSecondaryProgressGet);
            }
        }
        // Only a full invalidation attaches listeners. Ids 5, 7 and 8 go to playPauseButton,
        // playIcon and miniPlayIcon, which all lead to onPlayPause.
        if ((dirtyFlags & 0x80L) != 0) {

            this.feedbackButton.setOnClickListener(mCallback1);
            this.downloadButton.setOnClickListener(mCallback13);
            this.fullScreenButton.setOnClickListener(mCallback3);
            this.closeButton.setOnClickListener(mCallback15);
            this.likeIcon.setOnClickListener(mCallback10);
            this.playPauseButton.setOnClickListener(mCallback5);
            this.repeatButton.setOnClickListener(mCallback9);
            this.playIcon.setOnClickListener(mCallback7);
            this.miniPlayIcon.setOnClickListener(mCallback8);
            this.nextButton.setOnClickListener(mCallback6);
            this.overlayButton.setOnClickListener(mCallback12);
            this.miniOverlayButton.setOnClickListener(mCallback16);
            this.moreButton.setOnClickListener(mCallback14);
            this.timerButton.setOnClickListener(mCallback11);

            this.shareButton.setOnClickListener(mCallback2);
            this.youtubeLayout.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(likeIcon, favIconRes);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(playIcon, playIconRes);
            ImageViewBindingAdapter.setImageDrawable(miniPlayIcon, playMiniIconRes);
        }
        // Max is written before progress because ProgressBar clamps progress to max. On a full
        // rebind with old max 0, new max 240 and progress 120, setting progress first would clamp
        // it to 0 and it would stay 0.
        if ((dirtyFlags & 0xc2L) != 0) {
            seekBar.setMax(ViewModelProgressMaxGet);
            TextViewBindingAdapter.setText(totalTimeText, videoTotalProgress);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            SeekBarBindingAdapter.setProgress(seekBar, ViewModelProgressGet);
            TextViewBindingAdapter.setText(currentTimeText, videoTime);
        }
        // Secondary progress is also clamped to max; on a full rebind this block runs after the
        // max block.
        if ((dirtyFlags & 0xe0L) != 0) {
            seekBar.setSecondaryProgress(ViewModelSecondaryProgressGet);
        }
        // The same title string goes to both the full and the mini title labels.
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(titleText, ViewModelTitleGet);
            TextViewBindingAdapter.setText(miniTitleText, ViewModelTitleGet);
        }
    }

    // callbacks
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback13;

    /**
     * Each ClickListener above is built with this handler and an id, and that id selects the case
     * below.
     */
    public final void onClick(int id, View view) {

        // Every case reads viewModel when the tap happens, so a tap while no presenter is set does
        // nothing.
        boolean viewModelNotNull = false;
        switch (id) {
            // Ids map to views as wired in the 0x80 block: 1 feedback, 2 share, 3 full screen, 4
            // youtubeLayout, 5 playPause, 6 next, 7 playIcon, 8 miniPlayIcon, 9 repeat, 10 like,
            // 11 timer, 12 overlay, 13 download, 14 more, 15 close, 16 mini overlay.
            case 1:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onFeedbackClick();
                }
                break;


            case 2:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onShareClick();
                }
                break;
            case 3:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.resumeFullScreen();
                }
                break;
            case 4:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.openInYoutube();
                }
                break;

            case 5:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onPlayPause();
                }
                break;
            case 6:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onNext();
                }
                break;
            case 7:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onPlayPause();
                }
                break;
            case 8:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onPlayPause();
                }
                break;
            case 9:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onRepeatToggle();
                }
                break;
            case 10:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.togglePlayLike();
                }
                break;
            case 11:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.openTimer();
                }
                break;
            case 12:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.requestOverlayPermission();
                }
                break;
            // Id 13 comes from downloadButton and calls openInYoutube, the same call as id 4.
            case 13:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.openInYoutube();
                }
                break;
            case 14:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.showMoreDialog();
                }
                break;
            case 15:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onCloseClick();
                }
                break;
            // Id 16 comes from miniOverlayButton and, like id 12, calls requestOverlayPermission.
            case 16:
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.requestOverlayPermission();
                }
                break;
        }
    }


    /* flag mapping
        flag 0 (0x1L): viewModel.liked
        flag 1 (0x2L): viewModel.progressMax
        flag 2 (0x4L): viewModel.progress
        flag 3 (0x8L): viewModel.playing
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): viewModel.secondaryProgress
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
