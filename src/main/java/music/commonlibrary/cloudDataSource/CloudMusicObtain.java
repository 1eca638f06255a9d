package music.commonlibrary.cloudDataSource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalvavo.music.net.ApiClient;
import com.jalvavo.music.net.request.ChannelsRequest;
import com.jalvavo.music.net.request.PlayListMusicRequest;
import com.jalvavo.music.utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import music.commonlibrary.utils.CacheUtils;
import music.commonlibrary.utils.VersionUtils;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads the online catalogue (the app's backend, through ApiClient): the channel list and the
 * videos of a list, page by page. Requests run on a background thread; callbacks come on the
 * main thread.
 */
public class CloudMusicObtain {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ICloudCallBack {
        void onSuccess(Object result);

        void onFail(Throwable e);
    }

    /**
     * Identifies the client to the catalogue: package, version code and language, as
     * "package:version:language".
     */
    public static class CloudMusicTag {
        private final String value;

        public CloudMusicTag(Context context) {
            value = context.getPackageName() + ":" + VersionUtils.getVersionCode(context) + ":" + Locale.getDefault().getLanguage();
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * The channels for channelCode, or for defaultCountry when channelCode gives none. The answer
     * is cached (CacheUtils) and handed to the callback as a List of CloudChannel.
     */
    public static void getChannels(final ICloudCallBack callback, Context context, final String channelCode, final String defaultCountry) {
        final Context app = context.getApplicationContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = fetchChannels(app, channelCode);
                    List<CloudChannel> channels = json == null ? null : AppUtils.parseChannels(json);
                    if ((channels == null || channels.isEmpty()) && !TextUtils.isEmpty(defaultCountry) && !defaultCountry.equals(channelCode)) {
                        json = fetchChannels(app, defaultCountry);
                        channels = json == null ? null : AppUtils.parseChannels(json);
                    }
                    if (channels == null || channels.isEmpty()) {
                        throw new IOException("no channels for " + channelCode);
                    }
                    CacheUtils.saveChannels(app, json);
                    success(callback, channels);
                } catch (Exception e) {
                    fail(callback, e);
                }
            }
        });
    }

    private static String fetchChannels(Context context, String country) throws IOException {
        Response<ResponseBody> response = ApiClient.getRetrofit().create(ChannelsRequest.class)
                .getChannels(country, new CloudMusicTag(context)).execute();
        if (!response.isSuccessful() || response.body() == null) {
            return null;
        }
        String json = response.body().string();
        return TextUtils.isEmpty(json) ? null : json;
    }

    private static void success(final ICloudCallBack callback, final Object result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void fail(final ICloudCallBack callback, final Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(e);
            }
        });
    }

    /**
     * Pages through the videos of one catalogue list. The token is where the next page starts:
     * null before the first page, the offset of the next video as text, or "null" once the last
     * page has come (the catalogue takes "null" for the first page).
     */
    public static class MediaDetailFetcher {
        private final Context context;
        private final String listId;
        private final int pageSize;
        private final ICloudCallBack callback;
        private volatile String token;

        public MediaDetailFetcher(Context context, String listId, int pageSize, ICloudCallBack callback) {
            this.context = context.getApplicationContext();
            this.listId = listId;
            this.pageSize = pageSize;
            this.callback = callback;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Fetches the page at the token and hands its List of CloudMedia to the callback; after
         * the last page, an empty list.
         */
        public void requestData() {
            final String start = token;
            if ("null".equals(start)) {
                success(callback, new ArrayList<CloudMedia>());
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        int offset = start == null ? 0 : Integer.parseInt(start);
                        Response<ResponseBody> response = ApiClient.getRetrofit().create(PlayListMusicRequest.class)
                                .getPlayList(listId, new CloudMusicTag(context), offset == 0 ? "null" : String.valueOf(offset), pageSize).execute();
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("HTTP " + response.code() + " for list " + listId);
                        }
                        String json = response.body().string();
                        List<CloudMedia> page = TextUtils.isEmpty(json) ? null : AppUtils.parseMediaList(json);
                        if (page == null) {
                            page = new ArrayList<>();
                        }
                        token = page.size() < pageSize ? "null" : String.valueOf(offset + page.size());
                        success(callback, page);
                    } catch (Exception e) {
                        fail(callback, e);
                    }
                }
            });
        }
    }
}
