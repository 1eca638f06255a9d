/*
 * Binds one video search result row. It holds four variables: the SearchResultHandler, the
 * SearchViewModel, the row's Snippet and the whole snippet list, each with its own dirty bit. A
 * click anywhere on the row hands all four to playYoutubeVideo, reading the fields at click time.
 * executeBindings loads the thumbnail only when the snippet bit or the full-rebind bit is dirty.
 * The title text and more button are exposed for callers, and this class sets no text on them.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.soundcloud.Snippet;
import com.jalvavo.music.utils.ImageLoadUtils;
import com.jalvavo.music.viewmodels.SearchResultHandler;
import com.jalvavo.music.viewmodels.SearchViewModel;
import com.jalvavo.music.views.SimpleImageView;
import com.music.free.online.infinity.R;

import java.util.List;

/** One YouTube search result (item_youtube_search_list): thumbnail and title of its snippet. */
public class MoreItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.thumbnail_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.more_button, 3);
    }

    private final SimpleImageView thumbnailImage;
    public final TextView titleText;
    public final ImageView moreButton;

    /**
     * The root click listener reads these fields when it fires, so later setter calls take effect
     * without registering the listener again.
     */
    private SearchResultHandler viewModel;
    private SearchViewModel detailModel;
    private Snippet snippet;
    private List<Snippet> snippets;
    /**
     * Bits: 0x1 viewModel, 0x2 detailModel, 0x4 snippet, 0x8 snippets, 0x10 full rebind.
     */
    private long mDirtyFlags = -1L;

    public MoreItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.thumbnailImage = (SimpleImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.moreButton = (ImageView) bindings[3];
        // Registered once here rather than in executeBindings; while no handler is set, a click
        // does nothing.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel != null) {
                    viewModel.playYoutubeVideo(detailModel, view, snippet, snippets);
                }
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is one bit above the four variable bits, so it passes every mask tested in
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 3, 36, 77 and 78 map to the four setters; the List cast is unchecked, so element
        // types are not verified here.
        if (3 == variableId) {
            setViewModel((SearchResultHandler) variable);
        } else if (36 == variableId) {
            setDetailModel((SearchViewModel) variable);
        } else if (77 == variableId) {
            setSnippet((Snippet) variable);
        } else if (78 == variableId) {
            setSnippets((List<Snippet>) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(SearchResultHandler viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setDetailModel(SearchViewModel detailModel) {
        this.detailModel = detailModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setSnippet(Snippet snippet) {
        this.snippet = snippet;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    public void setSnippets(List<Snippet> snippets) {
        this.snippets = snippets;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x14 is the snippet bit 0x4 plus the full-rebind bit 0x10. Example: setting only
        // detailModel leaves flags 0x2, and 0x2 & 0x14 is 0, so there is no reload; setSnippet
        // gives 0x4, which passes. A null snippet skips the load, and the view keeps its previous
        // thumbnail.
        if ((dirtyFlags & 0x14L) != 0 && snippet != null) {
            ImageLoadUtils.loadVideoThumbnail(thumbnailImage, snippet);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no property change ever reaches here.
        return false;
    }
}
