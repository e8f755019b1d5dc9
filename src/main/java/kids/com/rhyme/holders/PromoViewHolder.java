/*
 * Binds a promo banner from a JSON object and routes taps by its tag. fill stores the object,
 * loads the image with full disk caching, applies optional size and scale overrides, then either
 * disables clicks for a hidden promo or attaches a listener that calls display. display checks the
 * tag for the substrings store, product, custom, contact and share, in that order, and starts the
 * matching action. Three of these branches log an analytics event through the shared helper.
 */
package kids.com.rhyme.holders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.analytics.Tracker;
import com.hindi.rhymes.poems.R;

import kids.com.rhyme.AnalyticsApplication;
import kids.com.rhyme.Utilities.ActivitySwitchHelper;

import org.json.JSONObject;

public class PromoViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageView;
    private String tag;
    private String message;
    private Boolean visible;
    private Boolean webview;
    Tracker tracker;
    private String scaleType = null;
    private RelativeLayout relativeLayout;
    JSONObject item;

    public PromoViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.promo_image);
        relativeLayout = itemView.findViewById(R.id.rl_view);
        // The default analytics tracker is fetched once, when the holder is created.
        tracker = AnalyticsApplication.getDefaultTracker();
    }


    public void fill(final JSONObject object, int position) {
        item = object;
        // thumbnail(0.5f) shows a half-resolution pass first. DiskCacheStrategy.ALL caches both
        // the source and the resized image.
        Glide.with(ActivitySwitchHelper.context).load(object.optString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).into(imageView);
        tag = object.optString("tag");
        message = object.optString("message");


        // optInt yields 0 when a key is absent. The checks below treat 0 as "keep the layout's
        // size".
        int height = object.optInt("height");

        int width = object.optInt("width");

        scaleType = object.optString("scale_type");

        webview = object.optBoolean("webview");

        // Promos default to visible and clickable when the key is absent.
        visible = object.optBoolean("visible", true);

        if (width != 0) {
            imageView.getLayoutParams().width = width;
        }
        if (height != 0) {
            imageView.getLayoutParams().height = height;
        }
        // Only a value containing "fit" switches to FIT_XY. No branch sets the scale type back, so
        // a recycled view keeps whatever was set before.
        if (scaleType != null && scaleType.contains("fit")) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // A hidden promo collapses only when its app is already installed. Either way, it drops a
        // recycled click listener and returns.
        itemView.setVisibility(View.VISIBLE);
        if (!visible) {
            if (ActivitySwitchHelper.isAppInstalled(object.optString("app_id"))) {
                itemView.setVisibility(View.GONE);
            }
            imageView.setOnClickListener(null);
            return;
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // display reads the tag, message and webview fields, which this same fill has just
                // set for this object.
                display(object);


            }
        });

    }

    public void display(JSONObject object) {

        // The first matching substring wins. For example, a tag "store_product" takes the store
        // branch. A tag matching none of the branches makes the tap do nothing.
        if (tag.contains("store")) {

            if (ActivitySwitchHelper.isAppInstalled(object.optString("app_id"))) {
                // For an installed app, the package manager's launch intent for app_id is started
                // directly.
                Intent launchIntent = ActivitySwitchHelper.getContext().getPackageManager()
                        .getLaunchIntentForPackage(object.optString("app_id"));
                ActivitySwitchHelper.context.startActivity(launchIntent);

                ActivitySwitchHelper.trackEvent("Promo", "Open " + object.optString("app_id") + " installed");

            } else {
                // For an app that is not installed, promoApp receives the app id and the promo's
                // message.
                ActivitySwitchHelper.promoApp(object.optString("app_id"), message);

                ActivitySwitchHelper.trackEvent("Promo", object.optString("app_id") + " open on play store");
            }
        } else if (tag.contains("product")) {


            if (webview) {
                ActivitySwitchHelper.openInAppBrowser(object.optString("url"), object.optString("name"), object.optBoolean("ad", false));
            } else {
                ActivitySwitchHelper.openInBrowser(object.optString("url"));
            }
            // The event is logged the same way whichever browser opened the url.
            ActivitySwitchHelper.trackEvent("Promo", object.optString("url") + " open");
        } else if (tag.contains("custom")) {

            // This event is logged before the fragment is opened.
            ActivitySwitchHelper.trackEvent("Promo", object.optString("name") + " open");


            ActivitySwitchHelper.openCustomFragment(object.optString("url"), object.optString("name"));
        }

        // Contact Us
        else if (tag.contains("contact")) {
            // Without a "mail" key the contact tap does nothing.
            if (object.has("mail")) {

                ActivitySwitchHelper.openMailIntent(object.optString("mail"));
            }
        }
        // Share
        else if (tag.contains("share")) {
            ActivitySwitchHelper.shareApp();
        }

    }
}
