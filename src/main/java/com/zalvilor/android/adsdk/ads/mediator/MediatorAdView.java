/*
 * A FrameLayout inflated from XML that reads an ad size name from a styleable attribute and parses
 * it into HkMediatorAdSize. Construction throws IllegalArgumentException when the attribute is
 * missing or names an unknown size. The unit id and both listeners come later through setters,
 * which only store them.
 */
package com.zalvilor.android.adsdk.ads.mediator;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalvilor.android.adsdk.AdSdkIds;
import com.zalvilor.android.adsdk.ads.mediator.ad.ItemListener;

/**
 * 广告容器视图, 从布局属性中读取广告尺寸.
 */
@SuppressWarnings("unused")
public class MediatorAdView extends FrameLayout {

    private String adSizeName;
    private HkMediatorAdSize adSize;

    private String unitId;

    private boolean autoLoad = true;

    private MediatorAdListener adListener;
    private Context activity;
    private ItemListener mediatorListener;

    public MediatorAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediatorAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // This cast requires an Activity: inflating with any other Context, such as the
        // application context, throws ClassCastException.
        activity = (Activity) context;
        TypedArray attributes = context.obtainStyledAttributes(attrs, AdSdkIds.Styleable.ads);
        adSizeName = attributes.getString(AdSdkIds.Styleable.ads_hkAdSize);
        // The string was already copied out, so recycling before the checks is fine. The
        // TypedArray must not be read after this line.
        attributes.recycle();
        if (TextUtils.isEmpty(adSizeName)) {
            throw new IllegalArgumentException("adSize cann't null");
        }
        applyConfig();
    }

    private void applyConfig() {
        if (TextUtils.isEmpty(adSizeName)) {
            return;
        }
        // During construction unitId and adListener are still null, so these calls store null
        // again. Only setAdSize has an effect.
        setUnitId(unitId);
        setAdSize(adSizeName);
        setAdListener(adListener);
    }

    public void setUnitId(String id) {
        this.unitId = id;
    }

    public void setAdSize(String adSizeName) {
        this.adSizeName = adSizeName;
        // The name is stored before parsing. If parseAdSize throws, adSizeName holds the new name
        // while adSize keeps the old value.
        adSize = AdSizeParser.parseAdSize(adSizeName);
    }

    public void setMeadiatorListener(ItemListener listener) {
        this.mediatorListener = listener;
    }

    public void setAdListener(MediatorAdListener listener) {
        this.adListener = listener;
    }

}
