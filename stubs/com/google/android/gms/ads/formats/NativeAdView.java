// Stand-in for Google's Mobile Ads SDK (no registry serves it): only the members the app calls.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the asset views that the app registers, by asset name.
 */
public class NativeAdView extends FrameLayout {
    private final Map<String, View> assets = new HashMap<>();

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        assets.put("headline", view);
    }

    public View getHeadlineView() {
        return assets.get("headline");
    }

    public void setBodyView(View view) {
        assets.put("body", view);
    }

    public View getBodyView() {
        return assets.get("body");
    }

    public void setCallToActionView(View view) {
        assets.put("callToAction", view);
    }

    public View getCallToActionView() {
        return assets.get("callToAction");
    }

    public void setImageView(View view) {
        assets.put("image", view);
    }

    public View getImageView() {
        return assets.get("image");
    }

    public void setIconView(View view) {
        assets.put("icon", view);
    }

    public View getIconView() {
        return assets.get("icon");
    }

    public void setPriceView(View view) {
        assets.put("price", view);
    }

    public View getPriceView() {
        return assets.get("price");
    }

    public void setStoreView(View view) {
        assets.put("store", view);
    }

    public View getStoreView() {
        return assets.get("store");
    }

    public void setStarRatingView(View view) {
        assets.put("starRating", view);
    }

    public View getStarRatingView() {
        return assets.get("starRating");
    }

    public void setLogoView(View view) {
        assets.put("logo", view);
    }

    public View getLogoView() {
        return assets.get("logo");
    }

    public void setAdvertiserView(View view) {
        assets.put("advertiser", view);
    }

    public View getAdvertiserView() {
        return assets.get("advertiser");
    }

    /**
     * This stub ignores the ad and keeps no link to it, whereas the SDK's view registers the ad so
     * it can track impressions and clicks on the asset views.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
