/*
 * Drives a search screen that queries three sources at once (local tracks through VideoSearcher,
 * SoundCloud and YouTube through their config managers) and merges their first pages into one
 * RecyclerView adapter. A search resets three loaded flags, and each source's first-page callback
 * sets its own; only the callback that finds all three set hides the loading view, decides the
 * empty state and calls refreshAdapter, which shows a short preview of each source. The SoundCloud
 * and YouTube first pages and the local list keep a header row at index 0. switchCategory opens
 * one source in full on a fresh adapter with that header removed, after which scrolling to the
 * bottom pages further SoundCloud or YouTube results through loadMore. Typed text, the enter key,
 * history rows and keyword labels all lead into performSearch, while an emptied input resets the
 * screen and may show the hint lists again.
 */
package com.jalvavo.music.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.databinding.SearchBinding;
import com.jalvavo.music.fragments.SearchAdapter;
import com.jalvavo.music.fragments.SearchFragment;
import com.jalvavo.music.fragments.lib.VideoListFragment;
import com.jalvavo.music.models.beans.LibraryItem;
import com.jalvavo.music.module.share.ShareUtils;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.soundcloud.Snippet;
import com.jalvavo.music.soundcloud.SoundCloudConfigManager;
import com.jalvavo.music.soundcloud.SoundCloudMusic;
import com.jalvavo.music.soundcloud.SoundConfigCallBack;
import com.jalvavo.music.soundcloud.YouTubeConfigManager;
import com.jalvavo.music.soundcloud.YoutubeConfigCallBack;
import com.jalvavo.music.soundcloud.YoutubeVideoData;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.ItemCallback;
import com.jalvavo.music.views.LabelsView;
import com.google.gson.Gson;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.VideoSearcher;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.callbacks.DataCallbacks;
import music.commonlibrary.utils.prefs.PreferenceHelper;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.viewmodels.library.adapter.KeywordAdapter;
import com.jalvavo.music.viewmodels.library.adapter.LibraryActionListener;
import com.jalvavo.music.viewmodels.library.item.LibraryItemViewModel;
import com.jalvavo.music.viewmodels.library.libraryBean.SoundCloudSongsBean;
import com.jalvavo.music.adapters.listeners.PlaylistAddCallback;
import music.commonlibrary.analytics.Analytics;

/**
 * Serves as the callback target for both config managers, item actions, history row actions and
 * keyword label clicks; the four config callbacks below only cast the untyped payload and forward
 * it.
 */
public class SearchViewModel extends BaseViewModel implements SoundConfigCallBack,
        YoutubeConfigCallBack, ItemCallback<DbMusic>, LibraryActionListener<LibraryItemViewModel>, LabelsView.OnLabelClickListener {

    /**
     * Query of the running search, set by startSearchRequests; loadMore reuses it to request
     * further pages of the same search.
     */
    private String currentQuery;
    private Activity activity;
    public SearchFragment searchFragment;
    /**
     * Empty while the combined preview is showing and set by switchCategory to the string of one
     * source. The first-page callbacks ignore responses unless it is empty, and the paging
     * callbacks ignore them unless it names their own source.
     */
    public String currentCategory;
    /**
     * loadingMore is true between a scroll-triggered page request and its response; reloading
     * takes the end flag of a page response and, while true, stops further scroll paging.
     */
    private boolean loadingMore;
    private boolean reloading;
    /**
     * Starts true, so the hint lists stay hidden until setHideHints is called with false.
     */
    private boolean hideHints = true;

    public KeywordAdapter topRankingAdapter;
    public KeywordAdapter musicSuggestionAdapter;

    public String lastKeyword;
    public boolean searchingFromInput;
    public boolean clearingHistory;

    /**
     * Last query sent with the enter key; an enter press with the same text is ignored.
     */
    private String lastSubmittedQuery = "";
    private VideoSearcher dataSource;
    private EditText searchInput;
    private ImageView clearButton;
    private SearchBinding binding;

    /**
     * Holds the local header row followed by every local track once the local search completes.
     */
    private List<LibraryItem> localResults = Collections.synchronizedList(new ArrayList<LibraryItem>());
    /**
     * Converted local tracks of the current search, without a header; addLocalHeader copies them
     * after the header into localResults.
     */
    private List<LibraryItem> localFirstPage = new ArrayList<>();
    private List<SoundCloudMusic> soundCloudPagedResults = Collections.synchronizedList(new ArrayList<SoundCloudMusic>());
    /**
     * onSoundCloudLoaded replaces this with the list from the callback, so after a search it may
     * no longer be the synchronized list created here.
     */
    private List<SoundCloudMusic> soundCloudFirstPage = Collections.synchronizedList(new ArrayList<SoundCloudMusic>());
    private List<Snippet> youtubePagedResults = Collections.synchronizedList(new ArrayList<Snippet>());
    private List<Snippet> youtubeFirstPage = Collections.synchronizedList(new ArrayList<Snippet>());
    private List<LibraryItem> localSnapshot = Collections.synchronizedList(new ArrayList<LibraryItem>());
    /**
     * Raw local items from source 0 batches, passed to the adapter in full by refreshAdapter.
     */
    private List<VideoSearcher.VideoItem> fetchedTracks = new ArrayList<>();
    /**
     * youtubeData is the first YouTube response of the search; youtubeNextPageData is the response
     * whose next-page token loadMore uses. refreshAdapter resets it to youtubeData, and
     * appendYoutubePage advances it.
     */
    YoutubeVideoData youtubeData;
    YoutubeVideoData youtubeNextPageData;

    public SearchAdapter resultAdapter;
    /**
     * True while no results are on screen; onPlay and onShufflePlay use it to choose which
     * analytics event to log.
     */
    public ObservableBoolean emptyState = new ObservableBoolean();
    /**
     * Set true only when a finished search found nothing in any source it waited for.
     */
    public ObservableBoolean noResults = new ObservableBoolean(false);

    /**
     * One gate per source: performSearch clears all three, each source's first-page callback sets
     * its own, and whichever callback finds all three set finishes the search.
     */
    private boolean localLoaded;
    private boolean soundCloudLoaded;
    private boolean youtubeLoaded;
    private SoundCloudConfigManager soundCloudConfigManager;
    private YouTubeConfigManager youTubeConfigManager;

    /**
     * Next SoundCloud page after a loadMore request; the boolean is passed on as the end-of-list
     * flag.
     */
    @Override
    public void onDataReloading(Object data, boolean isPlaylist) {
        appendSoundCloudPage((List<SoundCloudMusic>) data, isPlaylist);
    }

    /**
     * First SoundCloud page of a search.
     */
    @Override
    public void onDataResponse(Object data) {
        onSoundCloudLoaded((List<SoundCloudMusic>) data);
    }

    /**
     * Next YouTube page after a loadMore request; the boolean is passed on as the end-of-list
     * flag.
     */
    @Override
    public void onYoutubeDataReloading(Object data, boolean isPlaylist) {
        appendYoutubePage((YoutubeVideoData) data, isPlaylist);
    }

    /**
     * First YouTube page; the boolean chooses between the single-source and the combined path in
     * onYoutubeLoaded.
     */
    @Override
    public void onYoutubeDataResponse(Object data, boolean isPlaylist) {
        onYoutubeLoaded((YoutubeVideoData) data, isPlaylist);
    }

    /**
     * Binds an initial adapter and installs the scroll listener that drives paging. The listener
     * reads the resultAdapter field on every scroll, so it keeps working after recreateAdapter or
     * switchCategory replace the adapter.
     */
    public SearchViewModel(Context context, SearchBinding binding) {
        super(context);
        emptyState.set(true);
        this.binding = binding;
        soundCloudConfigManager = new SoundCloudConfigManager();
        youTubeConfigManager = new YouTubeConfigManager();

        resultAdapter = new SearchAdapter(this.context);
        binding.resultList.setAdapter(resultAdapter);

        // Assumes the result list already has a LinearLayoutManager; any other manager type makes
        // this cast fail.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.resultList.getLayoutManager();
        binding.resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // switchCategory sets type to the opened category; with no type set, scrolling
                // requests nothing.
                if (TextUtils.isEmpty(resultAdapter.type))
                    return;
                // The local category shows every track at once and has no further pages.
                if (resultAdapter.type.equals(context.getString(R.string.library_music)))
                    return;
                // A last visible position of 0 is not treated as reaching the end of the list.
                if (lastPosition == 0)
                    return;
                // Fires once when the last row comes into view. With 20 rows, a last visible
                // position of 19 gives 19 + 1 == 20. loadingMore blocks repeats until the page
                // arrives, and reloading blocks all requests after the final page.
                if (lastPosition + 1 == resultAdapter.getItemCount() && !loadingMore && !reloading) {
                    loadingMore = true;
                    resultAdapter.showFootLoading();
                    loadMore();
                }
            }
        });
    }

    public void setSearchFragment(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    /**
     * Puts the query into the input field and runs a YouTube-only search for it.
     */
    public void startSearch(String query) {
        searchingFromInput = true;
        searchInput.setText(query);
        emptyState.set(true);
        noResults.set(false);
        currentCategory = "";
        // Clears every result list and swaps in an empty adapter, so the previous results
        // disappear at once.
        clearResults();
        recreateAdapter();

        // Only the YouTube gate is reset: on this path onYoutubeLoaded does not wait for the local
        // or SoundCloud gates.
        youtubeLoaded = false;
        binding.loadingView.setVisibility(View.VISIBLE);
        youtubeFirstPage.clear();
        emptyState.set(false);
        setHideHints(true);
        // Local and SoundCloud are not queried here, and the last argument is false, whereas
        // startSearchRequests passes true.
        youTubeConfigManager.refreshConfig(context, query, "", this, false);
    }

    /**
     * Must run before the first performSearch, because startSearchRequests calls dataSource.search
     * without a null check.
     */
    public void initDataSource() {
        dataSource = new VideoSearcher(context, new VideoSearcher.SearchCallback() {
            @Override
            public void onResult(List<VideoSearcher.VideoItem> tracks, String query) {
                // Empty batches are skipped, so a search with no local hits leaves localFirstPage
                // empty and addLocalHeader adds nothing.
                if (tracks == null || tracks.size() == 0) {
                    return;
                }
                // localFirstPage is cleared for each non-empty batch, so it reflects only the
                // latest one, while fetchedTracks keeps accumulating.
                localFirstPage.clear();
                AppUtils.sortTracks(tracks);
                addResults(tracks);
            }

            @Override
            public void onComplete() {
                // The header is added here, after every batch has arrived, so it lands at index 0
                // of localResults before the three gates are checked.
                localLoaded = true;
                addLocalHeader();
                if (soundCloudLoaded && localLoaded && youtubeLoaded) {
                    binding.loadingView.setVisibility(View.GONE);
                    // Show empty state only when there are truly no results anywhere.
                    if (soundCloudFirstPage.isEmpty() && youtubeFirstPage.isEmpty() && localResults.isEmpty()) {
                        emptyState.set(true);
                        noResults.set(true);
                    } else {
                        noResults.set(false);
                    }
                    refreshAdapter();
                }
            }
        });
    }

    /**
     * Stores the flag and applies it at once to the ranking list, the suggestion title and the
     * suggestion list.
     */
    public void setHideHints(boolean hide) {
        this.hideHints = hide;
        updateHintVisibility();
    }

    public void updateHintVisibility() {
        binding.topRankingList.setVisibility(hideHints ? View.GONE : View.VISIBLE);
        binding.suggestionTitle.setVisibility(hideHints ? View.GONE : View.VISIBLE);
        binding.suggestionList.setVisibility(hideHints ? View.GONE : View.VISIBLE);
    }

    /**
     * Focuses the field and requests the keyboard 300 ms later from the view's message queue,
     * after the focus request has been made.
     */
    public void setSearchInput(final EditText input) {
        this.searchInput = input;
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        input.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, 0);
            }
        }, 300);
    }

    public void setClearButton(ImageView button) {
        this.clearButton = button;
    }

    /**
     * setSearchInput and setClearButton must have run first, because both fields are used here
     * without null checks.
     */
    public void bindInputListeners() {
        // The keyboard starts in capitals and shows no word suggestions.
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Any text shows the clear button; emptying the field resets the screen to its
                // idle state.
                if (!TextUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                    emptyState.set(true);
                    noResults.set(false);
                    currentCategory = "";
                    clearResults();
                    recreateAdapter();

                    // Hints come back only if a top-ranking list is cached under this key;
                    // otherwise they stay hidden.
                    String topRanking = PreferenceHelper.getInstance(context).getString("last_fm_top_ranking", (String) null);
                    setHideHints(TextUtils.isEmpty(topRanking));
                    // Suggestions are fetched again each time the field is emptied.
                    loadSuggestions();
                }
            }
        });

        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is reported for both key down and key up. The first event sets
                // lastSubmittedQuery, so the second one matches it and returns early.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String currentText = searchInput.getText().toString();
                    if (currentText.isEmpty() || currentText.equals(lastSubmittedQuery)) {
                        return false;
                    }
                    emptyState.set(true);
                    noResults.set(false);
                    currentCategory = "";
                    clearResults();
                    recreateAdapter();
                    lastKeyword = currentText;
                    lastSubmittedQuery = searchInput.getText().toString();
                    // The query is written to search history before the search starts.
                    MusicDataSource.getInstance(context).saveSearchHistory(searchInput.getText().toString(), null);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Requires context to be an Activity that currently has a focused view.
                    imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    performSearch(searchInput.getText().toString());
                }
                // Always returns false, so the key event still reaches the field's default
                // handling.
                return false;
            }
        });
    }

    /**
     * A fresh adapter drops every row of the old one. It gets the same query, fragment, input and
     * view model that refreshAdapter and switchCategory give theirs.
     */
    private void recreateAdapter() {
        resultAdapter = new SearchAdapter(context);
        binding.resultList.setAdapter(resultAdapter);
        resultAdapter.setQuery(lastKeyword);
        resultAdapter.setFragment(searchFragment);
        resultAdapter.setSearchInput(searchInput);
        resultAdapter.setViewModel(this);
    }

    /**
     * The caller guarantees a non-empty list. The source of the first item decides for the whole
     * batch: only source 0 batches are stored, both raw in fetchedTracks and converted in
     * localFirstPage. Batches from another source are converted and then discarded.
     */
    private void addResults(List<VideoSearcher.VideoItem> tracks) {
        int source = tracks.get(0).source;
        List<LibraryItem> converted = new ArrayList<>();
        if (source == 0) {
            fetchedTracks.addAll(tracks);
        }
        for (VideoSearcher.VideoItem track : tracks) {
            LibraryItem item = new LibraryItem(
                    track.title, track.subtitle, track.category, track.count, track.source, 1000);
            converted.add(item);
        }
        if (source == 0) {
            localFirstPage.addAll(converted);
        }
    }

    /**
     * Reads the cached ranking as a JSON string array; with nothing cached, the hints are hidden
     * and nothing else happens.
     */
    public void showTopRanking() {
        String cached = PreferenceHelper.getInstance(context).getString("last_fm_top_ranking", (String) null);
        if (TextUtils.isEmpty(cached)) {
            setHideHints(true);
            return;
        }
        String[] arr = new Gson().fromJson(cached, String[].class);
        List<String> ranking = new ArrayList<>(Arrays.asList(arr));
        // Walks backwards so that removing an entry does not shift the entries still to check. For
        // "a", a 25-character entry and "b": index 2 stays, index 1 is removed, index 0 stays.
        for (int i = ranking.size() - 1; i >= 0; i--) {
            if (ranking.get(i).length() > 20) {
                ranking.remove(i);
            }
        }
        setHideHints(false);
        // The adapter is created once and reused by later calls and by loadPlaylistCharts, so
        // ranking and chart data share it.
        if (topRankingAdapter == null) {
            topRankingAdapter = new KeywordAdapter(activity, context, searchInput, this);
        }
        topRankingAdapter.setKeywords(ranking);
        topRankingAdapter.setOnLabelClickListener(this);
        binding.topRankingList.setAdapter(topRankingAdapter);
    }

    /**
     * Fetches the top-ranking keywords asynchronously and shows them in the suggestion list,
     * reusing one adapter across calls.
     */
    public void loadSuggestions() {
        MusicDataSource.getInstance(context).loadTopRanking(new DataCallbacks.ResultCallback<List<String>>() {
            @Override
            public void onResult(List<String> keywords) {
                if (musicSuggestionAdapter == null) {
                    musicSuggestionAdapter = new KeywordAdapter(activity, context, searchInput, SearchViewModel.this);
                }
                musicSuggestionAdapter.setKeywords(keywords);
                musicSuggestionAdapter.mode = 4;
                musicSuggestionAdapter.setOnLabelClickListener(SearchViewModel.this);
                binding.suggestionList.setAdapter(musicSuggestionAdapter);
            }
        });
    }

    /**
     * Runs only when local tracks exist, so localResults is either empty or a header row followed
     * by every local track.
     */
    private void addLocalHeader() {
        if (localFirstPage != null && localFirstPage.size() > 0) {
            String label = context.getString(R.string.library_music);
            addLocalItem(label, 0);
            localResults.addAll(localFirstPage);
        }
    }

    /**
     * Builds a label row rather than a track; it differs from the rows built in addResults in its
     * item type and its last constructor argument.
     */
    private void addLocalItem(String content, int itemType) {
        LibraryItem item = new LibraryItem(content, "", "music", 0, itemType, 1001);
        localResults.add(item);
    }

    /**
     * Starts every source request in parallel. SoundCloud is queried only when its config flag is
     * on, and currentQuery is stored for later paging.
     */
    private void startSearchRequests(String query) {
        clearResults();
        currentQuery = query;
        dataSource.search(query);
        if (AppPreferences.getInstance(context).isSoundCloudConfigEnabled() && soundCloudConfigManager != null) {
            soundCloudConfigManager.refreshConfig(context, query, this);
        }
        youTubeConfigManager.refreshConfig(context, query, "", this, true);
    }

    /**
     * Requests the next page of the open category; an empty category or the local one does
     * nothing. Results come back through this object's reloading callbacks.
     */
    private void loadMore() {
        if (TextUtils.isEmpty(currentCategory)) {
            return;
        }
        if (currentCategory.equals(context.getString(R.string.search_online_music_title))) {
            if (soundCloudConfigManager != null) {
                soundCloudConfigManager.reLoadingConfig(context, currentQuery, this);
            }
        } else if (currentCategory.equals(context.getString(R.string.youtube))) {
            if (youTubeConfigManager != null) {
                // Uses the token of the last YouTube response held in youtubeNextPageData, so that
                // field must be set before the YouTube category can page.
                youTubeConfigManager.reLoadingConfig(context, currentQuery, youtubeNextPageData.getNextPageToken(), this);
            }
        }
    }

    /**
     * Empties every result list and fetchedTracks but leaves the gates and currentCategory as they
     * are; callers reset those themselves.
     */
    private void clearResults() {
        localResults.clear();
        localFirstPage.clear();
        youtubeFirstPage.clear();
        soundCloudFirstPage.clear();
        youtubePagedResults.clear();
        soundCloudPagedResults.clear();
        localSnapshot.clear();
        fetchedTracks.clear();
    }

    public void expandLocalList(View view) {
        // localResults already holds the header and every track, so the full list is shown as is.
        resultAdapter.setLibraryItems(localResults);
        resultAdapter.showLibrary = false;
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShare(List<DbMusic> musics) {
        // Only the first item is shared, and only if it is online; a null, empty or offline
        // selection does nothing.
        if (musics == null || musics.isEmpty() || !musics.get(0).isOnline()) {
            return;
        }
        ShareUtils.FacebookShareUtils.shareMusicById(activity, String.valueOf(musics.get(0).id), null);
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("category", "0");
        attrs.put("source", "2");
        Analytics.logEvent("share_button_click", attrs);
    }

    @Override
    public void onPlay(List<DbMusic> musics) {
        // emptyState chooses the event: with no results on screen, a play-source event goes to
        // both Analytics and AppsFlyer; otherwise a shuffle-click event goes to Analytics only.
        if (emptyState.get()) {
            Analytics.logEvent("play_music_source", "type", 7);
            Map<String, Object> attrs = new HashMap<>();
            attrs.put("type", 7);
            AppsFlyerLib.getInstance().trackEvent(MusicApplication.instance, "play_music_source", attrs);
        } else {
            Analytics.logEvent("library_shuffle_click", "type", 6);
        }
        MusicPlayer.getInstance(context).play(musics, null);
    }

    /**
     * Logs the same events as onPlay, then shuffles the tracks instead of playing them in order.
     */
    public void onShufflePlay(List<DbMusic> musics) {
        if (emptyState.get()) {
            Analytics.logEvent("play_music_source", "type", 7);
            Map<String, Object> attrs = new HashMap<>();
            attrs.put("type", 7);
            AppsFlyerLib.getInstance().trackEvent(MusicApplication.instance, "play_music_source", attrs);
        } else {
            Analytics.logEvent("library_shuffle_click", "type", 6);
        }
        MusicPlayer.getInstance(context).shufflePlay(musics);
    }

    @Override
    public void onAddToPlaylist(List<DbMusic> musics) {
        // The toast appears only after the dialog reports that the tracks were added.
        DialogManager.getInstance().showAddToPlaylistDialog(searchFragment, musics, new PlaylistAddCallback() {
            @Override
            public void onAdded(Integer playlistId) {
                Toast.makeText(context, context.getString(R.string.dialog_add_to_playlist_toast, getPlaylistName()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDelete(List<DbMusic> musics) {}

    @Override
    public void onAddToQueue(List<DbMusic> musics) {}

    public void onShowDetails(List<DbMusic> musics) {}

    public void onSetRingtone(List<DbMusic> musics) {}

    /**
     * Dispatches on the id of the clicked view: the delete title asks for confirmation before
     * clearing all history, and the content row searches its keyword again.
     */
    public void onHistoryItemClick(View view, LibraryItemViewModel itemVm) {
        switch (view.getId()) {
            case R.id.title_delete:
                DialogManager.getInstance().showConfirmDialog(context,
                        context.getString(R.string.dialog_sample_delete_search_history),
                        context.getString(R.string.library_create_dialog_cancel),
                        context.getString(R.string.dialog_clear_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clearSearchHistory();
                                DialogManager.getInstance().dismiss();
                            }
                        });
                break;
            case R.id.history_content:
                searchInput.setText(itemVm.keyword);
                // The caret moves to the end of the restored keyword before the search runs.
                searchInput.setSelection(itemVm.keyword.length());
                performSearch(itemVm.keyword);
                setHideHints(true);
                break;
            case R.id.content_delete:
                break;
            default:
                break;
        }
    }

    private void clearSearchHistory() {
        Analytics.logEvent("search_all_clear_click");
        MusicDataSource.getInstance(context).clearAllSearchHistory(null);
    }

    public void addToPlaylist(List<CloudMedia> medias) {
        // Once the cloud tracks are added, the screen opens the target playlist in a
        // VideoListFragment and then shows the toast.
        DialogManager.getInstance().showAddCloudToPlaylistDialog(searchFragment, medias, new PlaylistAddCallback() {
            @Override
            public void onAdded(Integer playlistId) {
                VideoListFragment playlistFragment = VideoListFragment.newInstance(getPlaylistId());
                searchFragment.start(playlistFragment);
                Toast.makeText(context, context.getString(R.string.dialog_add_to_playlist_toast, getPlaylistName()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Entry point for typed, history and label searches. The keyword is logged and stored, and the
     * keyboard hidden, before the empty check, so an empty query goes through those steps but
     * starts no request.
     */
    public void performSearch(String query) {
        searchingFromInput = false;
        Analytics.logEvent("search_result_show", "key", query);
        lastKeyword = query;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (TextUtils.isEmpty(query)) {
            return;
        }

        // Resetting all three gates here means the preview appears only after every source has
        // answered this search.
        localLoaded = false;
        youtubeLoaded = false;
        soundCloudLoaded = false;
        binding.loadingView.setVisibility(View.VISIBLE);

        // localFirstPage, the paged lists and fetchedTracks are cleared as well, by
        // startSearchRequests through clearResults.
        localResults.clear();
        youtubeFirstPage.clear();
        soundCloudFirstPage.clear();
        emptyState.set(false);
        setHideHints(true);
        startSearchRequests(query);
    }

    public void onSoundCloudLoaded(List<SoundCloudMusic> tracks) {
        // Ignores the response while a category page is open, so a late first page cannot
        // overwrite it.
        if (!TextUtils.isEmpty(currentCategory)) return;

        soundCloudLoaded = true;
        if (tracks != null && !tracks.isEmpty()) {
            // Keeps the callback's own list and inserts the header row into it at index 0; an
            // empty response leaves the list that performSearch cleared.
            soundCloudFirstPage = tracks;
            SoundCloudMusic data = new SoundCloudMusic(
                    0, 0, 0L, context.getString(R.string.search_online_music_title), "", "", null);
            soundCloudFirstPage.add(0, data);
        }

        // Returns until the other two sources have also answered; whichever of the three callbacks
        // comes last does the rest.
        if (!youtubeLoaded || !soundCloudLoaded || !localLoaded) {
            return;
        }

        binding.loadingView.setVisibility(View.GONE);
        // With nothing from any source, both flags are set and the empty screen shows.
        if (soundCloudFirstPage.isEmpty() && youtubeFirstPage.isEmpty() && localResults.isEmpty()) {
            emptyState.set(true);
            noResults.set(true);
        } else {
            noResults.set(false);
        }
        refreshAdapter();
    }

    /**
     * Appends a SoundCloud page requested by loadMore, but only while the SoundCloud category is
     * open. isEnd is stored in reloading, which stops scroll paging, and it also hides the footer.
     */
    public void appendSoundCloudPage(List<SoundCloudMusic> tracks, boolean isEnd) {
        if (TextUtils.isEmpty(currentCategory) || !currentCategory.equals(context.getString(R.string.search_online_music_title))) {
            return;
        }
        reloading = isEnd;
        resultAdapter.setFootHidden(isEnd);
        // Appends only when the category already lists tracks and the new page is non-empty;
        // otherwise a pending loadMore is ended and the footer is updated with false.
        if (soundCloudPagedResults != null && !soundCloudPagedResults.isEmpty() && tracks != null && !tracks.isEmpty()) {
            soundCloudPagedResults.addAll(tracks);
            resultAdapter.setOnlineItems(soundCloudPagedResults);
            resultAdapter.notifyItemInserted(soundCloudPagedResults.size());
            resultAdapter.updateFoot(true);
            loadingMore = false;
        } else if (loadingMore) {
            loadingMore = false;
            resultAdapter.updateFoot(false);
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the current adapter with short previews. More than 4 local rows shows the first 4 (the
     * header plus 3 tracks), so 7 rows become subList(0, 4) with showLibrary set. YouTube is cut
     * at 6 rows and SoundCloud at 4. Each show flag is true only when rows were cut off.
     */
    public void refreshAdapter() {
        // Paging restarts from the first YouTube response each time the preview is rebuilt.
        youtubeNextPageData = youtubeData;
        resultAdapter.setQuery(lastKeyword);
        resultAdapter.setFragment(searchFragment);
        resultAdapter.setSearchInput(searchInput);
        resultAdapter.setViewModel(this);

        if (localResults.size() > 4) {
            // subList returns a view backed by localResults, not a copy.
            resultAdapter.setLibraryItems(localResults.subList(0, 4));
            resultAdapter.showLibrary = true;
        } else {
            resultAdapter.setLibraryItems(localResults);
            resultAdapter.showLibrary = false;
        }
        if (youtubeFirstPage.size() > 6) {
            resultAdapter.setSnippetItems(youtubeFirstPage.subList(0, 6));
            resultAdapter.showYoutube = true;
        } else {
            resultAdapter.setSnippetItems(youtubeFirstPage);
            resultAdapter.showYoutube = false;
        }
        if (soundCloudFirstPage.size() > 4) {
            resultAdapter.setOnlineItems(soundCloudFirstPage.subList(0, 4));
            resultAdapter.showOnline = true;
        } else {
            resultAdapter.setOnlineItems(soundCloudFirstPage);
            resultAdapter.showOnline = false;
        }
        // Raw local items are passed in full, without the preview limit.
        resultAdapter.setVideoItems(fetchedTracks);
        binding.setViewModel(this);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLabelClick(TextView textView, Object keyword, int position) {
        // Only String keywords start a search: the keyword is logged, written into the input, then
        // searched.
        if (keyword != null && keyword instanceof String) {
            Map<String, Object> attrs = new HashMap<>(1);
            String text = (String) keyword;
            attrs.put("type", text);
            Analytics.logEvent("search_trending_click", attrs);
            searchInput.setText(text);
            performSearch(text);
        }
    }

    /**
     * Does nothing unless the playlist feature flag is on. Otherwise it shows the loading view and
     * fills the top-ranking list with SoundCloud charts.
     */
    public void loadPlaylistCharts() {
        if (!AppPreferences.getInstance(context).isSoundCloudPlaylistEnable()) {
            return;
        }
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.show();
        // A separate callback object is used, so these responses never reach this object's own
        // SoundCloud handlers.
        soundCloudConfigManager.requestPlaylistConfig(context, new SoundConfigCallBack() {
            public void onChartsReloading(SoundCloudSongsBean data, boolean isLoadMore) {

            }

            public void onChartsLoaded(SoundCloudSongsBean data) {
                binding.loadingView.hide();
                // The loading view is hidden even when no chart data came back.
                if (data == null || data.getSongs() == null) {
                    return;
                }
                setHideHints(false);
                if (topRankingAdapter == null) {
                    topRankingAdapter = new KeywordAdapter(activity, context, searchInput, SearchViewModel.this);
                }
                // A header row of type 2 is inserted only when charts exist, and it goes into the
                // response's own song list.
                if (!data.getSongs().isEmpty()) {
                    SoundCloudMusic header = new SoundCloudMusic(context.getString(R.string.search_charts), 2);
                    data.getSongs().add(0, header);
                }
                topRankingAdapter.setCharts(data.getSongs());
                binding.topRankingList.setAdapter(topRankingAdapter);
            }

            @Override
            public void onDataReloading(Object data, boolean isLoadMore) {
                onChartsReloading((SoundCloudSongsBean) data, isLoadMore);
            }

            @Override
            public void onDataResponse(Object data) {
                onChartsLoaded((SoundCloudSongsBean) data);
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Handles the first YouTube page and ignores it while a category page is open. A false flag
     * ends loading at once and opens the YouTube category; a true flag waits for the other two
     * gates and then builds the combined preview.
     */
    public void onYoutubeLoaded(YoutubeVideoData tracks, boolean isLoadMore) {
        if (TextUtils.isEmpty(currentCategory)) {
            youtubeLoaded = true;

            if (tracks != null && tracks.getItems() != null && !tracks.getItems().isEmpty()) {
                youtubeData = tracks;
                youtubeNextPageData = tracks;
                // Keeps the response's own item list and inserts an empty Snippet at index 0 as
                // the header row, which showYoutubeMore later removes.
                youtubeFirstPage = tracks.getItems();
                Snippet data = new Snippet();
                youtubeFirstPage.add(0, data);
            }

            // With the flag false this condition always holds, so no other source is waited for.
            if (!isLoadMore || (youtubeLoaded && soundCloudLoaded && localLoaded)) {
                if (isLoadMore) {
                    binding.loadingView.setVisibility(View.GONE);
                    if (soundCloudFirstPage.isEmpty() && youtubeFirstPage.isEmpty() && localResults.isEmpty()) {
                        emptyState.set(true);
                        noResults.set(true);
                    } else {
                        noResults.set(false);
                    }
                    refreshAdapter();
                } else {
                    binding.loadingView.setVisibility(View.GONE);

                    // On this path, only YouTube results decide the empty state.
                    if (youtubeFirstPage.isEmpty()) {
                        emptyState.set(true);
                        noResults.set(true);
                    } else {
                        noResults.set(false);
                    }
                    // Opens the YouTube category directly, which also sets currentCategory so that
                    // later first-page callbacks are ignored.
                    switchCategory(context.getString(R.string.youtube));
                }
            }
        }
    }

    /**
     * Once the category check passes, the response is stored as youtubeNextPageData before
     * anything else, so the next loadMore uses its token even when no items are appended.
     */
    public void appendYoutubePage(YoutubeVideoData videos, boolean isEnd) {
        if (TextUtils.isEmpty(currentCategory) || !currentCategory.equals(context.getString(R.string.youtube))) {
            return;
        }
        youtubeNextPageData = videos;
        reloading = isEnd;
        resultAdapter.setFootHidden(isEnd);
        if (youtubePagedResults != null && !youtubePagedResults.isEmpty() && videos != null && videos.getItems() != null && !videos.getItems().isEmpty()) {
            youtubePagedResults.addAll(videos.getItems());
            resultAdapter.setSnippetItems(youtubePagedResults);
            resultAdapter.notifyItemInserted(youtubePagedResults.size());
            resultAdapter.updateFoot(true);
            loadingMore = false;
        } else if (loadingMore) {
            loadingMore = false;
            resultAdapter.updateFoot(false);
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens one source in full on a new adapter. Local opens only when it has more than 4 rows,
     * that is, more than the preview shows; with 4 or fewer everything is already visible and the
     * call returns.
     */
    public void switchCategory(String category) {
        if (category.equals(context.getString(R.string.library_music)) && localResults.size() <= 4) {
            return;
        }
        resultAdapter = new SearchAdapter(context);
        binding.resultList.setAdapter(resultAdapter);
        resultAdapter.setQuery(lastKeyword);
        resultAdapter.setFragment(searchFragment);
        resultAdapter.setSearchInput(searchInput);
        resultAdapter.setViewModel(this);

        // Clears any end-of-list state left from another category, so scroll paging can run again.
        reloading = false;
        resultAdapter.setFootHidden(reloading);
        currentCategory = category;
        resultAdapter.type = category;
        if (category.equals(context.getString(R.string.library_music))) {
            showLocalMore();
        } else if (category.equals(context.getString(R.string.search_online_music_title))) {
            resultAdapter.setFootHidden(false);
            showSoundCloudMore();
        } else if (category.equals(context.getString(R.string.youtube))) {
            resultAdapter.setFootHidden(false);
            showYoutubeMore();
        }
    }

    /**
     * Copies the first page without its header row into youtubePagedResults, which
     * appendYoutubePage then grows; the size check lets an empty first page pass.
     */
    private void showYoutubeMore() {
        resultAdapter.clearItems();
        youtubePagedResults.clear();
        youtubePagedResults.addAll(youtubeFirstPage);
        if (youtubePagedResults != null && youtubePagedResults.size() > 0) {
            youtubePagedResults.remove(0);
        }
        resultAdapter.setSnippetItems(youtubePagedResults);
        resultAdapter.notifyDataSetChanged();
        Analytics.logEvent("search_result_more_click", "category", "youtube");
    }

    /**
     * Relies on the header row that onSoundCloudLoaded adds to a non-empty page, because index 0
     * is removed without a size check.
     */
    private void showSoundCloudMore() {
        resultAdapter.clearItems();
        soundCloudPagedResults.clear();
        soundCloudPagedResults.addAll(soundCloudFirstPage);
        soundCloudPagedResults.remove(0);
        resultAdapter.setOnlineItems(soundCloudPagedResults);
        resultAdapter.notifyDataSetChanged();
        Analytics.logEvent("search_result_more_click", "category", "soundcloud");
    }

    /**
     * switchCategory reaches this only with more than 4 rows in localResults, so index 0 exists
     * and is the header added by addLocalHeader.
     */
    private void showLocalMore() {
        resultAdapter.clearItems();
        localSnapshot.clear();
        localSnapshot.addAll(localResults);
        localSnapshot.remove(0);
        resultAdapter.setLibraryItems(localSnapshot);
        resultAdapter.notifyDataSetChanged();
        Analytics.logEvent("search_result_more_click", "category", "local");
    }

}
