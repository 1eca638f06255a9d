/*
 * Translates a failure code reported by a mediated ad platform into the SDK's own code set, so the
 * loader can pass one set of codes to the app listener. mapErrorCode picks a per-platform table by
 * comparing platformId with the platformId of each AdapterLoader.MediatorAdapterType constant.
 * Each private table is a pure switch with no shared state. Codes a table does not know become
 * 9999, and a few platform codes pass through unchanged.
 */
package com.zalvilor.android.adsdk.ads.loader;

import com.zalvilor.android.adsdk.ads.mediator.AdapterLoader;

public class ErrorCodeMapper {
    /**
     * A platformId that matches no branch gets the input code back untouched, so platform 0 with
     * code 5 returns 5; only the matched tables can yield 9999. ADX reuses the AdMob table, and
     * INMOBI always reports 0 whatever code arrives.
     */
    public static int mapErrorCode(int code, int platformId) {
        int err = code;
        if (platformId == AdapterLoader.MediatorAdapterType.MOPUB.platformId) {
            err = mapMopubError(code);
        } else if (platformId == AdapterLoader.MediatorAdapterType.FACEBOOK.platformId) {
            err = mapFacebookError(code);
        } else if (platformId == AdapterLoader.MediatorAdapterType.ADMOB.platformId) {
            err = mapAdmobError(code);
        } else if (platformId == AdapterLoader.MediatorAdapterType.BAIDU.platformId) {
            err = mapBaiduError(code);
        } else if (platformId == AdapterLoader.MediatorAdapterType.ADX.platformId) {
            err = mapAdmobError(code);
        } else if (platformId == AdapterLoader.MediatorAdapterType.FLURRY.platformId) {
            err = mapFlurryError(code);
        } else if (platformId == AdapterLoader.MediatorAdapterType.GLISPA.platformId) {
            err = mapGlispaError(code);
        } else if (platformId == AdapterLoader.MediatorAdapterType.YANDEX.platformId) {
            err = mapYandexError(code);
        } else if (platformId == AdapterLoader.MediatorAdapterType.INMOBI.platformId) {
            err = 0;
        }

        return err;
    }

    /**
     * Yandex codes 0, 1 and 5 keep the initial 0, while 2, 3 and 4 shift down by one, so 4 maps to
     * 3; any other code maps to 9999.
     */
    private static int mapYandexError(int code) {
        int err = 0;
        switch (code) {
            case 0:
            case 1:
            case 5:
                break;
            case 2:
                err = 1;
                break;
            case 3:
                err = 2;
                break;
            case 4:
                err = 3;
                break;
            default:
                err = 9999;
                break;
        }
        return err;
    }

    private static int mapGlispaError(int code) {
        // Every Glispa code, 0 included, maps to 9999.
        return 9999;
    }

    /**
     * Flurry codes 17, 18, 19 and 21 map to 0, code 1 maps to 2, codes 2, 3, 4 and 20 map to 1,
     * and all others map to 9999.
     */
    private static int mapFlurryError(int code) {
        switch (code) {
            case 17:
            case 18:
            case 19:
            case 21:
                return 0;

            case 1:
                return 2;

            case 2:
            case 3:
            case 4:
                return 1;

            case 20:
                return 1;

            default:
                return 9999;
        }
    }

    /**
     * AdMob codes 0 to 3 keep their value; any other code, negative ones included, stays at 9999.
     */
    private static int mapAdmobError(int code) {
        int err = 9999;
        switch (code) {
            case 0:
                err = 0;break;
            case 1:
                err = 1;break;
            case 2:
                err = 2;break;
            case 3:
                err = 3;break;
            default:
        }
        return err;
    }

    /**
     * Facebook codes 1203 and 1002 pass through as they are, while 1000, 1001, 2000 and 2001 are
     * renumbered to 2, 3, 1 and 0; the rest become 9999.
     */
    private static int mapFacebookError(int code) {
        int err = 9999;
        switch (code) {
            case 1203:
                err = 1203;break;
            case 1000:
                err = 2;break;
            case 1001:
                err = 3;break;
            case 1002:
                err = 1002;break;
            case 2000:
                err = 1;break;
            case 2001:
                err = 0;break;
            default:
        }

        return err;
    }

    /**
     * MoPub codes collapse onto four values: 7 gives 0, 3 gives 1, and 6, 8, 9, 10 and 11 give 2.
     * Codes 0, 1, 2, 4, 5, 12, 13 and 14 give 3, and codes outside 0 to 14 stay at 9999.
     */
    private static int mapMopubError(int code) {
        int err = 9999;
        switch (code) {
            case 0:
                err = 3;
                break;
            case 2:
                err = 3;
                break;
            case 1:
                err = 3;
                break;
            case 10:
                err = 2;
                break;
            case 3:
                err = 1;
                break;
            case 4:
                err = 3;
                break;
            case 5:
                err = 3;
                break;
            case 6:
                err = 2;
                break;
            case 7:
                err = 0;
                break;
            case 8:
                err = 2;
                break;
            case 9:
                err = 2;
                break;
            case 11:
                err = 2;
                break;
            case 12:
                err = 3;
                break;
            case 13:
                err = 3;
                break;
            case 14:
                err = 3;
            default:
        }

        return err;
    }

    /**
     * Baidu renumbers 1000, 1001, 1002, 2000 and 2001 the same way as Facebook and adds 3000 as
     * another source of 2. It has no 1203 pass-through, so 1203 becomes 9999.
     */
    private static int mapBaiduError(int code) {
        int err = 9999;
        switch (code) {
            case 3000:
                err = 2;
                break;
            case 1000:
                err = 2;
                break;
            case 1001:
                err = 3;
                break;
            case 1002:
                err = 1002;
                break;
            case 2001:
                err = 0;
                break;
            case 2000:
                err = 1;
                break;
        }

        return err;
    }
}
