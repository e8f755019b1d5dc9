/*
 * Builds a native ad inside a list row. Construction gets a layout inflater from the shared
 * context and starts one ad request right away, so the ad is fetched once per holder rather than
 * on each bind. The request asks for app-install ads only. When an ad loads, the matching layout
 * is inflated, filled with the ad's assets and swapped into the row's placeholder frame. Video
 * starts muted, and a failed load is ignored, leaving the frame as it was.
 */
package kids.com.rhyme.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.hindi.rhymes.poems.R;

import java.util.List;

import kids.com.rhyme.Utilities.ActivitySwitchHelper;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdViewHolder(View itemView) {
        super(itemView);
        // The inflater is stored before showNativeAd runs because the load listeners use it later
        // to inflate the ad layouts. The adUnitId field initializer has already run here even
        // though it is declared further down.
        layoutInflater = (LayoutInflater) ActivitySwitchHelper.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This is the only call into the request chain in the class, so a holder that is rebound
        // keeps the ad it first received.
        showNativeAd();
    }


    /**
     * Variables
     */
    LayoutInflater layoutInflater;
    /**
     * The ad unit passed to AdLoader.Builder in refreshAd.
     */
    final String adUnitId = "ca-app-pub-0000000000000000/0000000000";


    /**
     * Functions
     */

    private void showNativeAd(){
        // With the content flag false, refreshAd never registers the content-ad listener, so
        // populateContentAdView is not reached through this path.
        boolean loadAppInstallAd = true;
        boolean loadContentAd = false;
        refreshAd(loadAppInstallAd, loadContentAd);

    }

    //Populate App Install Ad
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        // The video controller is taken so lifecycle callbacks can be attached. The onVideoEnd
        // override below only calls super and adds no behaviour.
        VideoController vc = nativeAppInstallAd.getVideoController();


        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Some assets are guaranteed to be in every NativeAppInstallAd.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        // Each setter registers a child view for one asset. The getters used below return these
        // same views, so registration must come before the casts, and every id must exist in
        // native_layout_installed.
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());

        // The media view is hidden and the first static image is shown instead. This step expects
        // getImages() to hold at least one image.
        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = adView.findViewById(R.id.appinstall_image);
        adView.setImageView(mainImageView);

        mediaView.setVisibility(View.GONE);
        mainImageView.setImageDrawable(nativeAppInstallAd.getImages().get(0).getDrawable());


        // These assets aren't guaranteed to be in every NativeAppInstallAd, so it's important to
        // check before trying to display them.
        if (nativeAppInstallAd.getPrice() == null) {
            // INVISIBLE rather than GONE keeps the view's space, so the rest of the layout does
            // not shift when an optional asset is missing.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        // getStarRating returns a boxed Double, so it is null-checked first and then narrowed with
        // floatValue for the RatingBar.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }


        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Follows the same order as the app-install binder: register the six asset views, set the
     * guaranteed texts, then handle the optional image and logo before handing the ad to the view.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        // Some assets are guaranteed to be in every NativeContentAd.
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // With an empty image list the image view is left untouched and keeps whatever drawable it
        // already had.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Some aren't guaranteed, however, and should be checked.
        NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeContentAd);
    }


    /**
     * Creates a request for a new native ad based on the boolean parameters and calls the results in particular functions mentioned further.
     * Does nothing if neither kind of ad is requested.
     *
     * @param requestAppInstallAds indicates whether to request app install ads
     * @param requestContentAds    indicates whether to request content ads
     */
    private void refreshAd(boolean requestAppInstallAds, boolean requestContentAds) {
        // Nothing is built or loaded when both formats are off.
        if (!requestAppInstallAds && !requestContentAds) {
            return;
        }

        // The loader is built on the shared static context, not on the item view's context.
        AdLoader.Builder builder = new AdLoader.Builder(ActivitySwitchHelper.context, adUnitId);

        if (requestAppInstallAds) {
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {

                    // The placeholder frame is looked up in the row each time an ad arrives.
                    FrameLayout frameLayout =
                            itemView.findViewById(R.id.fl_adplaceholder);
                    // The layout is inflated with no parent. It is attached just below with
                    // addView.
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) layoutInflater
                            .inflate(R.layout.native_layout_installed, null);
                    populateAppInstallAdView(appInstallAd, adView);
                    // Clearing first keeps exactly one ad view in the frame if a listener fires
                    // again.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });

        }

        if (requestContentAds) {
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {

                    FrameLayout frameLayout =
                            itemView.findViewById(R.id.fl_adplaceholder);
                    NativeContentAdView adView = (NativeContentAdView) layoutInflater
                            .inflate(R.layout.native_layout_content, null);
                    populateContentAdView(contentAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });
        }

        // Any video asset in a loaded ad starts with its sound off.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // The failure callback is empty, so a failed request shows nothing new and is not retried.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        // Loading is asynchronous. Results arrive only through the listeners registered above.
        adLoader.loadAd(new AdRequest.Builder().build());


    }


}
