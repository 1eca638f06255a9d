/*
 * Feeds a RecyclerView of search results from three lists: YouTube snippets, SoundCloud tracks and
 * library items. With type empty, all three are shown one after another in that order, with
 * section title and divider rows mixed into the lists. With type equal to one section's title
 * string, only that section is shown, and the online and YouTube sections get a trailing foot row
 * for loading or retry. getItemViewType maps each position to a row code, onCreateViewHolder
 * builds a binding and holder for that code, and onBindViewHolder finds the item again using the
 * same position offsets. Titles are highlighted with the shared lower-cased query, and the YouTube
 * row's menu reports back to this adapter through ItemCallback.
 */
package com.jalvavo.music.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvavo.music.adapters.listeners.PlaylistAddCallback;
import com.jalvavo.music.databinding.AbstractTrackItemBinding;
import com.jalvavo.music.databinding.AbstractVideoListFootBinding;
import com.jalvavo.music.databinding.BannerItemBinding;
import com.jalvavo.music.databinding.DividerBinding;
import com.jalvavo.music.databinding.MoreItemBinding;
import com.jalvavo.music.databinding.RelativeViewModelBinding;
import com.jalvavo.music.databinding.SearchSongsBinding;
import com.jalvavo.music.fragments.holder.AdItemHolder;
import com.jalvavo.music.fragments.holder.BannerItemHolder;
import com.jalvavo.music.fragments.holder.EmptyItemHolder;
import com.jalvavo.music.fragments.holder.FooterItemHolder;
import com.jalvavo.music.fragments.holder.HeaderItemHolder;
import com.jalvavo.music.fragments.holder.LoadingItemHolder;
import com.jalvavo.music.fragments.holder.MoreItemHolder;
import com.jalvavo.music.models.beans.LibraryItem;
import com.jalvavo.music.soundcloud.Snippet;
import com.jalvavo.music.soundcloud.SoundCloudMusic;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.ItemCallback;
import com.jalvavo.music.viewmodels.SearchResultHandler;
import com.jalvavo.music.viewmodels.SearchViewModel;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.Thumbnails;
import music.commonlibrary.datasource.VideoSearcher.VideoItem;

public class SearchAdapter extends RecyclerView.Adapter implements ItemCallback<CloudMedia>{
    private Context context;
    private List<LibraryItem> libraryItems;
    private List<SoundCloudMusic> onlineItems;
    private List<Snippet> snippetItems;
    public List<VideoItem> videoItems;
    public SearchViewModel viewModel;
    /**
     * Static, so it is shared by every adapter instance and read by the static highlightQuery;
     * setQuery keeps it lower case.
     */
    private static String query;
    private EditText searchInput;
    /**
     * Binding of the most recently created foot row; showFootLoading, updateFoot and setFootHidden
     * act only on this one and do nothing while it is null.
     */
    private AbstractVideoListFootBinding footBinding;
    /**
     * Each flag decides whether the matching section title row shows its "more" view.
     */
    public boolean showLibrary, showOnline, showYoutube;
    /**
     * Empty means the combined list; otherwise it is compared with the library and online title
     * strings, and any other non-empty value selects the YouTube-only list.
     */
    public String type;
    public SearchFragment fragment;
    /**
     * When true, the online-only and YouTube-only counts leave out the foot row.
     */
    private boolean footHidden;

    public SearchAdapter(Context context) {
        this.context = context;
        // Each list is wrapped with Collections.synchronizedList.
        libraryItems = Collections.synchronizedList(new ArrayList<LibraryItem>());
        onlineItems = Collections.synchronizedList(new ArrayList<SoundCloudMusic>());
        videoItems = Collections.synchronizedList(new ArrayList<VideoItem>());
        snippetItems = Collections.synchronizedList(new ArrayList<Snippet>());
    }

    public void setLibraryItems(List<LibraryItem> libraryItems) {
        // The existing list object is cleared and refilled rather than replaced, so a reference
        // already handed out (for example to a binding through setSongs) shows the new contents.
        this.libraryItems.clear();
        this.libraryItems.addAll(Collections.synchronizedList(libraryItems));
    }

    public List<LibraryItem> getLibraryItems() {
        return libraryItems;
    }

    public void setSnippetItems(List<Snippet> snippetItems) {
        this.snippetItems.clear();
        this.snippetItems.addAll(Collections.synchronizedList(snippetItems));
    }

    public void setOnlineItems(List<SoundCloudMusic> onlineItems) {
        this.onlineItems.clear();
        this.onlineItems.addAll(Collections.synchronizedList(onlineItems));
    }

    public void setQuery(String query) {
        if (query != null) {
            // A null query is ignored and the previous one stays; lower-casing matches the
            // lower-cased text that highlightQuery searches.
            this.query = query.toLowerCase();
        }
    }

    public void setFragment(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Position of the first online row: in the combined list it follows every snippet row, while
     * in a typed list online rows start at zero.
     */
    private int onlineOffset() {
        return TextUtils.isEmpty(type) ? snippetItems.size() : 0;
    }

    /**
     * Position of the first library row: after snippets and online rows in the combined list, zero
     * in a typed list.
     */
    private int libraryOffset() {
        return TextUtils.isEmpty(type) ? snippetItems.size() + onlineItems.size() : 0;
    }


    @Override
    public int getItemCount() {

        // Typed lists hold one section; for example, online-only with 20 tracks and the foot shown
        // gives 21 rows, and position 20 becomes the foot.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals(context.getString(R.string.library_music))) {
                return libraryItems.size();
            } else if (type.equals(context.getString(R.string.search_online_music_title))) {
                return footHidden?onlineItems.size():onlineItems.size() +1;
            } else {
                return footHidden?snippetItems.size() : snippetItems.size() +1;
            }
        }
        // The combined list has no foot row; for example 3 snippets, 4 online and 5 library items
        // give 12 rows.
        return snippetItems.size() + onlineItems.size() + libraryItems.size();
    }

    public void setVideoItems(List<VideoItem> videoItems) {
        this.videoItems.clear();
        this.videoItems.addAll(videoItems);
    }


    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // Replaces every item list with a new empty one
    public void clearItems() {
        // New lists are assigned instead of clearing the old ones, so any list obtained earlier
        // from getLibraryItems or passed to a binding keeps its old contents.
        libraryItems = Collections.synchronizedList(new ArrayList<LibraryItem>());
        onlineItems = Collections.synchronizedList(new ArrayList<SoundCloudMusic>());
        videoItems = Collections.synchronizedList(new ArrayList<VideoItem>());
        snippetItems = Collections.synchronizedList(new ArrayList<Snippet>());
    }

    // 1001 section title, 1002 divider, 1003 SoundCloud track, 1005 list foot, 1006 YouTube video;
    // library rows carry their own view type
    @Override
    public int getItemViewType(int position) {
        // In a typed list every position below the section size is an item and the one just past
        // it is the foot, code 1005.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals(context.getString(R.string.library_music))) {
                return libraryItems.get(position).viewType;
            } else if (type.equals(context.getString(R.string.search_online_music_title))) {
                if (position < onlineItems.size()) {
                    return 1003;
                } return 1005;
            } else {
                if (position < snippetItems.size()) {
                    return 1006;
                } return 1005;
            }

        } else {
            // A snippet with no inner snippet data marks the YouTube section title rather than a
            // video.
            if (position < snippetItems.size()) {
                if (snippetItems.get(position).getSnippet() == null) {
                    return 1001;
                } else {
                    return 1006;
                }
            } else if (position >= snippetItems.size() && position - snippetItems.size() <onlineItems.size()) {
                // Online entries use id 0 for a section title and id -1 for a divider; any other
                // id is a track. With 3 snippets, position 5 reads online index 2.
                if (onlineItems.get(position - snippetItems.size()).getId() == 0) {
                    return 1001;
                } else if (onlineItems.get(position - snippetItems.size()).getId() == -1) {
                    return 1002;
                } else {
                    return 1003;
                }
            } else if (position >= snippetItems.size() + onlineItems.size() && position < getItemCount()) {
                return libraryItems.get(position - snippetItems.size() - onlineItems.size()).viewType;
            }
        }
        // Reached only when no branch above matched, giving a foot row.
        return 1005;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 1001) {
            // Section title row; the search view model is set once here, while the title text is
            // set at bind time.
            BannerItemBinding title = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_search_type_layout, viewGroup, false);
            BannerItemHolder holder = new BannerItemHolder(title.getRoot());
            title.setViewModel(viewModel);
            holder.setBinding(title);
            viewHolder = holder;
        }   else if(viewType == 1000) {
            SearchSongsBinding footer = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_search_list, viewGroup, false);
            FooterItemHolder holder = new FooterItemHolder(footer.getRoot());

            footer.setFragment(fragment);
            footer.setViewModel(new SearchResultHandler(searchInput));
            footer.setSongs(libraryItems);
            footer.setItemViewModel(viewModel);

            holder.setBinding(footer);

            viewHolder = holder;
        }   else if (viewType == 1003) {
            AbstractTrackItemBinding subtitle = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_soundcloud_search_list, viewGroup, false);
            LoadingItemHolder holder = new LoadingItemHolder(subtitle.getRoot());

            subtitle.setViewModel(new SearchResultHandler(searchInput));
            subtitle.setDetailModel(viewModel);

            holder.setBinding(subtitle);
            viewHolder = holder;
        }   else if (viewType == 1006) {
            MoreItemBinding more = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_youtube_search_list, viewGroup, false);
            MoreItemHolder holder = new MoreItemHolder(more.getRoot());
            more.setViewModel(new SearchResultHandler(searchInput));
            more.setDetailModel(viewModel);

            holder.setBinding(more);
            viewHolder = holder;
        }  else if (viewType == 1004) {
            RelativeViewModelBinding empty = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_search_more_type_layout, viewGroup, false);
            EmptyItemHolder holder = new EmptyItemHolder(empty.getRoot());
            holder.setBinding(empty);
            viewHolder = holder;
        }  else if (viewType == 1005) {
            // Inflated with the adapter's context and stored in footBinding so the foot methods
            // below can update it later.
            footBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_video_foot, viewGroup, false);
            AdItemHolder holder = new AdItemHolder(footBinding.getRoot());
            holder.setBinding(footBinding);
            viewHolder = holder;
        }  else {
            // Any code without its own branch, including divider code 1002, falls through to the
            // divider layout.
            DividerBinding divider = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.search_divider_line_layout, viewGroup, false);
            HeaderItemHolder holder = new HeaderItemHolder(divider.getRoot());

            holder.setBinding(divider);
            viewHolder = holder;
        }
        return viewHolder;
    }

    /**
     * Each holder kind uses the same position offsets as getItemViewType: with no type set, the
     * library index is the position minus the snippet and online counts.
     */
    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Library row: its item index is the position minus libraryOffset, which is zero in the
        // library-only list.
        if (holder instanceof FooterItemHolder) {
            ((FooterItemHolder) holder).getBinding().setSong(libraryItems.get(position - libraryOffset()));
            ((FooterItemHolder) holder).getBinding().songTitle .setText(highlightQuery(libraryItems.get(position - libraryOffset()).title));
            ((FooterItemHolder) holder).getBinding().videoLogo.setVisibility(libraryItems.get(position - libraryOffset()).isAudio() ? View.GONE : View.VISIBLE);
            // Type 0 items show their description highlighted; other types hold a count in
            // description, so "3" gives "3" plus the plural songs string and "1" the singular one.
            if (libraryItems.get(position - libraryOffset()).type == 0) {
                ((FooterItemHolder) holder).getBinding().songDes.setText(highlightQuery(libraryItems.get(position - libraryOffset()).description));
            } else {
                // Integer.parseInt throws NumberFormatException when description is not a plain
                // integer.
                int songNum = Integer.parseInt(libraryItems.get(position - libraryOffset()).description);
                ((FooterItemHolder) holder).getBinding().songDes.setText(songNum + " " +
                        (songNum > 1 ? context.getString(R.string.search_songs_title) : context.getString(R.string.search_song_title)));
            }
            ((FooterItemHolder) holder).getBinding().executePendingBindings();

        } else if (holder instanceof BannerItemHolder) {

            // The title comes from the section the position falls in: the YouTube string for the
            // snippet range, the online entry's title, or the library item's title.
            String title = "";
            if (position < snippetItems.size()) {
                title = context.getString(R.string.youtube);
            } else if (position < snippetItems.size() + onlineItems.size()){
                title = onlineItems.get(position - snippetItems.size()).getTitle();
            } else {
                title = libraryItems.get(position - onlineItems.size() - snippetItems.size()).title;
            }
            ((BannerItemHolder) holder).getBinding().setVariable(55, title);

            ((BannerItemHolder) holder).getBinding().topDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            ((BannerItemHolder) holder).getBinding().executePendingBindings();
            // The title also picks the section icon and whether its "more" view shows; a title
            // matching none of the three strings leaves both as they were.
            if (title.equals(context.getString(R.string.library_music))) {
                ((BannerItemHolder) holder).getBinding().typeIcon.setImageResource(R.drawable.library_music);
                ((BannerItemHolder) holder).getBinding().moreView.setVisibility(showLibrary == true ? View.VISIBLE : View.GONE);
            } else if (title.equals(context.getString(R.string.search_online_music_title))) {
                ((BannerItemHolder) holder).getBinding().typeIcon.setImageResource(R.drawable.online_music);
                ((BannerItemHolder) holder).getBinding().moreView.setVisibility(showOnline== true ? View.VISIBLE : View.GONE);
            } else if (title.equals(context.getString(R.string.youtube))) {
                ((BannerItemHolder) holder).getBinding().typeIcon.setImageResource(R.drawable.youtube);
                ((BannerItemHolder) holder).getBinding().moreView.setVisibility(showYoutube == true ? View.VISIBLE : View.GONE);
            }

        } else if (holder instanceof LoadingItemHolder) {
            ((LoadingItemHolder) holder).getBinding().setSong(onlineItems.get(position - onlineOffset()));
            ((LoadingItemHolder) holder).getBinding().subtitleView.setText(
                    highlightQuery(onlineItems.get(position - onlineOffset()).getTitle()));

            ((LoadingItemHolder) holder).getBinding().setTracks(onlineItems);
            ((LoadingItemHolder) holder).getBinding().executePendingBindings();
        } else if (holder instanceof MoreItemHolder) {
            ((MoreItemHolder) holder).getBinding().setSnippet(snippetItems.get(position));
            ((MoreItemHolder) holder).getBinding().titleText.setText(highlightQuery(snippetItems.get(position).getSnippet().getTitle()));
            ((MoreItemHolder) holder).getBinding().setSnippets(snippetItems);
            ((MoreItemHolder) holder).getBinding().moreButton.setOnClickListener(new View.OnClickListener() {
                // The MoreItemHolder branch binds snippetItems.get(position) with no offset,
                // because snippets always come first in the combined list and alone in the
                // YouTube-only list.
                @Override
                public void onClick(View v) {
                    // Reads the snippet at the position captured when this row was bound.
                    Snippet snippet = snippetItems.get(position);
                    // Builds a CloudMedia from the snippet's title, video id and medium thumbnail
                    // URL so the shared media menu can work on it.
                    CloudMedia media = new CloudMedia();
                    media.Title = snippet.getSnippet().getTitle();
                    media.YoutubeVideoID = snippet.getId().getVideoId();
                    Thumbnails thumbnails = new Thumbnails();
                    thumbnails.URL = snippet.getSnippet().getThumbnails().medium.url;
                    media.Thumbnails = thumbnails;
                    // Passing this adapter as the callback sends the menu's choices, such as add
                    // to playlist, back to the ItemCallback methods below.
                    DialogManager.getInstance().showMediaMenu(context, media, media.Title, SearchAdapter.this);
                }
            });
            ((MoreItemHolder) holder).getBinding().executePendingBindings();
        } else if (holder instanceof EmptyItemHolder) {
            ((EmptyItemHolder) holder).getBinding().setViewModel(viewModel);
            ((EmptyItemHolder) holder).getBinding().executePendingBindings();
        } else if (holder instanceof AdItemHolder) {

        }
    }

    // Bolds and colours every case-insensitive occurrence of the query
    public static SpannableStringBuilder highlightQuery(String data) {

        // Example with query "love" and data "Love Me Love": the spans cover 0 to 4 and 8 to 12,
        // while the original casing is kept in the returned text.
        SpannableStringBuilder titleBuild = new SpannableStringBuilder(data);
        // Searching is done on a lower-cased copy, which is cut down after each match; indexEnd
        // keeps the offset of the cut-off part in the full text.
        String data2 = data.toLowerCase();

        int index = -1;
        int indexEnd = 0;
        index = data2.indexOf(query);

        if (index >= 0) {
            do {
                ForegroundColorSpan span = new ForegroundColorSpan(0xFFFFFFFF);
                // Drops everything up to the end of this match, so the next indexOf finds a later
                // match; in the example "love me love" becomes " me love" and then "".
                data2 = data2.subSequence(index + query.length(), data2.length()).toString();
                // Converts the index in the shortened copy back to a position in the full text: 4
                // in " me love" plus the 4 cut characters gives 8.
                int start = indexEnd + index;
                indexEnd = start + query.length();
                // Keeps the span end within the builder, since setSpan throws on an end past the
                // text length.
                if (indexEnd > titleBuild.length()) {
                    indexEnd = titleBuild.length();
                }
                titleBuild.setSpan(new StyleSpan(Typeface.BOLD), start, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleBuild.setSpan(span, start, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = data2.indexOf(query);
            } while (index > -1);

        }

        return titleBuild;
    }

    public void setSearchInput(EditText searchInput) {
        this.searchInput = searchInput;
    }


    /**
     * Shows the foot's loading image and loading text; does nothing until a foot row has been
     * created.
     */
    public void showFootLoading() {
        if (footBinding != null) {
            footBinding.footImage.show();
            footBinding.footImage.setVisibility(View.VISIBLE);
            footBinding.footText.setText(context.getString(R.string.video_list_foot_loading));
        }
    }

    /**
     * Hides the loading animation; when connected the text shows loading and is disabled,
     * otherwise it shows the coloured retry text and is enabled so it can be tapped.
     */
    public void updateFoot(boolean isConnect) {
        if (footBinding != null) {
            footBinding.footImage.hide();
            if (isConnect) {
                footBinding.footImage.setVisibility(View.VISIBLE);
                footBinding.footText.setText(context.getString(R.string.video_list_foot_loading));
                footBinding.footText.setEnabled(false);
            } else {
                footBinding.footText.setText(AppUtils.buildRetryText(context.getResources().getColor(R.color.video_list_refresh_color),
                        context.getString(R.string.video_list_foot_error_loading), context.getString(R.string.video_list_foot_error_retry)));
                footBinding.footText.setEnabled(true);
            }

        }
    }

    /**
     * Sets the flag read by getItemCount and also hides or shows the foot view that already
     * exists.
     */
    public void setFootHidden(boolean footHidden) {
        this.footHidden = footHidden;
        if (footHidden) {
            if (footBinding != null && footBinding.getRoot() != null) {
                footBinding.getRoot().setVisibility(View.GONE);
            }
        } else {
            if (footBinding != null && footBinding.getRoot() != null) {
                footBinding.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }


    public void onVideoSaved(List<CloudMedia> mediaList) {

    }

    public void onVideoShared(List<CloudMedia> mediaList) {

    }

    @Override
    public void onAddToPlaylist(List<CloudMedia> mediaList) {
        // Opens the add-to-playlist dialog for the media chosen in the menu and, once items are
        // added, shows a toast naming the playlist when the callback reports a name.
        DialogManager.getInstance().showAddCloudToPlaylistDialog(context, mediaList, new PlaylistAddCallback() {
            @Override
            public void onAdded(Integer count) {
                if (getPlaylistName() != null) Toast.makeText(context, context.getString(R.string.dialog_add_to_playlist_toast, getPlaylistName()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onVideoHidden(List<CloudMedia> mediaList) {

    }

    public void onVideoRemoved(List<CloudMedia> listData) {
    }

    public void onVideoMoved(List<CloudMedia> movedData) {
    }

    public void onVideoDownloaded(List<CloudMedia> mediaList) {
    }

    public void onVideoReported(List<CloudMedia> mediaList) {
    }



}
