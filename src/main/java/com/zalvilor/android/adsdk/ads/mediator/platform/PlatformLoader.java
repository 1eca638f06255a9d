/*
 * Turns the server's JSON array of ad networks into PlatformEntity objects and builds the request
 * parameters for one entry. loadPlatforms parses the text, reads each element's id, appKey,
 * spaceKey, weight and fuseType, names the entry from the matching MediatorAdapterType and
 * optionally keeps only chosen types, preserving array order. buildParams then maps an entry's
 * type to the one parameter key that network's branch uses, carrying the unit id.
 */
package com.zalvilor.android.adsdk.ads.mediator.platform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.mediator.AdapterLoader;

public class PlatformLoader {
    /**
     * At most one key is put, chosen by the first branch whose platformId equals the type; an
     * unmatched type returns an empty map.
     */
    public static Map<String, String> buildParams(PlatformEntity adPort) {

        Map<String, String> params = new HashMap<>();
        if (AdapterLoader.MediatorAdapterType.ADMOB.platformId == adPort.getType()) {
            //Key-Admob获取要设置的参数ad_unit
            params.put("ad_unit", adPort.getUnitId());
        } else if (AdapterLoader.MediatorAdapterType.FACEBOOK.platformId == adPort.getType()) {
            //Key-facebook参数获取pubid
            params.put("pubid", adPort.getUnitId());
        } else if (AdapterLoader.MediatorAdapterType.MOPUB.platformId == adPort.getType()) {
            params.put("adUnitId", adPort.getUnitId());
        } else if (AdapterLoader.MediatorAdapterType.BAIDU.platformId == adPort.getType()) {
            params.put("placementId", adPort.getUnitId());
        } else if (AdapterLoader.MediatorAdapterType.ADX.platformId == adPort.getType()) {
            params.put("ad_unit", adPort.getUnitId());
        } else if (AdapterLoader.MediatorAdapterType.RUVK.platformId == adPort.getType()) {
            params.put("placementId", adPort.getUnitId());
        } else if (AdapterLoader.MediatorAdapterType.FLURRY.platformId == adPort.getType()) {
            params.put("placementId", adPort.getUnitId());
        } else if (AdapterLoader.MediatorAdapterType.YANDEX.platformId == adPort.getType()) {
            params.put("placementId", adPort.getUnitId());
        } else if (AdapterLoader.MediatorAdapterType.SMART.platformId == adPort.getType()) {
            params.put("placementId", adPort.getUnitId());
        } else if (AdapterLoader.MediatorAdapterType.INMOBI.platformId == adPort.getType()) {
            params.put("placementId", adPort.getUnitId());
        } else if (AdapterLoader.MediatorAdapterType.DISPLAY.platformId == adPort.getType()) {
            params.put("placementId", adPort.getUnitId());
        } else if (AdapterLoader.MediatorAdapterType.SOLO.platformId == adPort.getType()) {
            // These three use lowercase "placementid", unlike the camel-case key in the branches
            // above.
            params.put("placementid", adPort.getUnitId());
        } else if (AdapterLoader.MediatorAdapterType.CRITEO.platformId == adPort.getType()) {
            params.put("placementid", adPort.getUnitId());
        } else if (AdapterLoader.MediatorAdapterType.U3K.platformId == adPort.getType()) {
            params.put("placementid", adPort.getUnitId());
        }
        return params;
    }


    public static List<PlatformEntity> loadPlatforms(String responseData, String unitId) {
        // Passing null ports disables type filtering.
        return loadPlatforms(responseData,unitId,null);
    }

    public static List<PlatformEntity> loadPlatforms(String responseData, String unitId,int[] ports) {
        // Text that fails to parse gives a null array, which the loop's null check turns into an
        // empty list.
        JSONArray array = JsonHelper.parseArray(responseData);
        return parsePlatforms(array,unitId,ports);
    }

    private static List<PlatformEntity> parsePlatforms(JSONArray array, String unitId,int[] ports) {
        List<PlatformEntity> list = new ArrayList<>();
        PlatformEntity platform;
        JSONObject jsonObject;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; array != null && i < array.length(); i++) {
            jsonObject = JsonHelper.getObject(array, i);
            // A non-object element aborts the whole parse with null, dropping entries already
            // collected.
            if (jsonObject == null) {
                return null;
            }
            // Missing fields fall back to 0 or "" through JsonHelper.
            int type = JsonHelper.getInt(jsonObject, "id");
            String appkey = JsonHelper.getString(jsonObject, "appKey");
            String spaceKey = JsonHelper.getString(jsonObject, "spaceKey");
            int weight = JsonHelper.getInt(jsonObject, "weight");
            int fuseType = JsonHelper.getInt(jsonObject, "fuseType");
            // withUnitId stores "spaceKey" as the unit id that buildParams later sends.
            platform = new PlatformEntity.Builder().withType(type)
                    .withAppKey(appkey)
                    .withUnitId(spaceKey)
                    .withWeight(weight)
                    .withPortType(fuseType)
                    .withHawkUnitId(unitId)
                    .build();

            // Only the first enum constant with this platformId names the entry; without a match
            // the name stays null and nothing is added to the summary.
            for (AdapterLoader.MediatorAdapterType v : AdapterLoader.MediatorAdapterType.values()) {
                if (v.platformId == platform.getType()) {
                    platform.setName(v.name());
                    sb.append(v.name()).append("  ");
                    break;
                }
            }
            // An empty ports array keeps everything, like null. With ports {1, 3} and entries of
            // types 1, 2, 3, only the type 1 and type 3 entries are kept, in that order.
            if (ports != null && ports.length > 0) {

                for (int p : ports) {

                    if (platform.getType() == p) {

                        list.add(platform);
                        break;
                    }
                }
            } else {
                list.add(platform);
            }

        }
        // The names summary was built before filtering, so it can list platforms absent from the
        // returned list.
        AdLog.info("获取到" + list.size() + "平台: " + sb);
        return list;

    }

}
