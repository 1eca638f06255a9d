/*
 * Connects the player layout to a VideoContentPresenter. It does this by tracking six observable
 * properties of the presenter and routing fifteen button clicks back to presenter methods.
 * Observable changes and setViewModel OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits in one locked step, rereads only the properties
 * whose bits are set, and pushes the values into the views. Each click listener carries a numeric
 * id, and onClick turns that id into one presenter call. The constructor must assign every
 * listener before its closing invalidateAll, because the first binding pass attaches them.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.jalvavo.music.generated.callback.ClickListener;
import com.music.free.online.infinity.R;

/**
 * Implements ClickListener.ClickHandler so that each ClickListener created in the constructor
 * reports back here with its own id. A single onClick switch therefore serves all fifteen buttons.
 */
public class PlayerBinding extends PlayerBindingBase implements ClickListener.ClickHandler {

    /**
     * Null because this layout pulls in no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are found by resource id and given slots 21 to 26
        // of the bindings array. The constructor reads those exact slots for the guidelines, blur
        // image, video card and the two title rows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_bottom, 21);
        sViewsWithIds.put(R.id.gl_play, 22);
        sViewsWithIds.put(R.id.iv_blur, 23);
        sViewsWithIds.put(R.id.video_container, 24);
        sViewsWithIds.put(R.id.ll_video_title, 25);
        sViewsWithIds.put(R.id.ll_video_title_mini, 26);
    }

    /**
     * Bit layout: 0x1 liked, 0x2 the getProgressMax field, 0x4 the getProgress field, 0x8 playing,
     * 0x10 title, 0x20 the getSecondaryProgress field, 0x40 a new viewModel, 0x80 full
     * invalidation. The value starts at -1 but is overwritten by invalidateAll at the end of the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * One listener per clickable view, each built once in the constructor with the id that onClick
     * switches on. Ids 5, 7 and 8 all lead to onPlayPause, and ids 4 and 14 both lead to
     * openInYoutube.
     */
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback2;

    public PlayerBinding(DataBindingComponent bindingComponent, View root) {
        // 27 is the size of the bindings array that mapBindings fills, covering slots 0 to 26. The
        // private constructor casts each slot to its view type in the order the base class
        // expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private PlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching local field ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.support.constraint.Guideline) bindings[21]
            , (android.support.constraint.Guideline) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.support.v7.widget.CardView) bindings[24]
            );
        // Clears the tags that the layout used so that mapBindings could locate these views. After
        // this the tags are free for other use.
        this.feedbackButton.setTag(null);
        this.rootLayout.setTag(null);
        this.downloadButton.setTag(null);
        this.fullScreenButton.setTag(null);
        this.closeButton.setTag(null);
        this.likeButton.setTag(null);
        this.playPauseButton.setTag(null);
        this.repeatButton.setTag(null);
        this.videoPlayPauseButton.setTag(null);
        this.miniPlayPauseButton.setTag(null);
        this.nextButton.setTag(null);
        this.overlayButton.setTag(null);
        this.moreButton.setTag(null);
        this.timerButton.setTag(null);
        this.progressBar.setTag(null);
        this.shareButton.setTag(null);
        this.progressTextView.setTag(null);
        this.durationTextView.setTag(null);
        this.youtubeButton.setTag(null);
        this.titleTextView.setTag(null);
        this.miniTitleTextView.setTag(null);
        // Tags the root view with this binding so that the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Listeners must exist before invalidateAll below, since the binding pass it triggers
        // hands these fields to setOnClickListener. If it ran first, the buttons would get null
        // listeners.
        mCallback11 = new ClickListener(this, 11);
        mCallback12 = new ClickListener(this, 12);
        mCallback5 = new ClickListener(this, 5);
        mCallback8 = new ClickListener(this, 8);
        mCallback10 = new ClickListener(this, 10);
        mCallback9 = new ClickListener(this, 9);
        mCallback3 = new ClickListener(this, 3);
        mCallback15 = new ClickListener(this, 15);
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        mCallback7 = new ClickListener(this, 7);
        mCallback1 = new ClickListener(this, 1);
        mCallback13 = new ClickListener(this, 13);
        mCallback14 = new ClickListener(this, 14);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Marks everything stale and schedules a rebind. Because every mask in executeBindings
     * includes 0x80, the next pass recomputes all six properties and also reattaches the click
     * listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here: any earlier bits are covered, since
                // 0x80 alone already selects every block in executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including a lone 0x40 from setViewModel, means executeBindings has work
        // left to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 18 is the variable id this layout uses for viewModel. Any other id is rejected with
        // false so that the caller can tell the variable does not belong to this layout.
        if (18 == variableId) {
            setViewModel((com.jalvavo.music.module.video.VideoContentPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replacing the presenter marks 0x40, which every property mask (0xc1 through 0xe0) includes.
     * The next pass therefore rereads all six observables from the new presenter and re-registers
     * on them, but leaves the click listeners alone because 0x80 is not set.
     */
    public void setViewModel(com.jalvavo.music.module.video.VideoContentPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that property 18 changed. This happens before the
        // rebind runs.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number given to updateRegistration in executeBindings. An unknown
        // slot returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiked((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPosition((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDuration((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPlaying((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelBuffer((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the presenter's getLiked observable. A change sets 0x1, so only the like icon
     * is recomputed.
     */
    private boolean onChangeViewModelLiked(android.databinding.ObservableBoolean ViewModelLiked, int fieldId) {
        // fieldId 0 is what ObservableBoolean and ObservableField report when their value is set.
        // Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered in executeBindings to the getProgressMax field. Setting 0x2 reruns the
     * block that updates the seek bar max and the duration text.
     */
    private boolean onChangeViewModelPosition(android.databinding.ObservableField<Integer> ViewModelPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is registered to the getProgress field. Setting 0x4 reruns the block that updates
     * seek bar progress and the elapsed-time text.
     */
    private boolean onChangeViewModelDuration(android.databinding.ObservableField<Integer> ViewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the getPlaying observable. Setting 0x8 refreshes both play/pause icons together.
     */
    private boolean onChangeViewModelPlaying(android.databinding.ObservableBoolean ViewModelPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is the getTitle field. Setting 0x10 rewrites both title text views.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is the getSecondaryProgress field. Setting 0x20 only updates the seek bar's secondary
     * progress.
     */
    private boolean onChangeViewModelBuffer(android.databinding.ObservableField<Integer> ViewModelBuffer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them under the lock. A change that arrives
        // during this pass sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
        android.graphics.drawable.Drawable viewModelLikedDrawable = null;
        int ViewModelDurationGet = 0;
        java.lang.String ViewModelDurationGetFormatDuration = null;
        int ViewModelPositionGet = 0;
        java.lang.String ViewModelPositionGetFormatDuration = null;
        android.graphics.drawable.Drawable viewModelPlayingMiniDrawable = null;
        android.graphics.drawable.Drawable viewModelPlayingDrawable = null;
        java.lang.String ViewModelTitleGet = null;
        int ViewModelBufferGet = 0;

        // 0xff covers bits 0x1 through 0x80. If none are set there is nothing to read, and only
        // the apply steps below, all of which would also be skipped, are reached.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 means liked changed, the presenter changed, or a full invalidate happened. For
            // example, a lone liked change gives 0x1 & 0xc1 = 0x1, so only this block runs.
            if ((dirtyFlags & 0xc1L) != 0) {
                android.databinding.ObservableBoolean ViewModelLiked = null;
                boolean ViewModelLikedGet = false;

                if (viewModel != null) {
                    // read viewModel.liked
                    ViewModelLiked = viewModel.getLiked();
                }
                // Re-registers slot 0 on whatever observable the current presenter returns, so
                // that a new presenter's field is watched. With a null presenter the slot is
                // registered with null.
                updateRegistration(0, ViewModelLiked);

                if (ViewModelLiked != null) {
                    // read viewModel.liked.get()
                    ViewModelLikedGet = ViewModelLiked.get();
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (ViewModelLikedGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read viewModel.liked.get() ? @drawable/like : @drawable/unlike_dark
                viewModelLikedDrawable = ViewModelLikedGet ? com.jalvavo.music.databinding.PlayerBinding.getDrawableFromResource(likeButton, R.drawable.like) : com.jalvavo.music.databinding.PlayerBinding.getDrawableFromResource(likeButton, R.drawable.unlike_dark);
            }
            // Despite the local's name, this reads getProgressMax. A null presenter or field
            // unboxes to 0, so formatDuration receives 0.
            if ((dirtyFlags & 0xc2L) != 0) {
                android.databinding.ObservableField<java.lang.Integer> ViewModelDuration = null;

                if (viewModel != null) {
                    // read viewModel.duration
                    ViewModelDuration = viewModel.getProgressMax();
                }
                updateRegistration(1, ViewModelDuration);

                // read viewModel.duration.get()
                ViewModelDurationGet = safeUnbox(ViewModelDuration != null ? ViewModelDuration.get() : null);

                // read com.jalvavo.music.module.video.TimeFormatter.formatDuration(viewModel.duration.get())
                ViewModelDurationGetFormatDuration = com.jalvavo.music.module.video.TimeFormatter.formatDuration(ViewModelDurationGet);
            }
            // Reads getProgress into slot 2. It also falls back to 0 when the presenter or field
            // is null.
            if ((dirtyFlags & 0xc4L) != 0) {
                android.databinding.ObservableField<java.lang.Integer> ViewModelPosition = null;

                if (viewModel != null) {
                    // read viewModel.position
                    ViewModelPosition = viewModel.getProgress();
                }
                updateRegistration(2, ViewModelPosition);

                // read viewModel.position.get()
                ViewModelPositionGet = safeUnbox(ViewModelPosition != null ? ViewModelPosition.get() : null);

                // read com.jalvavo.music.module.video.TimeFormatter.formatDuration(viewModel.position.get())
                ViewModelPositionGetFormatDuration = com.jalvavo.music.module.video.TimeFormatter.formatDuration(ViewModelPositionGet);
            }
            // One playing value drives two drawables: the large video button and the mini button
            // each pick their own pause or play icon. With a null presenter both show the play
            // icon.
            if ((dirtyFlags & 0xc8L) != 0) {
                android.databinding.ObservableBoolean ViewModelPlaying = null;
                boolean ViewModelPlayingGet = false;

                if (viewModel != null) {
                    // read viewModel.playing
                    ViewModelPlaying = viewModel.getPlaying();
                }
                updateRegistration(3, ViewModelPlaying);

                if (ViewModelPlaying != null) {
                    // read viewModel.playing.get()
                    ViewModelPlayingGet = ViewModelPlaying.get();
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (ViewModelPlayingGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }

                // read viewModel.playing.get() ? @drawable/ic_video_mini_pause : @drawable/ic_video_mini_play
                viewModelPlayingMiniDrawable = ViewModelPlayingGet ? com.jalvavo.music.databinding.PlayerBinding.getDrawableFromResource(miniPlayPauseButton, R.drawable.ic_video_mini_pause) : com.jalvavo.music.databinding.PlayerBinding.getDrawableFromResource(miniPlayPauseButton, R.drawable.ic_video_mini_play);

                // read viewModel.playing.get() ? @drawable/ic_video_pause : @drawable/ic_video_play
                viewModelPlayingDrawable = ViewModelPlayingGet ? com.jalvavo.music.databinding.PlayerBinding.getDrawableFromResource(videoPlayPauseButton, R.drawable.ic_video_pause) : com.jalvavo.music.databinding.PlayerBinding.getDrawableFromResource(videoPlayPauseButton, R.drawable.ic_video_play);
            }
            // The title may stay null if the presenter or field is null. That null is passed
            // straight to setText below.
            if ((dirtyFlags & 0xd0L) != 0) {
                android.databinding.ObservableField<java.lang.String> ViewModelTitle = null;

                if (viewModel != null) {
                    // read viewModel.title
                    ViewModelTitle = viewModel.getTitle();
                }
                updateRegistration(4, ViewModelTitle);

                if (ViewModelTitle != null) {
                    // read viewModel.title.get()
                    ViewModelTitleGet = ViewModelTitle.get();
                }
            }
            // Reads getSecondaryProgress into slot 5, defaulting to 0.
            if ((dirtyFlags & 0xe0L) != 0) {
                android.databinding.ObservableField<java.lang.Integer> ViewModelBuffer = null;

                if (viewModel != null) {
                    // read viewModel.buffer
                    ViewModelBuffer = viewModel.getSecondaryProgress();
                }
                updateRegistration(5, ViewModelBuffer);

                // read viewModel.buffer.get()
                ViewModelBufferGet = safeUnbox(ViewModelBuffer != null ? ViewModelBuffer.get() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners are attached only on a full invalidate (0x80), which the constructor
            // triggers once. Later property changes leave them as they are.
            this.feedbackButton.setOnClickListener(mCallback1);
            this.downloadButton.setOnClickListener(mCallback14);
            this.fullScreenButton.setOnClickListener(mCallback3);
            this.closeButton.setOnClickListener(mCallback10);
            this.likeButton.setOnClickListener(mCallback11);
            this.playPauseButton.setOnClickListener(mCallback5);
            this.repeatButton.setOnClickListener(mCallback9);
            this.videoPlayPauseButton.setOnClickListener(mCallback7);
            this.miniPlayPauseButton.setOnClickListener(mCallback8);
            this.nextButton.setOnClickListener(mCallback6);
            this.overlayButton.setOnClickListener(mCallback13);
            this.moreButton.setOnClickListener(mCallback15);
            this.timerButton.setOnClickListener(mCallback12);
            this.shareButton.setOnClickListener(mCallback2);
            this.youtubeButton.setOnClickListener(mCallback4);
        }
        // Apply steps run after all reads. Each one is guarded by the same mask that computed its
        // value, so a view is touched only when its source changed.
        if ((dirtyFlags & 0xc1L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeButton, viewModelLikedDrawable);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.videoPlayPauseButton, viewModelPlayingDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.miniPlayPauseButton, viewModelPlayingMiniDrawable);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Max is set before progress in this pass. A SeekBar clamps progress to its max, so
            // with an old max of 0, a new duration of 240 and a position of 100, setting progress
            // first would store 0.
            this.progressBar.setMax(ViewModelDurationGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationTextView, ViewModelDurationGetFormatDuration);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Sets the position on the seek bar and shows the same number formatted by
            // formatDuration in the elapsed-time text.
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.progressBar, ViewModelPositionGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.progressTextView, ViewModelPositionGetFormatDuration);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Secondary progress uses the same scale as the max set from getProgressMax.
            this.progressBar.setSecondaryProgress(ViewModelBufferGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Both the full and mini title rows show the same string, so a single title change
            // updates both.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, ViewModelTitleGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.miniTitleTextView, ViewModelTitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // sourceId is the id each ClickListener was built with. Every case copies viewModel first
        // and does nothing when no presenter has been set.
        switch(sourceId) {
            // Feedback button.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFeedbackClick();
                }
                break;
            }
            // Share button.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onShareClick();
                }
                break;
            }
            // Full-screen button calls resumeFullScreen.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.resumeFullScreen();
                }
                break;
            }
            // YouTube button.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openInYoutube();
                }
                break;
            }
            // Main play/pause button. Cases 7 and 8 make the same call from the video and mini
            // buttons.
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPlayPause();
                }
                break;
            }
            // Next button.
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNext();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPlayPause();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPlayPause();
                }
                break;
            }
            // Repeat button.
            case 9: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRepeatToggle();
                }
                break;
            }
            // Close button.
            case 10: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCloseClick();
                }
                break;
            }
            // Like button. The icon changes only when the presenter updates its liked observable,
            // which sets bit 0x1.
            case 11: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.togglePlayLike();
                }
                break;
            }
            // Timer button.
            case 12: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openTimer();
                }
                break;
            }
            // Overlay button calls requestOverlayPermission.
            case 13: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestOverlayPermission();
                }
                break;
            }
            // Download button. It calls openInYoutube, the same method as case 4.
            case 14: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openInYoutube();
                }
                break;
            }
            // More button opens the presenter's more dialog.
            case 15: {
                // localize variables for thread safety
                // viewModel
                com.jalvavo.music.module.video.VideoContentPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showMoreDialog();
                }
                break;
            }
        }
    }
}
