package com.jalvavo.music.module.user;

import android.content.Context;

import c.ad;

import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.pojo.json.CommodityConfig;
import com.jalvavo.music.module.user.pojo.json.CommodityInfo;
import com.jalvavo.music.net.ApiClient;
import com.jalvavo.music.net.request.user.TaskRequest;
import com.google.b.o;

import e.b_2;
import e.d_2;
import e.m;

import java.util.ArrayList;

import music.commonlibrary.utils.Logger;

public class CommodityLoader {
    private static final String TAG = "";

    public static void loadCommodityInfo (final CommodityConfig config, final ResultCallback<CommodityInfo> callback) {
        if (config != null && config.path != null && config.steps != null && !config.steps.isEmpty()) {
            String subPath = config.path.replaceAll("\\S+config/", "");
            ApiClient.getInstance().create(TaskRequest.class).getCommodityBySubPath(subPath).a(new d_2<ad>() {

                @Override public void a (b_2<ad> push, m<ad> response) {
                    if (response.d() && response.e() != null) {
                        try {
                            String ret = response.e().g();
                            CommodityInfo commodityBean = new CommodityInfo();
                            commodityBean.items = new ArrayList<>();

                            o jsonRoot = CommodityInfo.parse(ret).k();
                            o jsonItems = jsonRoot.a("Items").k();
                            commodityBean.version = jsonRoot.a("Version").b();
                            commodityBean.config = config;

                            for (CommodityConfig.CommodityStep step : config.steps) {
                                o jsonItem = jsonItems.a(step.resourceId).k();
                                jsonItem.a("ResourceIdName", step.resourceId);
                                CommodityInfo.CommodityItem commodityItem = CommodityInfo.CommodityItem.fromJson(jsonItem,
                                        CommodityInfo.CommodityItem.class);
                                commodityBean.items.add(commodityItem);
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
                    }
                }

                @Override public void a (b_2<ad> push, Throwable t) {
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

        final String countryCode = UserManager.getInstance().getCountryCode();

        ApiClient.getInstance().create(TaskRequest.class).getStores(countryCode).a(new d_2<ad>() {

            @Override public void a (b_2<ad> push, m<ad> response) {
                if (response.d() && response.e() != null) {

                    try {
                        String ret = response.e().g();
                        CommodityConfig commodityConfig = CommodityConfig.fromJson(ret, CommodityConfig.class);
                        loadCommodityInfo(commodityConfig, callback);

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                }
            }

            @Override public void a (b_2<ad> push, Throwable t) {
                if (callback != null) {
                    callback.onError(t);
                }
            }
        });
    }
}
