/*
 * Binds a PlayerViewModel to a row of player controls: play/pause, previous, next and stop
 * buttons, three play-mode buttons, position and duration texts and a seek bar. setPlayer
 * registers the model as observable local field 0. Its change notifications set dirty bits, and
 * executeBindings later reads only the getters whose bits are set and pushes the results into the
 * views. Mode buttons route through ClickListener back to onClick. Transport buttons get listener
 * objects pointed at the current player.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvavo.music.generated.callback.ClickListener;
import com.jalvavo.music.playercontrol.PlayerViewModel;

import jalvavo.com.player.model.PlayMode;

public class PlayerControlsBinding extends PlayerControlsBaseBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Cached listeners, created lazily in executeBindings and re-pointed at each new player with
     * setValue instead of being reallocated.
     */
    private PreviousClickListenerImpl mPreviousClickListener;
    private NextClickListenerImpl mNextClickListener;
    private PlayPauseClickListenerImpl mPlayPauseClickListener;
    private StopClickListenerImpl mStopClickListener;
    /**
     * Bits: 0x1 player replaced or wholly changed, 0x2, 0x4, 0x8 and 0x10 for player fields 17,
     * 35, 53 and 37, and 0x20 full rebind. The -1 start value lasts only until invalidateAll in
     * the constructor.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PlayerControlsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 11 slots: slot 0 is the root LinearLayout and slots 1 to 10 are the
        // controls handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PlayerControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, the only observed object, for the player.
        super(bindingComponent, root, 1
                , (Button) bindings[9]
                , (Button) bindings[10]
                , (Button) bindings[8]
                , (Button) bindings[6]
                , (Button) bindings[5]
                , (Button) bindings[4]
                , (Button) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (SeekBar) bindings[1]
        );
        // Clears the tags that mapBindings used to locate each view.
        this.loopModeButton.setTag(null);
        this.loopSingleModeButton.setTag(null);
        this.normalModeButton.setTag(null);
        this.nextButton.setTag(null);
        this.playPauseButton.setTag(null);
        this.previousButton.setTag(null);
        this.stopButton.setTag(null);
        this.positionTextView.setTag(null);
        this.durationTextView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressSeekBar.setTag(null);
        setRootTag(root);
        // In onClick, source ids 1, 2 and 3 select NORMAL, LOOP and LOOP_SINGLE.
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Assigns 0x20 rather than ORing it in. Every mask tested in executeBindings() includes 0x20, so the next
     * pass refreshes every view.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setPlayer((PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves the observer from the old player to the new one, or drops
     * it for null. Bit 0x1 then marks every player-derived view dirty, and
     * notifyPropertyChanged(50) tells observers of this binding.
     */
    public void setPlayer(PlayerViewModel Player) {
        updateRegistration(0, Player);
        this.player = Player;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPlayerChange((PlayerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed field id to its own bit, so executeBindings() refreshes only the views that depend on
     * that field. Unknown ids return false.
     */
    private boolean onPlayerChange(PlayerViewModel Player, int fieldId) {
        // Field id 0 is a change to the whole object, so it is handled like a new player (0x1) and
        // refreshes every player-derived view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long playerMask;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            playerMask = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerViewModel player = this.player;
        PreviousClickListenerImpl previousListener;
        NextClickListenerImpl nextListener;
        PlayPauseClickListenerImpl playPauseListener;
        StopClickListenerImpl stopListener;
        String playPauseText;
        String durationText;
        int progress;
        String positionText;
        // 0x20: full rebind, 0x1: player replaced, 0x2..0x10: single player fields changed
        if ((playerMask & 0x3fL) != 0) {
            // Listeners depend only on which player is bound, so they are rebuilt only on 0x20 or
            // 0x1. With a null player all four are null, and the buttons lose their listeners.
            if ((playerMask & 0x21L) != 0 && player != null) {
                if (this.mPreviousClickListener == null) {
                    this.mPreviousClickListener = new PreviousClickListenerImpl();
                }
                previousListener = this.mPreviousClickListener.setValue(player);
                if (this.mNextClickListener == null) {
                    this.mNextClickListener = new NextClickListenerImpl();
                }
                nextListener = this.mNextClickListener.setValue(player);
                if (this.mPlayPauseClickListener == null) {
                    this.mPlayPauseClickListener = new PlayPauseClickListenerImpl();
                }
                playPauseListener = this.mPlayPauseClickListener.setValue(player);
                if (this.mStopClickListener == null) {
                    this.mStopClickListener = new StopClickListenerImpl();
                }
                stopListener = this.mStopClickListener.setValue(player);
            } else {
                previousListener = null;
                nextListener = null;
                playPauseListener = null;
                stopListener = null;
            }

            // 0x31 covers a full rebind, a new player or field 37. isPlaying true gives "pause";
            // false or a null player gives "play".
            long playingMask = playerMask & 0x31L;
            if (playingMask != 0) {
                boolean playing;
                if (player != null) {
                    playing = player.isPlaying();
                } else {
                    playing = false;
                }
                if (playingMask != 0) {
                    if (playing) {
                        playerMask |= 0x80L;
                    }
                    else {
                        playerMask |= 0x40L;
                    }
                }
                playPauseText = playing ? "pause" : "play";
            } else {
                playPauseText = null;
            }

            // Each value is gated by 0x21 plus its own field bit: progress 0x2, position 0x4 and
            // duration 0x8. Field 35 alone sets 0x4, so only positionText is recomputed. Progress
            // is getProgress() times 1000, truncated by the int cast, so 0.4567 becomes 456.
            progress = (playerMask & 0x23L) != 0 ? (int) ((player != null ? player.getProgress() : 0.0F) * 1000.0F) : 0;
            // The number is turned into text as is, with no formatting: 215000 becomes "215000",
            // and a null player gives "0".
            durationText = (playerMask & 0x29L) != 0 ? "" + (player != null ? player.getDuration() : 0L) : null;
            positionText = (playerMask & 0x25L) != 0 ? "" + (player != null ? player.getPosition() : 0L) : null;
        } else {
            positionText = null;
            previousListener = null;
            nextListener = null;
            playPauseListener = null;
            stopListener = null;
            playPauseText = null;
            durationText = null;
            progress = 0;
        }

        // The mode callbacks read this.player only when clicked, so they are attached once on a
        // full rebind and survive player changes.
        if ((playerMask & 0x20L) != 0) {
            this.loopModeButton.setOnClickListener(mCallback2);
            this.loopSingleModeButton.setOnClickListener(mCallback3);
            this.normalModeButton.setOnClickListener(mCallback1);
        }
        if ((playerMask & 0x21L) != 0) {
            this.nextButton.setOnClickListener(nextListener);
            this.playPauseButton.setOnClickListener(playPauseListener);
            this.previousButton.setOnClickListener(previousListener);
            this.stopButton.setOnClickListener(stopListener);
        }
        if ((playerMask & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.playPauseButton, playPauseText);
        }
        if ((playerMask & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.positionTextView, positionText);
        }
        if ((playerMask & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.durationTextView, durationText);
        }
        if ((playerMask & 0x23L) != 0) {
            SeekBarBindingAdapter.setProgress(this.progressSeekBar, progress);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                PlayerViewModel player = this.player;
                if(player != null) {
                    player.playFromSource(PlayMode.NORMAL);
                }
                break;
            }
            case 2: {
                PlayerViewModel player = this.player;
                if(player != null) {
                    player.playFromSource(PlayMode.LOOP);
                }
                break;
            }
            case 3: {
                PlayerViewModel player = this.player;
                if(player != null) {
                    player.playFromSource(PlayMode.LOOP_SINGLE);
                }
                break;
            }
        }
    }
    /**
     * onClick does not check value for null. setValue returns null for a null value, so executeBindings() never
     * installs an instance holding null.
     */
    public static class PreviousClickListenerImpl implements View.OnClickListener{
        private PlayerViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.onPreviousClick(arg0);
        }
        public PreviousClickListenerImpl setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern as PreviousClickListenerImpl, forwarding to onStopClick.
     */
    public static class StopClickListenerImpl implements View.OnClickListener{
        private PlayerViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.onStopClick(arg0);
        }
        public StopClickListenerImpl setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding to onPlayPauseClick.
     */
    public static class PlayPauseClickListenerImpl implements View.OnClickListener{
        private PlayerViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.onPlayPauseClick(arg0);
        }
        public PlayPauseClickListenerImpl setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding to onNextClick.
     */
    public static class NextClickListenerImpl implements View.OnClickListener{
        private PlayerViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.onNextClick(arg0);
        }
        public NextClickListenerImpl setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
