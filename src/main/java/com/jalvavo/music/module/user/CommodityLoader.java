/*
 * Loads store items in two asynchronous Retrofit steps. loadStores fetches a store config for the
 * user's country code and parses it into a CommodityConfig. It then passes that config to
 * loadCommodityInfo, which fetches a path derived from config.resource and builds a CommodityInfo
 * with one item per config step, in step order. Each outcome ends in exactly one onSuccess or
 * onError, and callback may be null.
 */
package com.jalvavo.music.module.user;

import android.content.Context;

import okhttp3.ResponseBody;

import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.pojo.json.CommodityConfig;
import com.jalvavo.music.module.user.pojo.json.CommodityInfo;
import com.jalvavo.music.net.ApiClient;
import com.jalvavo.music.net.request.user.TaskRequest;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import music.commonlibrary.utils.Logger;

public class CommodityLoader {
    private static final String TAG = "";

    public static void loadCommodityInfo (final CommodityConfig config, final ResultCallback<CommodityInfo> callback) {
        // Precondition: a config with a resource and at least one item; otherwise onError is
        // reported at once and no request is sent.
        if (config != null && config.resource != null && config.items != null && !config.items.isEmpty()) {
            // The greedy \S+ strips everything up to the last "config/" in a run without spaces,
            // e.g. "a/b/config/c.json" becomes "c.json".
            String subPath = config.resource.replaceAll("\\S+config/", "");
            ApiClient.getRetrofit().create(TaskRequest.class).getCommodityBySubPath(subPath).enqueue(new Callback<ResponseBody>() {

                @Override public void onResponse (Call<ResponseBody> push, Response<ResponseBody> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // An OkHttp body can be read only once, so the text is kept in ret for
                            // parsing and logging.
                            String ret = response.body().string();
                            CommodityInfo commodityBean = new CommodityInfo();
                            commodityBean.amazonItems = new ArrayList<>();

                            // The root must hold an "Items" object and a "Version" string; Gson
                            // returns null for a missing key, so the next call throws and the
                            // catch below reports it.
                            JsonObject jsonRoot = CommodityInfo.parseJson(ret).getAsJsonObject();
                            JsonObject jsonItems = jsonRoot.get("Items").getAsJsonObject();
                            commodityBean.version = jsonRoot.get("Version").getAsString();
                            commodityBean.storeItemBean = config;

                            for (CommodityConfig.CommodityStep step : config.items) {
                                // Every step's resourceId must be a key of Items, and the id is
                                // copied into the item JSON as "ResourceIdName" so the parsed item
                                // carries it.
                                JsonObject jsonItem = jsonItems.get(step.resourceId).getAsJsonObject();
                                jsonItem.addProperty("ResourceIdName", step.resourceId);
                                CommodityInfo.CommodityItem commodityItem = CommodityInfo.CommodityItem.fromJson(jsonItem,
                                        CommodityInfo.CommodityItem.class);
                                commodityBean.amazonItems.add(commodityItem);
                            }
                            Logger.log(TAG, "requestCommodityInfo" + ret);
                            Logger.log(TAG, "requestCommodityInfo===CommodityBean" + commodityBean.toJson());
                            if (callback != null) {
                                callback.onSuccess(commodityBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    } else if (callback != null) {
                        // A non-2xx code or an empty body.
                        callback.onError(new Exception("commodity response " + response.code() + " has no body"));
                    }
                }

                // Network or conversion failure, before any response.
                @Override public void onFailure (Call<ResponseBody> push, Throwable t) {
                    if (callback != null) {
                        callback.onError(t);
                    }
                }
            });

        } else if (callback != null) {
            callback.onError(new Exception("award config Url response body is empty"));
        }
    }

    public static void loadStores (Context context, final ResultCallback<CommodityInfo> callback) {

        // The country code is read once, when the call is made.
        final String countryCode = UserManager.getInstance().getCountryCode();

        ApiClient.getRetrofit().create(TaskRequest.class).getStores(countryCode).enqueue(new Callback<ResponseBody>() {

            @Override public void onResponse (Call<ResponseBody> push, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {

                    try {
                        String ret = response.body().string();
                        // A null config or empty items from this parse reaches onError through the
                        // precondition in loadCommodityInfo.
                        CommodityConfig commodityConfig = CommodityConfig.fromJson(ret, CommodityConfig.class);
                        loadCommodityInfo(commodityConfig, callback);

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                } else if (callback != null) {
                    callback.onError(new Exception("store response " + response.code() + " has no body"));
                }
            }

            @Override public void onFailure (Call<ResponseBody> push, Throwable t) {
                if (callback != null) {
                    callback.onError(t);
                }
            }
        });
    }
}
