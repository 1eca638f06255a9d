/*
 * Holds fixed int constants grouped as one id, one style, and a two-entry styleable array with
 * index constants into it.
 */
package com.zalvilor.android.adsdk;

public final class AdSdkIds {
  public static final class Id {
    public static final int ad_close;

    static {
      ad_close = 2131689472;
    }
  }

  public static final class Styleable {
    public static final int ads_hkAdSize;

    public static final int ads_hkAdUnitId = 1;

    /**
     * ads_hkAdSize and ads_hkAdUnitId index this array at 0 and 1.
     */
    public static final int[] ads = {2130968857,2130968858};

    static {
      ads_hkAdSize = 0;
    }
  }

  public static final class Style {
    public static final int Dialog;

    static {
      Dialog = 2131951822;
    }
  }
}
