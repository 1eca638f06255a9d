/*
 * Renders one native ad from an AdLoader into a card inflated from addpoint_ad_layout. It handles
 * four result types: Google app-install ads, Google content ads, Facebook native ads and the SDK's
 * NativeAdInfo. setAdUI resets the card, picks a branch by the result's runtime type, fills the
 * headline, body and call-to-action text, and registers the asset views with the matching ad
 * framework. The two Google branches collect an icon and image source that are loaded afterwards.
 * The card, wrapped or not, is then added to this layout with density-scaled margins, and the
 * layout is made visible.
 */
package com.jalvavo.music.views;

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
import com.jalvavo.music.advertise.NativeAdWrapper;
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
import com.zalvilor.android.adsdk.ads.mediator.MediatorAdListener;
import com.music.free.online.infinity.R;

import java.util.Arrays;
import java.util.List;

import music.commonlibrary.analytics.Analytics;

public class AddPointAdView extends FrameLayout {

    /**
     * The card is inflated without attaching, so it enters this layout only through setAdUI,
     * either directly or inside a Google ad view.
     */
    private View adView ;
    private RoundImageView adIcon;
    private ImageView adImage;
    private TextView titleView;
    private TextView bodyView;
    private Button ctaButton;
    private RelativeLayout choicesContainer;

    public AddPointAdView(Context context) {
        this(context,null);
        initViews();
    }

    public AddPointAdView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
        initViews();
    }

    public AddPointAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        // Passing this as parent gives the inflated root its layout params, while attachToRoot
        // false keeps it detached.
        adView = LayoutInflater.from(getContext()).inflate(R.layout.addpoint_ad_layout,this,false);
        adIcon = (RoundImageView) adView.findViewById(R.id.server_nca_ad_icon);
        adImage = (ImageView) adView.findViewById(R.id.server_nca_ad_image);
        titleView = (TextView) adView.findViewById(R.id.server_nca_ad_title);
        bodyView = (TextView) adView.findViewById(R.id.server_nca_ad_text_description);
        ctaButton = (Button) adView.findViewById(R.id.server_nca_ad_install_btn);
        choicesContainer = (RelativeLayout) adView.findViewById(R.id.fb_native_ad_choices_container);
    }

    /**
     * Returns without changes when the loader has no result yet, so a card already shown stays in
     * place.
     */
    public void setAdUI(AdLoader adLoader){
        Object nativeAd = adLoader.getResult();
        if(nativeAd == null){
            return;
        }
        // Drops the previously added card so that repeated calls do not stack views.
        removeAllViews();

        // Only clicks are logged; the load and failure callbacks are left empty.
        adLoader.setListener(new MediatorAdListener() {
            @Override
            public void onAdClicked() {
                Analytics.logEvent("ads_points_dialog_click");
            }

            @Override
            public void onAdLoaded(Object ad) {

            }

            @Override
            public void onAdFailed(int errorCode) {

            }
        });

        // Filled only by the two Google branches. For Facebook and NativeAdInfo they all stay
        // null, so the loading steps at the end skip both images.
        Drawable iconDrawable = null;
        Uri iconUri = null;
        Drawable imageDrawable = null;
        Uri imageUri = null;
        Uri secondImageUri = null;
        View adForView = null;
        String path = null;

        // Resets what an earlier Facebook ad may have changed: it clears the choices container,
        // shows the shared icon and image views again and hides the Facebook media and icon views.
        choicesContainer.removeAllViews();
        adImage.setVisibility(View.VISIBLE);
        adIcon.setVisibility(View.VISIBLE);
        adView.findViewById(R.id.ad_iv_facebook).setVisibility(View.GONE);
        adView.findViewById(R.id.iv_icon_facebook).setVisibility(View.GONE);
        if (nativeAd instanceof NativeAppInstallAd) {
            NativeAppInstallAd appInstallAd = (NativeAppInstallAd) nativeAd;

            if(appInstallAd.getIcon() != null) {
                iconDrawable = appInstallAd.getIcon().getDrawable();
                // The path is kept as a last fallback after the drawable and the URI.
                path = appInstallAd.getIcon().getUri() != null ? appInstallAd.getIcon().getUri().getPath() : null;
                iconUri = appInstallAd.getIcon().getUri();
            }

            List<NativeAd.Image> images = appInstallAd.getImages();
            if (images != null && images.size() >= 1) {
                imageDrawable = images.get(0).getDrawable();
                imageUri = images.get(0).getUri();

                // A second image URI is kept as a fallback for when the first image has neither a
                // drawable nor a URI.
                if (images.size() >= 2) {
                    secondImageUri = images.get(1).getUri();
                }
            }
            // The result is cast to NativeAppInstallAdView, so the wrapper must return that type
            // for mode 1, and NativeContentAdView for mode 2 below.
            adForView = NativeAdWrapper.wrap(adLoader, adView, 1);

            NativeAppInstallAdView nativeAdView = (NativeAppInstallAdView) adForView;
            // Registering the asset views lets the Google ad view track these assets.
            nativeAdView.setCallToActionView(ctaButton);
            nativeAdView.setHeadlineView(titleView);
            nativeAdView.setBodyView(bodyView);
            nativeAdView.setIconView(adIcon);
            nativeAdView.setImageView(adImage);


            titleView.setText(appInstallAd.getHeadline());
            bodyView.setText(appInstallAd.getBody());
            ctaButton.setText(appInstallAd.getCallToAction());
        } else if(nativeAd instanceof NativeContentAd){

            NativeContentAd contentAd = (NativeContentAd) nativeAd;

            if(contentAd.getLogo() != null) {
                iconDrawable = contentAd.getLogo().getDrawable();
                path = contentAd.getLogo().getUri() != null ? contentAd.getLogo().getUri().getPath() : null;
                iconUri = contentAd.getLogo().getUri();
            }

            List<NativeAd.Image> images = contentAd.getImages();
            if (images != null && images.size() >= 1) {
                imageDrawable = images.get(0).getDrawable();
                imageUri = images.get(0).getUri();

                if (images.size() >= 2) {
                    secondImageUri = images.get(1).getUri();
                }
            }
            adForView = NativeAdWrapper.wrap(adLoader, adView, 2);

            NativeContentAdView contentAdView = (NativeContentAdView) adForView;
            contentAdView.setCallToActionView(ctaButton);
            contentAdView.setHeadlineView(titleView);
            contentAdView.setBodyView(bodyView);
            // Content ads supply a logo, which goes into the icon slot.
            contentAdView.setLogoView(adIcon);
            contentAdView.setImageView(adImage);

            titleView.setText(contentAd.getHeadline());
            bodyView.setText(contentAd.getBody());
            ctaButton.setText(contentAd.getCallToAction());
        }else if(nativeAd instanceof com.facebook.ads.NativeAd){

            com.facebook.ads.NativeAd fbAd = (com.facebook.ads.NativeAd) nativeAd;

            adForView = adView;

            // The card may still sit in a parent from an earlier call, and a view that already has
            // a parent cannot be added again.
            if (adForView.getParent() != null) {
                ((ViewGroup) adForView.getParent()).removeView(adForView);
            }

            titleView.setText(fbAd.getAdHeadline());
            bodyView.setText(fbAd.getAdLinkDescription());

            ctaButton.setText(fbAd.getAdCallToAction());
            // Clears any earlier registration before the card is registered again below.
            fbAd.unregisterView();
            // The AdChoices badge goes into the container emptied at the start of the call.
            AdChoicesView adChoicesView = new AdChoicesView(getContext(), fbAd, true);
            choicesContainer.addView(adChoicesView);

            MediaView adMedia = (MediaView) adForView.findViewById(R.id.ad_iv_facebook);
            AdIconView iconView2 = (AdIconView) adForView.findViewById(R.id.iv_icon_facebook);
            adMedia.setVisibility(View.VISIBLE);
            iconView2.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the shared views' space in the layout while the Facebook media and
            // icon views are shown.
            adImage.setVisibility(View.INVISIBLE);
            adIcon.setVisibility(View.INVISIBLE);
            // Registers the card with the media and icon views, making the listed views clickable
            // for this ad.
            fbAd.registerViewForInteraction(adForView, adMedia, iconView2, Arrays.asList(ctaButton, titleView, adMedia, bodyView, iconView2));
        } else if(nativeAd instanceof NativeAdInfo){
            NativeAdInfo nativeAdInfo = (NativeAdInfo) nativeAd;

            adForView = adView;

            if (adForView.getParent() != null) {
                ((ViewGroup) adForView.getParent()).removeView(adForView);
            }
            // The icon comes from the first entry of one list and the main image from the first
            // entry of the other. A null or empty list leaves that view as it was.
            if(nativeAdInfo.getThirdPartySpIds() != null && nativeAdInfo.getThirdPartySpIds().size() > 0){
                NativeAdInfo.loadImage(getContext(), (AdImageData) nativeAdInfo.getThirdPartySpIds().get(0), adIcon);
            }

            if(nativeAdInfo.getPlatformIds() != null && nativeAdInfo.getPlatformIds().size() > 0){
                NativeAdInfo.loadImage(getContext(), (AdImageData) nativeAdInfo.getPlatformIds().get(0), adImage);
            }

            titleView.setText(nativeAdInfo.getTitle());
            bodyView.setText(nativeAdInfo.getDescription());
            ctaButton.setText(nativeAdInfo.getCallToAction());

            adLoader.destroy();
            adLoader.bindView(adForView);
        }

        // Icon source precedence is the drawable, then the URI, then the path.
        if (iconDrawable != null) {
            ((ImageView) adIcon).setImageDrawable(iconDrawable);
        } else if (iconUri != null) {
            Glide.with(getContext()).load(iconUri).into((ImageView) adIcon);
        } else if (!TextUtils.isEmpty(path)) {
            Glide.with(getContext()).load(path).into((ImageView) adIcon);
        }

        // Image precedence is the first image's drawable, then its URI, then the second image's
        // URI.
        if (imageDrawable != null) {
            ((ImageView) adImage).setImageDrawable(imageDrawable);
        } else if (imageUri != null) {
            Glide.with(getContext()).load(imageUri).into((ImageView) adImage);
        } else if (secondImageUri != null) {
            Glide.with(getContext()).load(secondImageUri).into(adImage);
        }else if (!TextUtils.isEmpty(null)) {
            Glide.with(getContext()).load((String) null).into(adImage);
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        int px = getResources().getDisplayMetrics().densityDpi;
        // The margin is 11 px at 480 dpi and scales linearly with integer division: 320 dpi gives
        // 3520 / 480 = 7 px.
        px = 11 * px / 480;
        // Margins apply on the left, top and right only; the bottom stays 0.
        layoutParams.setMargins(px, px, px, 0);

        addView(adForView, layoutParams);

        setVisibility(View.VISIBLE);
    }
}
