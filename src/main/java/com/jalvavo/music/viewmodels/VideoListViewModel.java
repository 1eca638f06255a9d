/*
 * Drives an online video playlist screen that loads media page by page, mixes in native ad rows
 * and shows a liked state for the playlist. bindLayout wires everything: it creates the adapter
 * and a MediaDetailFetcher whose callback merges each page into two lists, display rows with ads
 * and plain media, and hands both to the adapter. Paging is guarded by loadingMore, set by the
 * scroll listener or loadMore and cleared when a page or failure arrives. The fetcher's token
 * decides whether more pages exist. requestData does nothing until bindLayout has created the
 * fetcher.
 */
package com.jalvavo.music.viewmodels;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.advertise.HawkAdManager.AdWrapper;
import com.jalvavo.music.advertise.HawkAdManager;
import com.jalvavo.music.advertise.HawkAdManager.RequestQueue;
import com.jalvavo.music.databinding.VideoListBinding;
import com.jalvavo.music.fragments.VideoListAdapter;
import com.jalvavo.music.wrapper.ValueHolder;
import com.jalvavo.music.utils.ImageLoadUtils;
import com.jalvavo.music.views.LinearRecyclerView;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.CloudMusicObtain;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.callbacks.DataCallbacks;
import music.commonlibrary.utils.YoutubeUtils;

public class VideoListViewModel extends BaseViewModel implements SwipeRefreshLayout.OnRefreshListener, VideoListAdapter.AdapterListener {

    public String title;
    public String genre;
    public int playlistType;
    public VideoListAdapter adapter;
    public RequestQueue adHelper;
    public String subtitle;
    public int iconResId = R.drawable.videolist_recommendation;

    /**
     * Whether this playlist is saved as liked; read from MusicDataSource in bindLayout and flipped
     * by the like button.
     */
    boolean liked;

    /**
     * Rows given to the adapter: each media wrapped in a ValueHolder plus any ad rows; null before
     * the first result, after an empty first result and after clearItems.
     */
    private List<ValueHolder> mediaItems;
    /**
     * Media only, without ad rows, so its size can be smaller than mediaItems.
     */
    private List<CloudMedia> cloudMedias;
    private String playlistId;
    private CloudMusicObtain.MediaDetailFetcher mediaFetcher;
    /**
     * True while a next-page request is pending; it stops duplicate page requests from scrolling
     * and also picks the append branch in handleResult.
     */
    private boolean loadingMore;
    private LinearLayout emptyView;
    private int pageSize = 10;
    /**
     * Milliseconds to wait before a failed request is shown in the UI.
     */
    private int retryDelay = 1000;
    private Activity activity;

    /**
     * genre is stored as subtitle here, not in the genre field, which stays null until setGenre;
     * that choice drives loadCover.
     */
    public VideoListViewModel(Activity context, String title, String playlistId, String genre,
                              int playlistType) {
        super(context);
        this.activity = context;
        this.playlistId = playlistId;
        this.title = title;
        this.subtitle = genre;
        this.playlistType = playlistType;
    }

    /**
     * adapter is null until bindLayout creates it, so a binding made earlier leaves the list
     * without an adapter.
     */
    public static void bindAdapter(LinearRecyclerView recyclerView, VideoListAdapter adapter) {
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Must run once before onRefresh, loadMore or clearItems, which use emptyView, the fetcher and
     * the adapter it creates.
     */
    public void bindLayout(final VideoListBinding binding) {
        adHelper = HawkAdManager.getInstance().findPoolById("YOUR_NATIVE_AD_POOL_ID");
        emptyView = binding.emptyView;
        // Retry swaps the empty view for the spinner and asks the fetcher again.
        binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.emptyView.setVisibility(View.GONE);
                binding.loadingContainer.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.show();
                requestData();
            }
        });

        final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 10 rows and row 9 as the last visible, 9 + 1 == 10, so the next
                // page is requested unless one is already pending.
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page once the last item is visible; a "null" token means no further pages
                if (layoutManager.findLastVisibleItemPosition() + 1 ==
                        adapter.getItemCount()
                        && !loadingMore) {
                    if (!mediaFetcher.getToken().equals("null")) {
                        // Set before the request so further scroll events while waiting trigger
                        // nothing.
                        loadingMore = true;
                        adapter.loadMore();
                        requestData();
                    }
                }
            }
        });


        adapter = new VideoListAdapter(activity, playlistId, title, subtitle);
        adapter.setListener(this);
        binding.setViewModel(this);
        mediaFetcher = new CloudMusicObtain.MediaDetailFetcher(context.getApplicationContext(), playlistId, pageSize, new CloudMusicObtain.ICloudCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleResult((List<CloudMedia>) result);
            }

            // With loadingMore set and a list already present, the page is appended; otherwise the
            // result replaces both lists. A null page during load-more becomes an empty list so
            // the append branch still runs and clears loadingMore.
            public void handleResult(List<CloudMedia> result) {
                binding.progressBar.hide();
                binding.loadingContainer.setVisibility(View.GONE);
                if (result == null && loadingMore && mediaItems != null) {
                    result = new ArrayList<>();
                }
                if (mediaItems != null && result != null && loadingMore) {
                    List<ValueHolder> moreItems = new ArrayList<>();
                    for (CloudMedia media : result) {
                        moreItems.add(new ValueHolder(media));
                    }
                    if (adHelper != null) {
                        // Insert the ad at the configured position, or append it when the page is shorter
                        AdWrapper adWrapper = adHelper.pollAd();
                        // Example with a gap of 3: a page of 10 gets the ad at index 3, after the
                        // third media; a page of 2 gets it at the end since 2 < 3; a negative gap
                        // is clamped to 0, putting the ad first.
                        int insertPosition = AppHelperKt.getCloudConfig().getNumAdCategoryShowGap();
                        if (adWrapper != null) {
                            if (result.size() < insertPosition) {
                                moreItems.add(new ValueHolder(adWrapper));
                            } else {
                                int position = insertPosition;
                                if (position < 0) position = 0;
                                moreItems.add(position, new ValueHolder(adWrapper));
                            }
                        }
                        adHelper.dispatchRunnables();
                    }
                    mediaItems.addAll(moreItems);
                    // cloudMedias only receives media, so its positions are not shifted by ad
                    // rows.
                    cloudMedias.addAll(result);
                    // Cleared only after both lists grow, letting the next scroll request another
                    // page.
                    loadingMore = false;
                } else {
                    if (result != null) {
                        List<ValueHolder> allMedias = new ArrayList<>();
                        for (CloudMedia media : result) {
                            allMedias.add(new ValueHolder(media));
                        }

                        // On a first page an ad is placed only when the config enables it;
                        // appended pages place one whenever the helper has an ad.
                        if (AppHelperKt.getCloudConfig().isEnableAdCategoryFirst()) {
                            if (adHelper != null) {
                                AdWrapper adWrapper = adHelper.pollAd();
                                int insertPosition = AppHelperKt.getCloudConfig().getNumAdCategoryShowGap();
                                if (adWrapper != null) {
                                    if (result.size() < insertPosition) {
                                        allMedias.add(new ValueHolder(adWrapper));
                                    } else {
                                        int position = insertPosition;
                                        if (position < 0) position = 0;
                                        allMedias.add(position, new ValueHolder(adWrapper));
                                    }
                                }
                            }
                        }

                        if (adHelper != null) {
                            adHelper.dispatchRunnables();
                        }
                        mediaItems = allMedias;
                    } else {
                        // A null first result clears the rows, which leads to the empty view
                        // below.
                        mediaItems = null;
                    }
                    cloudMedias = result;
                }
                // The empty view shows if either list is null or there are no rows.
                if (cloudMedias != null && mediaItems != null && mediaItems.size() != 0) {
                    Analytics.logEvent("video_list_show");
                    adapter.setLoadSuccess(true);
                    emptyView.setVisibility(View.GONE);
                    // The token is passed along so the adapter can tell whether more pages remain.
                    adapter.setData(mediaItems, mediaFetcher.getToken());
                    adapter.setMedias(cloudMedias);
                    autoPlayFirst(cloudMedias);
                    adapter.notifyDataSetChanged();
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            // Plays the first video only when the token is "null" and the title is one of the two
            // named lists; it runs after each successful result, so it fires on the result that
            // carries that token, even during load-more.
            private void autoPlayFirst(List<CloudMedia> result) {
                if (mediaFetcher.getToken().equals("null") && !result.isEmpty()) {
                    if ("Hot Music".equals(title) || "Latest Music".equals(title)) {
                        YoutubeUtils.playVideo(activity, result.get(0).YoutubeVideoID, title);
                    }
                }

            }

            @Override
            public void onFail(Throwable throwable) {
                // The Handler uses the calling thread's Looper and reports the failure after
                // retryDelay. A load-more failure clears the flag, marks the adapter's load as
                // failed and redraws the existing data, while a first-load failure hides the
                // spinner and shows the empty view with its retry button.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingMore) {
                            loadingMore = false;
                            adapter.setLoadSuccess(false);
                            adapter.setData(mediaItems, mediaFetcher.getToken());
                            adapter.setMedias(cloudMedias);
                            adapter.notifyDataSetChanged();
                        } else {
                            binding.progressBar.hide();
                            binding.loadingContainer.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }, retryDelay);
            }
        });
        // The first request comes after the fetcher is created, since requestData does nothing
        // without it.
        requestData();
        binding.progressBar.show();
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.loadingContainer.setVisibility(View.VISIBLE);
        // Sets the initial like state; the button styling below matches it.
        liked = MusicDataSource.getInstance(this.context).isLiked(playlistId);

        if (liked) {
            binding.likeButton.setBackgroundResource(R.drawable.video_list_btn_bg_solid);
            binding.likeIcon.setImageResource(R.drawable.video_list_like);
            binding.likeText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            binding.likeButton.setBackgroundResource(R.drawable.video_list_btn_bg);
            binding.likeIcon.setImageResource(R.drawable.video_list_unlike);
            binding.likeText.setTextColor(Color.parseColor("#CF1B22"));
        }

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the title as the app bar collapses. Example: app bar 300 and toolbar 100
                // give a divisor of 200; an offset of -100 gives alpha 0.5, so the title is half
                // visible, and -200 hides it.
                float dividor = (float) appBarLayout.getHeight() - binding.toolbar.getHeight();
                float alpha = (float) Math.abs(verticalOffset) / dividor;
                binding.title.setAlpha(1 - alpha);
            }
        });

        binding.playAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("video_playlist_playall");
                adapter.playAll();
            }
        });
        binding.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The UI changes at once without waiting for storage; liking saves the playlist
                // with an empty callback, and unliking removes it by playlistId.
                if (!liked) {
                    Analytics.logEvent("video_playlist_like");
                    liked = true;
                    binding.likeButton.setBackgroundResource(R.drawable.video_list_btn_bg_solid);
                    binding.likeIcon.setImageResource(R.drawable.video_list_like);
                    binding.likeText.setTextColor(Color.parseColor("#FFFFFF"));
                    MusicDataSource.getInstance(context).savePlaylist(title, "video", title, genre, playlistId, "online", playlistType, new DataCallbacks.ResultCallback<DbPlaylist>() {
                        @Override
                        public void onResult(DbPlaylist want) {
                        }
                    });
                } else {
                    liked = false;
                    binding.likeButton.setBackgroundResource(R.drawable.video_list_btn_bg);
                    binding.likeIcon.setImageResource(R.drawable.video_list_unlike);
                    binding.likeText.setTextColor(Color.parseColor("#CF1B22"));
                    MusicDataSource.getInstance(context).removeLiked(playlistId);
                }
            }
        });
    }


    /**
     * Pull-to-refresh keeps loadingMore and the current lists, so the result goes through the same
     * handleResult branches as any other.
     */
    @Override
    public void onRefresh() {
        requestData();
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Drops the rows and redraws; cloudMedias is left as it was.
     */
    public void clearItems() {
        if (mediaItems != null) {
            mediaItems.clear();
            mediaItems = null;
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The adapter's load-more request; unlike the scroll path it does not check the token or
     * whether a page is already pending.
     */
    @Override
    public void loadMore() {
        loadingMore = true;
        adapter.loadMore();
        requestData();
    }

    /**
     * Saves through the application context with an empty callback; it changes neither liked nor
     * the like button.
     */
    @Override
    public void saveToPlaylist() {
        MusicDataSource.getInstance(AppHelperKt.getApplication2()).savePlaylist(title, "video", title, genre, playlistId, "online", playlistType, new DataCallbacks.ResultCallback<DbPlaylist>() {
            @Override
            public void onResult(DbPlaylist want) {
            }
        });
    }

    /**
     * Analytics is logged only when a request is actually made.
     */
    private void requestData() {
        if (mediaFetcher != null) {
            mediaFetcher.requestData();
            Analytics.logEvent("video_list_request");
        }

    }

    /**
     * Types 3, 1 and 4 map to their own icons and any other value gets the default; the cover is
     * not redrawn here, so call this before loadCover.
     */
    public void setIconForType(int playlistType) {
        switch (playlistType) {
            case 3:
                iconResId = R.drawable.videolist_recommendation;
                break;
            case 1:
                iconResId = R.drawable.videolist_genres;
                break;
            case 4:
                iconResId = R.drawable.videolist_moods;
                break;
            default:
                iconResId = R.drawable.videolist_aryists;
        }
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    /**
     * With a genre, the cover and blurred background load from it; otherwise the icon resource is
     * used for both, and the background bitmap is downscaled with factor 6f before blurring.
     */
    public void loadCover(ImageView cover, ImageView backgroudView) {
        if (genre != null) {
            ImageLoadUtils.loadImageWithFallback(cover, genre);
            ImageLoadUtils.loadBlurredImage(backgroudView, genre);
        } else {
            ImageLoadUtils.loadResourceImage(cover, iconResId);
            Bitmap original = BitmapFactory.decodeResource(context.getResources(), iconResId);
            Bitmap resized = ImageLoadUtils.downscaleBitmap(original, 6f);
            backgroudView.setImageBitmap(ImageLoadUtils.blurBitmapDefault(MusicApplication.instance, resized));
        }
    }
}
