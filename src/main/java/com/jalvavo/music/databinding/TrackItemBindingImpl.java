/*
 * Binds a SoundCloudMusic song, its track list, a subtitle string, a SearchResultHandler and an
 * ItemCallback to a track row. executeBindings writes the song's user name, title and artwork plus
 * the separate subtitle into the views, while the list, handler and callback are used only when
 * the row is tapped. onClick routes taps on the whole row (source 1) to playSoundCloudCharts with
 * the list, and taps on the cover image (source 2) to playSoundCloudMusic with the callback.
 * Setters for those five variables record changes as bits in a long guarded by the instance lock.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.generated.callback.ClickListener;
import com.jalvavo.music.soundcloud.SoundCloudMusic;
import com.jalvavo.music.utils.ImageLoadUtils;
import com.jalvavo.music.utils.ItemCallback;
import com.jalvavo.music.viewmodels.SearchResultHandler;
import com.jalvavo.music.viewmodels.SearchViewModel;
import com.jalvavo.music.views.SimpleImageView;
import com.music.free.online.infinity.R;

import java.util.List;

public class TrackItemBindingImpl extends AbstractTrackBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title container is the one view found by id, taking slot 6 of the seven-slot array.
        sViewsWithIds.put(R.id.song_title_layout, 6);
    }
    private final RelativeLayout mRelativeRoot;
    private final ImageView mCoverImage;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // pending-change bits; invalidateAll() sets the highest one
    private  long mDirtyFlags = -1L;
    public TrackItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TrackItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five slots go to the base constructor in the order it declares them, while slots 0 and 5
        // stay here as the root layout and cover image.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (SimpleImageView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[6]
            );
        this.mRelativeRoot = (RelativeLayout) bindings[0];
        this.mRelativeRoot.setTag(null);
        this.mCoverImage = (ImageView) bindings[5];
        this.mCoverImage.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.avatarView.setTag(null);
        this.songTitleView.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 select the branch taken in onClick.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 tracks, 0x2 subtitle, 0x4 view model, 0x10 song, 0x20 song actions,
                // 0x40 everything. This keeps only 0x40.
                mDirtyFlags = 0x40L;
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
        // Besides the four ids shared with the track card, 5 sets the subtitle and 52 the song
        // actions; unknown ids return false.
        boolean variableSet = true;
        if (38 == variableId) {
            setTracks((List<SoundCloudMusic>) variable);
        }else if (5 == variableId) {
            setSubtitle((String) variable);
        }else if (3 == variableId) {
            setViewModel((SearchResultHandler) variable);
        }else if (36 == variableId) {
            setDetailModel((SearchViewModel) variable);
        }else if (18 == variableId) {
            setSong((SoundCloudMusic) variable);
        }else if (52 == variableId) {
            setSongActions((ItemCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTracks(List<SoundCloudMusic> Tracks) {
        this.tracks = Tracks;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            // 0x2 reaches executeBindings only through mask 0x42, so just the subtitle view is
            // rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SearchResultHandler ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setDetailModel(SearchViewModel DetailModel) {
        this.detailModel = DetailModel;
    }
    @Override
    public void setSong(SoundCloudMusic Song) {
        this.song = Song;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setSongActions(ItemCallback SongActions) {
        // Marks 0x20, but no mask in executeBindings includes it; the callback matters only to the
        // cover-image tap.
        this.songActions = SongActions;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<SoundCloudMusic> tracks = this.tracks;
        String subtitle = this.subtitle;
        SearchResultHandler viewModel = this.viewModel;
        SoundCloudMusic song = this.song;
        ItemCallback songActions = this.songActions;
        String songTitle = null;
        String songArtist = null;
        // 0x50 is song (0x10) or full rebind (0x40). For example, a setSong call gives 0x10, and
        // 0x10 & 0x50 = 0x10, so the texts and artwork refresh while the subtitle block (0x42) is
        // skipped.
        if ((dirtyFlags & 0x50L) != 0) {
            if (song != null) {
                songTitle = song.getTitle();
                songArtist = song.getUserName();
            }
        }
        // Only the full-rebind bit attaches the two listeners, since they resolve the variables at
        // click time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mRelativeRoot.setOnClickListener(mCallback1);
            this.mCoverImage.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Written straight from the subtitle variable, independent of the song; a null
            // subtitle is passed on as is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, songArtist);
            // Passes the whole song, possibly null, to the artwork loader.
            ImageLoadUtils.loadSoundCloudArtwork(this.avatarView, song);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.songTitleView, songTitle);
        }
    }

    @Override
    public final void onClick(int mSourceId, View callbackArg_0) {
        // Other source ids fall through without action.
        switch(mSourceId) {
            case 1: {
                // localize variables for thread safety
                SoundCloudMusic song = this.song;
                List<SoundCloudMusic> tracks = this.tracks;
                SearchResultHandler viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                // A missing handler makes the row tap a no-op; song and tracks may still be null
                // when passed on.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.playSoundCloudCharts(callbackArg_0, song, tracks);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                SoundCloudMusic song = this.song;
                ItemCallback songActions = this.songActions;
                SearchResultHandler viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same null rule; this path hands over songActions instead of the list and, unlike
                // the track card, no detail model.
                if (viewModelJavaLangObjectNull) {
                    viewModel.playSoundCloudMusic(callbackArg_0, song, songActions);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }
}
