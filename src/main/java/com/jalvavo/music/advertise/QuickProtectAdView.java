/*
 * Shows one loaded native ad in a frame built from the quick-protector layout, which is inflated
 * once and reused for every ad. setAdUI takes the loader's result, clears what the last ad left
 * (the previous child, the AdChoices badge, the hidden plain image and icon), and then branches on
 * the result's runtime type: Google app-install, Google content, Facebook native, or the ad SDK's
 * NativeAdInfo. Each matched branch writes into the same set of widgets, connects them to that
 * network's click handling and adds a single view to the frame. A result of any other type is
 * logged by class name and the frame is only made visible.
 */
package com.jalvavo.music.advertise;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.zalvilor.android.adsdk.ads.AdLoader;
import com.zalvilor.android.adsdk.ads.model.AdImageData;
import com.zalvilor.android.adsdk.ads.loader2.NativeAdInfo;
import com.music.free.online.infinity.R;
import music.commonlibrary.utils.Logger;

import java.util.Arrays;
import java.util.List;

public class QuickProtectAdView extends FrameLayout {
    private static final String TAG = "QuickProtectAdView";
    /**
     * Inflated once and shared by all setAdUI calls; every widget field below is a child of it, so
     * each branch fills the same widgets.
     */
    private View adView;
    private ImageView iconImage;
    private ImageView adImage;
    private TextView titleText;
    private TextView descriptionText;
    private Button visitButton;
    /**
     * Holds the Facebook AdChoices badge; only the Facebook branch adds to it, and it is cleared
     * at the start of every setAdUI.
     */
    private RelativeLayout adChoicesContainer;

    /**
     * This is the only constructor, and it takes all three arguments; initViews runs here, so the
     * widget fields are set before setAdUI can be called.
     */
    public QuickProtectAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeAllViews();
        initViews();
    }


    /**
     * attachToRoot is false: adView gets layout params from this frame but is not added to it
     * until setAdUI does so, directly or through a wrapper.
     */
    private void initViews() {
        adView = LayoutInflater.from(getContext()).inflate(R.layout.ad_quick_protector, this, false);
        visitButton = (Button) adView.findViewById(R.id.btn_visit);
        adImage = (ImageView) adView.findViewById(R.id.ad_iv);
        iconImage = (ImageView) adView.findViewById(R.id.iv_icon);
        titleText = (TextView) adView.findViewById(R.id.tv_ad_title);
        descriptionText = (TextView) adView.findViewById(R.id.tv_ad_description);
        adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.fb_native_ad_choices_container);

    }


    /**
     * Returns early on a null result without touching the views, so a previously shown ad remains.
     * Each non-null result rebuilds the frame's content; as it edits the view tree, it must run on
     * the UI thread.
     */
    public void setAdUI(AdLoader loader) {
        Object info = loader.getResult();
        if (info == null) {
            return;
        }

        // Removes whatever view the previous call added, so the frame ends up with no more than
        // one child.
        removeAllViews();
        // A badge from an earlier Facebook ad would otherwise stay visible over a later ad of
        // another network, or stack with the next Facebook badge.
        adChoicesContainer.removeAllViews();
        // Restores the plain image and icon that an earlier Facebook ad may have hidden.
        adView.findViewById(R.id.ad_iv_facebook).setVisibility(GONE);
        adView.findViewById(R.id.iv_icon_facebook).setVisibility(GONE);
        adImage.setVisibility(VISIBLE);
        iconImage.setVisibility(VISIBLE);
        // First matching type wins; the order is Google app-install, Google content, Facebook,
        // then NativeAdInfo.
        if (info instanceof NativeAppInstallAd) {
            Logger.log("VPN-AD", "NativeAppInstallAd广告");
            NativeAppInstallAd ad = (NativeAppInstallAd) info;
            Drawable icon = null;
            Drawable image = null;
            Uri iconUri = null;
            Uri imageUri = null;
            Uri imageUri2 = null;
            String iconUrl = null;

            // Reads all three icon sources at once: the SDK-decoded drawable, its URI and the
            // URI's path string; a missing icon leaves them null.
            if (ad.getIcon() != null) {
                icon = ad.getIcon().getDrawable();
                iconUrl = ad.getIcon().getUri() != null ? ad.getIcon().getUri().getPath() : null;
                iconUri = ad.getIcon().getUri();
            }

            // The first image supplies the drawable and primary URI and the second, if any, a
            // backup URI; for a null or empty list nothing is set.
            List<NativeAd.Image> adImages = ad.getImages();
            if (adImages != null && adImages.size() >= 1) {
                image = adImages.get(0).getDrawable();
                imageUri = adImages.get(0).getUri();
                if (adImages.size() >= 2) {
                    imageUri2 = adImages.get(1).getUri();
                }
            }

            // wrap's result is cast to NativeAppInstallAdView; any other returned type makes this
            // line throw ClassCastException.
            NativeAppInstallAdView contentAdView = (NativeAppInstallAdView) NativeAdWrapper.wrap(loader, adView, 1);
            // Tells the Google ad view which widget shows which asset, which its SDK uses to link
            // clicks and impressions to the ad.
            contentAdView.setCallToActionView(visitButton);
            contentAdView.setHeadlineView(titleText);
            contentAdView.setBodyView(descriptionText);
            contentAdView.setIconView(iconImage);
            contentAdView.setImageView(adImage);

            titleText.setText(ad.getHeadline());
            descriptionText.setText(ad.getBody());
            visitButton.setText(ad.getCallToAction());
            // Drawable first, then a Glide load from the URI; if the ad has no icon at all,
            // iconImage keeps its current content.
            if (icon != null) {
                iconImage.setImageDrawable(icon);
            } else if (iconUri != null) {
                Glide.with(getContext()).load(iconUri).into(iconImage);
            } else if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(getContext()).load(iconUrl).into(iconImage);
            }

            // For example, with one image that has no drawable but a URI, the first Glide branch
            // loads it; with an empty list none of the branches changes adImage.
            if (image != null) {
                adImage.setImageDrawable(image);
            } else if (imageUri != null) {
                Glide.with(getContext()).load(imageUri).into(adImage);
            } else if (imageUri2 != null) {
                Glide.with(getContext()).load(imageUri2).into(adImage);
            } else if (!TextUtils.isEmpty((String) null)) {
                Glide.with(getContext()).load((String) null).into(adImage);
            }
            // Both -1 values mean MATCH_PARENT, so the ad view takes up the whole frame.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            addView(contentAdView, layoutParams);
            setVisibility(View.VISIBLE);
        } else if (info instanceof NativeContentAd) {
            Logger.log("VPN-AD", "NativeContentAd广告");
            NativeContentAd ad = (NativeContentAd) info;
            Drawable icon = null;
            Drawable image = null;
            Uri iconUri = null;
            Uri imageUri = null;
            Uri imageUri2 = null;
            String iconUrl = null;
            if (ad.getLogo() != null) {
                icon = ad.getLogo().getDrawable();
                iconUrl = ad.getLogo().getUri() != null ? ad.getLogo().getUri().getPath() : null;
                iconUri = ad.getLogo().getUri();
            }

            List<NativeAd.Image> adImages = ad.getImages();
            if (adImages != null && adImages.size() >= 1) {
                image = adImages.get(0).getDrawable();
                imageUri = adImages.get(0).getUri();
                if (adImages.size() >= 2) {
                    imageUri2 = adImages.get(1).getUri();
                }
            }

            // The cast to NativeContentAdView requires wrap to return that type here.
            NativeContentAdView contentAdView = (NativeContentAdView) NativeAdWrapper.wrap(loader, adView, 2);
            contentAdView.setCallToActionView(visitButton);
            contentAdView.setHeadlineView(titleText);
            contentAdView.setBodyView(descriptionText);
            contentAdView.setLogoView(iconImage);
            contentAdView.setImageView(adImage);

            titleText.setText(ad.getHeadline());
            descriptionText.setText(ad.getBody());
            visitButton.setText(ad.getCallToAction());
            if (icon != null) {
                iconImage.setImageDrawable(icon);
            } else if (iconUri != null) {
                Glide.with(getContext()).load(iconUri).into(iconImage);
            } else if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(getContext()).load(iconUrl).into(iconImage);
            }

            if (image != null) {
                adImage.setImageDrawable(image);
            } else if (imageUri != null) {
                Glide.with(getContext()).load(imageUri).into(adImage);
            } else if (imageUri2 != null) {
                Glide.with(getContext()).load(imageUri2).into(adImage);
            } else if (!TextUtils.isEmpty((String) null)) {
                Glide.with(getContext()).load((String) null).into(adImage);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            addView(contentAdView, layoutParams);
            setVisibility(View.VISIBLE);
        } else if (info instanceof com.facebook.ads.NativeAd) {
            Logger.log("VPN-AD", "facebook NativeAd广告");
            com.facebook.ads.NativeAd ad = (com.facebook.ads.NativeAd) info;
            // Once this frame has been cleared, any remaining parent of adView is another view
            // group; adding a view that still has a parent throws IllegalStateException, so it is
            // detached first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            titleText.setText(ad.getAdHeadline());
            descriptionText.setText(ad.getAdLinkDescription());
            visitButton.setText(ad.getAdCallToAction());
            // Drops any earlier registration of this ad's views before registering them again
            // below.
            ad.unregisterView();
            // Placed in the container emptied at the top of setAdUI, so exactly this ad's badge
            // appears.
            AdChoicesView adChoicesView = new AdChoicesView(getContext(), ad, true);
            adChoicesContainer.addView(adChoicesView);
            MediaView facebookMediaView = (MediaView) adView.findViewById(R.id.ad_iv_facebook);
            AdIconView facebookIconView = (AdIconView) adView.findViewById(R.id.iv_icon_facebook);
            facebookMediaView.setVisibility(VISIBLE);
            facebookIconView.setVisibility(VISIBLE);
            // INVISIBLE keeps their layout space while the Facebook views are shown; setAdUI turns
            // them VISIBLE again at its start.
            adImage.setVisibility(INVISIBLE);
            iconImage.setVisibility(INVISIBLE);
            // adView is the tracked container; the listed widgets are the ones that trigger a
            // click on the ad.
            ad.registerViewForInteraction(adView, facebookMediaView, facebookIconView,
                    Arrays.asList(new View[]{visitButton, facebookMediaView, titleText, descriptionText, facebookIconView}));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            addView(adView, layoutParams);
            setVisibility(View.VISIBLE);
        } else if (info instanceof NativeAdInfo) {

            Logger.log("VPN-AD", "HawkNativeAd广告");
            NativeAdInfo ad = (NativeAdInfo) info;
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            // Entries are cast to AdImageData, so any other element type throws ClassCastException
            // here.
            if (ad.getThirdPartySpIds() != null && ad.getThirdPartySpIds().size() > 0) {
                NativeAdInfo.loadImage(getContext(), (AdImageData) ad.getThirdPartySpIds().get(0), iconImage);
            }

            if (ad.getPlatformIds() != null && ad.getPlatformIds().size() > 0) {
                NativeAdInfo.loadImage(getContext(), (AdImageData) ad.getPlatformIds().get(0), adImage);
            }

            titleText.setText(ad.getTitle());
            descriptionText.setText(ad.getDescription());
            visitButton.setText(ad.getCallToAction());
            // The loader is destroyed and then handed adView through bindView, after all content
            // is set and before adView is added.
            loader.destroy();
            loader.bindView(adView);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            addView(adView, layoutParams);
            setVisibility(View.VISIBLE);
        } else {
            // Unsupported ad type: there is no view to add
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            // The frame stays empty because removeAllViews ran above and this branch adds nothing.
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            // info cannot be null here because of the early return, so getClass is always safe to
            // call.
            Logger.log(TAG, "Unsupported ad type: " + info.getClass().getName());
            setVisibility(View.VISIBLE);
        }
    }
}
