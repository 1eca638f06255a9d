/*
 * Shows one loaded native ad inside a frame, built from a single item layout that is inflated once
 * and reused. The constructors inflate that layout and keep its widgets in fields. setAdUI reads
 * the loader's result, undoes what the previous ad left behind, and picks a branch by the result's
 * runtime type: Google app-install ad, Google content ad, Facebook native ad, or the ad SDK's
 * NativeAdInfo. Each of those branches fills the same title, body, button, icon and image widgets,
 * ties them to that network's click handling and adds one view to the frame; any other result only
 * makes the frame visible. setAdUI can be called again on the same instance to swap in a new ad.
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

public class CategoryItemAdView extends FrameLayout {
    private static final String TAG = "CategoryItemAdView";
    /**
     * Created once in initViews and reused by every setAdUI call; all widget fields below point
     * into it, so filling them changes whatever ad view the frame currently holds.
     */
    private View adView;
    private ImageView iconImage;
    private ImageView adImage;
    private TextView titleText;
    private TextView descriptionText;
    private Button visitButton;
    /**
     * Receives the Facebook AdChoices badge; only the Facebook branch adds to it, and setAdUI
     * empties it before every branch.
     */
    private RelativeLayout adChoicesContainer;
    /**
     * Each shorter constructor delegates down to the three-argument one, so initViews runs once
     * per instance whichever constructor is used.
     */
    public CategoryItemAdView(Context context) {
        this(context,null);
    }

    public CategoryItemAdView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CategoryItemAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeAllViews();
        initViews();
    }

    /**
     * Inflating with attachToRoot false gives adView layout params for this frame but does not add
     * it; it joins the frame only when setAdUI adds it or a wrapper built around it.
     */
    private void initViews() {
        adView = LayoutInflater.from(getContext()).inflate(R.layout.ad_category_item, this, false);
        visitButton = (Button) adView.findViewById(R.id.btn_visit);
        adImage = (ImageView) adView.findViewById(R.id.ad_iv);
        iconImage = (ImageView) adView.findViewById(R.id.iv_icon);
        titleText = (TextView) adView.findViewById(R.id.tv_ad_title);
        descriptionText = (TextView) adView.findViewById(R.id.tv_ad_description);
        adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.fb_native_ad_choices_container);
    }

    /**
     * A null result returns before anything is cleared, so the ad already on screen stays in
     * place. Otherwise the frame is rebuilt from scratch. It changes the view tree, so it must be
     * called on the UI thread.
     */
    public void setAdUI(AdLoader loader) {
        Object info =   loader.getResult();
        if (info == null) return;
        // Drops the view added by the previous call, so after this call the frame holds at most
        // one child.
        removeAllViews();
        // Only the Facebook branch fills this container; clearing it on every call keeps an old
        // badge from showing over a later non-Facebook ad and keeps badges from piling up across
        // repeated Facebook ads.
        adChoicesContainer.removeAllViews();
        // Restores the plain image and icon that an earlier Facebook ad may have hidden.
        adView.findViewById(R.id.ad_iv_facebook).setVisibility(GONE);
        adView.findViewById(R.id.iv_icon_facebook).setVisibility(GONE);
        adImage.setVisibility(VISIBLE);
        iconImage.setVisibility(VISIBLE);
        // The type checks run in this order and the first match wins; a result that matches none
        // falls through to the last branch.
        if (info instanceof NativeAppInstallAd) {
            Logger.log("VPN-AD","NativeAppInstallAd广告");
            NativeAppInstallAd ad =  (NativeAppInstallAd) info;
            Drawable icon = null;
            Drawable image = null;
            Uri iconUri = null;
            Uri imageUri = null;
            Uri imageUri2 = null;
            String iconUrl = null;

            // Gathers every icon source up front: the drawable the SDK already decoded, its URI,
            // and that URI's path as text; with no icon all three stay null.
            if (ad.getIcon()!=null) {
                icon = ad.getIcon().getDrawable();
                iconUrl = ad.getIcon().getUri() != null ? ad.getIcon().getUri().getPath() : null;
                iconUri = ad.getIcon().getUri();
            }

            // Takes the first image's drawable and URI, and the second image's URI as a further
            // fallback; a null or empty list leaves all three null.
            List<NativeAd.Image> adImages = ad.getImages();
            if (adImages!=null&&adImages.size()>=1) {
                image = adImages.get(0).getDrawable();
                imageUri = adImages.get(0).getUri();
                if (adImages.size()>=2) {
                    imageUri2 = adImages.get(1).getUri();
                }
            }

            // The result is cast to NativeAppInstallAdView, so wrap must return that type for
            // these arguments or a ClassCastException is thrown.
            NativeAppInstallAdView contentAdView = (NativeAppInstallAdView) NativeAdWrapper.wrap(loader,adView,1);
            // Registers which child widget shows each asset; the Google SDK uses these to
            // attribute clicks and impressions to this ad.
            contentAdView.setCallToActionView(visitButton);
            contentAdView.setHeadlineView(titleText);
            contentAdView.setBodyView(descriptionText);
            contentAdView.setIconView(iconImage);
            contentAdView.setImageView(adImage);

            titleText.setText(ad.getHeadline());
            descriptionText.setText(ad.getBody());
            visitButton.setText(ad.getCallToAction());
            // Prefers the decoded drawable and asks Glide to fetch by URI only when the SDK
            // supplied none; with no icon source, iconImage is left as it is.
            if (icon != null) {
                iconImage.setImageDrawable(icon);
            } else if (iconUri != null) {
                Glide.with(getContext()).load(iconUri).into(iconImage);
            } else if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(getContext()).load(iconUrl).into(iconImage);
            }

            // Same order for the main image. Example: two images, the first with no drawable but a
            // URI; Glide loads the first URI and the second is never used.
            if (image != null) {
                adImage.setImageDrawable(image);
            } else if (imageUri != null) {
                Glide.with(getContext()).load(imageUri).into(adImage);
            } else if (imageUri2 != null) {
                Glide.with(getContext()).load(imageUri2).into(adImage);
            } else if (!TextUtils.isEmpty(null)) {
                Glide.with(getContext()).load((String) null).into(adImage);
            }
            // -1 is MATCH_PARENT, so the wrapped ad fills this frame in both directions.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            addView(contentAdView,layoutParams);
            setVisibility(View.VISIBLE);
        }else if(info instanceof NativeContentAd) {
            Logger.log("VPN-AD","NativeContentAd广告");
            NativeContentAd ad =  (NativeContentAd) info;
            Drawable icon = null;
            Drawable image = null;
            Uri iconUri = null;
            Uri imageUri = null;
            Uri imageUri2 = null;
            String iconUrl = null;
            if (ad.getLogo()!=null) {
                icon = ad.getLogo().getDrawable();
                iconUrl = ad.getLogo().getUri() != null ? ad.getLogo().getUri().getPath() : null;
                iconUri = ad.getLogo().getUri();
            }

            List<NativeAd.Image> adImages = ad.getImages();
            if (adImages!=null&&adImages.size()>=1) {
                image = adImages.get(0).getDrawable();
                imageUri = adImages.get(0).getUri();
                if (adImages.size()>=2) {
                    imageUri2 = adImages.get(1).getUri();
                }
            }

            // Cast to NativeContentAdView, the content-ad counterpart of the wrapper above; a
            // different type from wrap would throw here.
            NativeContentAdView contentAdView = (NativeContentAdView) NativeAdWrapper.wrap(loader,adView,2);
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
            } else if (!TextUtils.isEmpty(null)) {
                Glide.with(getContext()).load((String) null).into(adImage);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            addView(contentAdView, layoutParams);
            setVisibility(View.VISIBLE);
        } else if(info instanceof com.facebook.ads.NativeAd) {
            Logger.log("VPN-AD","facebook NativeAd广告");
            com.facebook.ads.NativeAd ad = (com.facebook.ads.NativeAd) info;
            // After removeAllViews above, adView can only still have a parent other than this
            // frame; Android throws IllegalStateException when a view that already has a parent is
            // added, so it is detached first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            titleText.setText(ad.getAdHeadline());
            descriptionText.setText(ad.getAdLinkDescription());
            visitButton.setText(ad.getAdCallToAction());
            // Clears any earlier binding of this ad's views so the registration below starts
            // fresh.
            ad.unregisterView();
            // The badge goes into the container that was emptied at the top, so only this ad's
            // badge is shown.
            AdChoicesView adChoicesView = new AdChoicesView(getContext(),ad,true);
            adChoicesContainer.addView(adChoicesView);
            MediaView facebookMediaView = (MediaView) adView.findViewById(R.id.ad_iv_facebook);
            AdIconView facebookIconView = (AdIconView) adView.findViewById(R.id.iv_icon_facebook);
            facebookMediaView.setVisibility(VISIBLE);
            facebookIconView.setVisibility(VISIBLE);
            // INVISIBLE keeps the plain widgets' space in the layout while the Facebook views show
            // instead; the reset at the top of setAdUI brings them back for the next ad.
            adImage.setVisibility(INVISIBLE);
            iconImage.setVisibility(INVISIBLE);
            // adView is the container the SDK tracks; the list names the widgets that count as
            // clicks on the ad.
            ad.registerViewForInteraction(adView, facebookMediaView,facebookIconView,
                    Arrays.asList(new View[]{visitButton,facebookMediaView,titleText,descriptionText,facebookIconView}));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            addView(adView, layoutParams);
            setVisibility(View.VISIBLE);
        } else if(info instanceof NativeAdInfo) {
            Logger.log("VPN-AD","HawkNativeAd广告");
            NativeAdInfo ad = (NativeAdInfo) info;
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            // Each entry is cast to AdImageData, so a list holding any other type throws
            // ClassCastException here.
            if (ad.getThirdPartySpIds()!=null && ad.getThirdPartySpIds().size()>0) {
                NativeAdInfo.loadImage(getContext(), (AdImageData) ad.getThirdPartySpIds().get(0), iconImage);
            }

            if (ad.getPlatformIds()!=null && ad.getPlatformIds().size()>0) {
                NativeAdInfo.loadImage(getContext(), (AdImageData) ad.getPlatformIds().get(0), adImage);
            }

            titleText.setText(ad.getTitle());
            descriptionText.setText(ad.getDescription());
            visitButton.setText(ad.getCallToAction());
            // Both loader calls come after the texts and images are set and before adView is added
            // to the frame.
            loader.destroy();
            loader.bindView(adView);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            addView(adView, layoutParams);
            setVisibility(View.VISIBLE);
        } else {
            // Unsupported ad type: there is no view to add
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            // With the frame emptied above and nothing added, making it visible shows an empty
            // frame.
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            setVisibility(View.VISIBLE);
        }
    }
}
