/*
 * Shows one loaded native ad as a wallet banner, using a reused layout with an image, title, body
 * and button but no icon. setAdUI reads the loader's result, attaches a listener that logs an
 * analytics event on each ad click, resets what a previous Facebook ad changed, and then branches
 * on the result's runtime type: Google app-install, Google content, Facebook native, or the ad
 * SDK's NativeAdInfo. Each matched branch fills the shared widgets, connects them to that
 * network's click handling and adds one view to the frame. Any other result only makes the frame
 * visible.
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
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.zalvilor.android.adsdk.ads.AdLoader;
import com.zalvilor.android.adsdk.ads.model.AdImageData;
import com.zalvilor.android.adsdk.ads.loader2.NativeAdInfo;
import com.zalvilor.android.adsdk.ads.mediator.MediatorAdListener;
import com.music.free.online.infinity.R;
import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.utils.Logger;

import java.util.Arrays;
import java.util.List;

public class WalletAdView extends FrameLayout {
    private static final String TAG = "WalletAdView";
    /**
     * Inflated once in initViews and reused for every ad; the widget fields below are its
     * children, so every branch writes into the same widgets.
     */
    private View adView;
    private ImageView adImage;
    private TextView titleText;
    private TextView descriptionText;
    private Button visitButton;
    /**
     * Holds the Facebook AdChoices badge, which only the Facebook branch adds; setAdUI empties it
     * each time.
     */
    private RelativeLayout adChoicesContainer;
    /**
     * The one- and two-argument constructors pass down to the three-argument one, so initViews
     * runs exactly once per instance.
     */
    public WalletAdView(Context context) {
        this(context,null);
    }

    public WalletAdView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WalletAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeAllViews();
        initViews();
    }

    /**
     * attachToRoot is false, so adView is not yet a child of this frame; setAdUI adds it, directly
     * or inside a Google wrapper view.
     */
    private void initViews() {
        adView = LayoutInflater.from(getContext()).inflate(R.layout.ad_wallet_layout, this, false);
        visitButton = (Button) adView.findViewById(R.id.btn_visit);
        adImage = (ImageView) adView.findViewById(R.id.ad_iv);
        titleText = (TextView) adView.findViewById(R.id.tv_ad_title);
        descriptionText = (TextView) adView.findViewById(R.id.tv_ad_description);
        adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.fb_native_ad_choices_container);
    }

    /**
     * A null result returns before the listener is set or any view changes, so the current banner
     * stays. A non-null result rebuilds the frame, which must be done on the UI thread.
     */
    public void setAdUI(AdLoader loader) {
        Object info =   loader.getResult();
        if (info == null) return;
        // Removes the view from the previous call, leaving the frame with at most one child once
        // this call ends.
        removeAllViews();
        // Set on every call with a non-null result, before the type branches. Only clicks report
        // to Analytics; the load and failure callbacks do nothing.
        loader.setListener(new MediatorAdListener() {
            @Override
            public void onAdLoaded(Object object) {
            }

            @Override
            public void onAdFailed(int i) {

            }

            @Override
            public void onAdClicked() {
                Analytics.logEvent("ads_wallet_banner_click");
            }
        });
        // Without this, a badge from an earlier Facebook ad would remain on a later ad from
        // another network, or pile up with the next badge.
        adChoicesContainer.removeAllViews();
        // Restores the plain image that an earlier Facebook ad may have hidden.
        adView.findViewById(R.id.ad_iv_facebook).setVisibility(GONE);
        adImage.setVisibility(VISIBLE);
        // Checks run in order and the first matching type wins; anything else reaches the final
        // branch.
        if (info instanceof NativeAppInstallAd) {
            Logger.log("VPN-AD","NativeAppInstallAd广告");
            NativeAppInstallAd ad =  (NativeAppInstallAd) info;
            Drawable image = null;
            Uri imageUri = null;
            Uri imageUri2 = null;

            if (ad.getIcon()!=null) {
                ad.getIcon().getDrawable();
                if (ad.getIcon().getUri() != null) ad.getIcon().getUri().getPath();
                ad.getIcon().getUri();
            }

            // The first image gives the drawable and main URI and the second, if present, a backup
            // URI; a null or empty list leaves all three null.
            List<NativeAd.Image> adImages = ad.getImages();
            if (adImages!=null&&adImages.size()>=1) {
                image = adImages.get(0).getDrawable();
                imageUri = adImages.get(0).getUri();
                if (adImages.size()>=2) {
                    imageUri2 = adImages.get(1).getUri();
                }
            }

            // The cast requires wrap to return a NativeAppInstallAdView here; another type throws
            // ClassCastException. No icon view is registered because this layout has none.
            NativeAppInstallAdView contentAdView = (NativeAppInstallAdView) NativeAdWrapper.wrap(loader,adView,1);
            contentAdView.setCallToActionView(visitButton);
            contentAdView.setHeadlineView(titleText);
            contentAdView.setBodyView(descriptionText);
            contentAdView.setImageView(adImage);

            titleText.setText(ad.getHeadline());
            descriptionText.setText(ad.getBody());
            visitButton.setText(ad.getCallToAction());

            // The decoded drawable wins; otherwise Glide loads the first image's URI, then the
            // second's. Example: one image with a URI but no drawable, so Glide loads that URI.
            if (image != null) {
                adImage.setImageDrawable(image);
            } else if (imageUri != null) {
                Glide.with(getContext()).load(imageUri).into(adImage);
            } else if (imageUri2 != null) {
                Glide.with(getContext()).load(imageUri2).into(adImage);
            } else if (!TextUtils.isEmpty(null)) {
                Glide.with(getContext()).load((String) null).into(adImage);
            }
            // -1 is MATCH_PARENT in both directions, so the ad view fills the frame.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            addView(contentAdView,layoutParams);
            setVisibility(View.VISIBLE);
        }else if(info instanceof NativeContentAd) {
            Logger.log("VPN-AD","NativeContentAd广告");
            NativeContentAd ad =  (NativeContentAd) info;
            Drawable image = null;
            Uri imageUri = null;
            Uri imageUri2 = null;
            if (ad.getLogo()!=null) {
                ad.getLogo().getDrawable();
                if (ad.getLogo().getUri() != null) ad.getLogo().getUri().getPath();
                ad.getLogo().getUri();
            }

            List<NativeAd.Image> adImages = ad.getImages();
            if (adImages!=null&&adImages.size()>=1) {
                image = adImages.get(0).getDrawable();
                imageUri = adImages.get(0).getUri();
                if (adImages.size()>=2) {
                    imageUri2 = adImages.get(1).getUri();
                }
            }

            // wrap must return a NativeContentAdView here, or the cast throws.
            NativeContentAdView contentAdView = (NativeContentAdView) NativeAdWrapper.wrap(loader,adView,2);
            contentAdView.setCallToActionView(visitButton);
            contentAdView.setHeadlineView(titleText);
            contentAdView.setBodyView(descriptionText);
            contentAdView.setImageView(adImage);

            titleText.setText(ad.getHeadline());
            descriptionText.setText(ad.getBody());
            visitButton.setText(ad.getCallToAction());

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
            // A view can have only one parent; after this frame was cleared, any parent left is
            // another view group, so adView is detached before being added below.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            titleText.setText(ad.getAdHeadline());
            descriptionText.setText(ad.getAdLinkDescription());
            visitButton.setText(ad.getAdCallToAction());
            // Drops any earlier registration of this ad's views so they can be registered again
            // below.
            ad.unregisterView();
            AdChoicesView adChoicesView = new AdChoicesView(getContext(),ad,true);
            adChoicesContainer.addView(adChoicesView);
            MediaView facebookMediaView = (MediaView) adView.findViewById(R.id.ad_iv_facebook);
            facebookMediaView.setVisibility(VISIBLE);
            // GONE frees the plain image's layout space rather than keeping it; the reset at the
            // top of setAdUI shows it again for the next ad.
            adImage.setVisibility(GONE);
            // This overload takes no icon view, matching a layout without one; the list names the
            // widgets that count as clicks.
            ad.registerViewForInteraction(adView, facebookMediaView,
                    Arrays.asList(new View[]{visitButton,facebookMediaView,titleText,descriptionText}));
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

            // Only the main image is filled, from the first getPlatformIds entry cast to
            // AdImageData; a null or empty list leaves adImage unchanged.
            if (ad.getPlatformIds()!=null && ad.getPlatformIds().size()>0) {
                NativeAdInfo.loadImage(getContext(), (AdImageData) ad.getPlatformIds().get(0), adImage);
            }

            titleText.setText(ad.getTitle());
            descriptionText.setText(ad.getDescription());
            visitButton.setText(ad.getCallToAction());
            // Called after the text and image are set and before adView is added to the frame.
            loader.destroy();
            loader.bindView(adView);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            addView(adView, layoutParams);
            setVisibility(View.VISIBLE);
        } else {
            // Unsupported ad type: there is no view to add
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            // Nothing was added after the frame was cleared, so it becomes visible but empty.
            setVisibility(View.VISIBLE);
        }
    }
}
