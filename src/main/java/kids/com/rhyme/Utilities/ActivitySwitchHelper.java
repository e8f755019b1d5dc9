/*
 * Opens every screen a block leads to, all through the static context field: the in-app browser,
 * the outside browser, mail, the share sheet, a store page, and a CustomFragment laid over the
 * activity's content. It also checks whether a package is installed and sends analytics events
 * through the application's tracker. The openers and isAppInstalled need context set first, and
 * openCustomFragment also needs context to be an Activity.
 */
package kids.com.rhyme.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;

import kids.com.rhyme.AnalyticsApplication;
import kids.com.rhyme.CustomFragment;
import kids.com.rhyme.InAppBrowserActivity;
import kids.com.rhyme.New.Util;

/**
 * The one place that opens screens. context is the running activity, set by MainActivity.
 */
public class ActivitySwitchHelper {
    public static Context context;
    /**
     * The package id is appended to this prefix, so the id com.example.app gives the store page of
     * that package.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    public static Context getContext() {
        return context;
    }

    public static int getScreenWidth() {
        return Util.getScreenWidth();
    }

    /**
     * The player is the in-app browser on the video's YouTube embed page.
     */
    public static void openVideoActivity(String videoId, String name, String resolution, int position) {
        openInAppBrowser("https://www.youtube.com/embed/" + videoId, name, false);
    }

    /**
     * The extras "url" and "name" are the ones InAppBrowserActivity reads back in its onCreate.
     */
    public static void openInAppBrowser(String url, String name, boolean ad) {
        context.startActivity(new Intent(context, InAppBrowserActivity.class).putExtra("url", url).putExtra("name", name));
    }

    /**
     * Hands the URL to whichever activity handles ACTION_VIEW for it, usually the device browser.
     */
    public static void openInBrowser(String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * A NameNotFoundException from the PackageManager is how an absent package shows up, so that
     * case answers false.
     */
    public static boolean isAppInstalled(String appId) {
        try {
            context.getPackageManager().getPackageInfo(appId, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void trackEvent(String category, String action) {
        AnalyticsApplication.getDefaultTracker().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }

    /**
     * Shows the promo's message and opens the app's store page.
     */
    public static void promoApp(String appId, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        // The toast is shown first, and then the store page of appId opens outside the app.
        openInBrowser(STORE_URL + appId);
    }

    /**
     * The fragment reads these two arguments in onCreateView. It replaces the activity's content
     * view and is added to the back stack, so Back returns to the screen underneath.
     */
    public static void openCustomFragment(String url, String name) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putString("name", name);
        CustomFragment fragment = new CustomFragment();
        fragment.setArguments(arguments);
        ((Activity) context).getFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).addToBackStack(null).commit();
    }

    public static void openMailIntent(String mail) {
        // Prefixing "mailto:" makes ACTION_SENDTO open a mail app addressed to mail.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail)));
    }

    public static void shareApp() {
        // Sends the store page of this app's own package as plain text to any app that accepts
        // ACTION_SEND.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, STORE_URL + context.getPackageName());
        context.startActivity(share);
    }
}
