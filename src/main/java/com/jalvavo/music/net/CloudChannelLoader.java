/*
 * Fetches the channel list synchronously over Retrofit, caches the raw response text and parses it
 * into CloudChannel objects. The request carries the current short value from AppPreferences and a
 * CloudMusicTag built from the application context. Any failure path yields null.
 */
package com.jalvavo.music.net;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.ResponseBody;

import com.jalvavo.music.net.request.ChannelsRequest;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.AppUtils;

import retrofit2.Response;

import java.io.IOException;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudChannel;
import music.commonlibrary.cloudDataSource.CloudMusicObtain;
import music.commonlibrary.utils.CacheUtils;

public class CloudChannelLoader {

    public static List<CloudChannel> loadChannels(Context context) {
        // The application context is used for preferences, the tag and the cache, so the caller's
        // context is not held.
        final Context applicationContext = context.getApplicationContext();
        try {
            // execute() runs the call on the calling thread and blocks until the response or an
            // IOException.
            final Response<ResponseBody> result = ApiClient.getRetrofit()
                    .create(ChannelsRequest.class).getChannels(AppPreferences.getInstance
                            (applicationContext)
                            .getCurrentShort(), new CloudMusicObtain.CloudMusicTag
                            (applicationContext)).execute();
            if (result.isSuccessful() && result.body() != null) {
                final String content = result.body().string();
                // An empty body returns null before caching, so a blank response never overwrites
                // the stored channels.
                if (TextUtils.isEmpty(content)) {
                    return null;
                }
                // The raw text is saved before parsing, so the cache holds exactly what the server
                // sent.
                CacheUtils.saveChannels(applicationContext, content);
                return AppUtils.parseChannels(content);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on a non-successful status, a null body or a caught IOException, which is only
        // printed.
        return null;
    }

}
