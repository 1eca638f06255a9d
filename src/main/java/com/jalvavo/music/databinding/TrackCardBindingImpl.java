/*
 * Binds a SoundCloudMusic song, its track list, a SearchViewModel and a SearchResultHandler to a
 * track card. Only the song feeds the views: executeBindings writes its user name and title into
 * the two text views and loads its artwork into the avatar. The other three variables are read at
 * tap time by onClick. Source 1 (the whole card) asks the handler to play the song within the
 * list, and source 2 (the cover image) asks it to play the single track. Each setter ORs its own
 * dirty bit under the instance lock and requests a rebind.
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
import com.jalvavo.music.viewmodels.SearchResultHandler;
import com.jalvavo.music.viewmodels.SearchViewModel;
import com.jalvavo.music.views.SimpleImageView;
import com.music.free.online.infinity.R;

import java.util.List;

public class TrackCardBindingImpl extends AbstractTrackItemBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the title container is found by id, at slot 5; the other five slots come from
        // binding tags.
        sViewsWithIds.put(R.id.song_title_layout, 5);
    }
    private final RelativeLayout mRelativeRoot;
    private final ImageView mCoverImage;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // pending-change bits; invalidateAll() sets the highest one
    private  long mDirtyFlags = -1L;
    public TrackCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrackCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 3 is titleView, 1 avatarView, 2 subtitleView and 5 container, while the
        // root (0) and cover image (4) stay private to this class.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (SimpleImageView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[5]
            );
        this.mRelativeRoot = (RelativeLayout) bindings[0];
        this.mRelativeRoot.setTag(null);
        this.mCoverImage = (ImageView) bindings[4];
        this.mCoverImage.setTag(null);
        this.titleView.setTag(null);
        this.avatarView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the mSourceId values that onClick switches on, so changing one here
        // needs the matching case changed there.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 tracks, 0x2 view model, 0x4 detail model, 0x8 song, 0x10 everything.
                // This sets only 0x10 and drops the -1 start value.
                mDirtyFlags = 0x10L;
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
        // Ids 38, 3, 36 and 18 map to the four setters; the List cast is unchecked, so element
        // types are not verified here.
        if (38 == variableId) {
            setTracks((List<SoundCloudMusic>) variable);
        }else if (3 == variableId) {
            setViewModel((SearchResultHandler) variable);
        }else if (36 == variableId) {
            setDetailModel((SearchViewModel) variable);
        }else if (18 == variableId) {
            setSong((SoundCloudMusic) variable);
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
            // Marks 0x1 and schedules a pass even though no view shows tracks; the new list is
            // picked up by the next card tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SearchResultHandler ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setDetailModel(SearchViewModel DetailModel) {
        this.detailModel = DetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setSong(SoundCloudMusic Song) {
        this.song = Song;
        synchronized(this) {
            // 0x8 is the only variable bit that executeBindings reacts to.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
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
        SearchResultHandler viewModel = this.viewModel;
        SearchViewModel detailModel = this.detailModel;
        SoundCloudMusic song = this.song;
        String songTitle = null;
        String songArtist = null;
        // Mask 0x18 is song (0x8) or full rebind (0x10). For example, setTracks alone gives 0x1,
        // which skips both blocks and leaves the views as they are, and a null song yields null
        // texts.
        if ((dirtyFlags & 0x18L) != 0) {
            if (song != null) {
                songTitle = song.getTitle();
                songArtist = song.getUserName();
            }
        }
        // Listeners are attached only on a full rebind, because they read the variables at click
        // time and never need re-attaching.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mRelativeRoot.setOnClickListener(mCallback1);
            this.mCoverImage.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, songArtist);
            // Receives the song object itself, null included, rather than a URL taken from it.
            ImageLoadUtils.loadSoundCloudArtwork(this.avatarView, song);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, songTitle);
        }
    }

    @Override
    public final void onClick(int mSourceId, View callbackArg_0) {
        // Source 1 is the root layout and 2 the cover image, per the listeners built in the
        // constructor; any other id is ignored.
        switch(mSourceId) {
            case 1: {
                // localize variables for thread safety
                SoundCloudMusic song = this.song;
                SearchViewModel detailModel = this.detailModel;
                List<SoundCloudMusic> tracks = this.tracks;
                SearchResultHandler viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                // Without a handler the tap does nothing; song, tracks and detailModel are passed
                // on as they are, possibly null.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.playSoundCloudList(detailModel, callbackArg_0, song, tracks);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                SoundCloudMusic song = this.song;
                SearchViewModel detailModel = this.detailModel;
                SearchResultHandler viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same null rule as case 1, but this path passes the detail model and not the
                // track list.
                if (viewModelJavaLangObjectNull) {
                    viewModel.playSoundCloudTrack(callbackArg_0, song, detailModel);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }
}
