/*
 * Keeps the running Application in a static field so that getDefaultTracker can build one Google
 * Analytics tracker from ga_tracking_id on its first call. Later calls return that same tracker.
 */
package kids.com.rhyme;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.hindi.rhymes.poems.R;

/**
 * The application: holds the one analytics tracker of the app.
 */
public class AnalyticsApplication extends Application {
    private static AnalyticsApplication application;
    private static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // getDefaultTracker reads this field, so calling it before onCreate has run fails.
        application = this;
    }

    synchronized public static Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(application).newTracker(application.getString(R.string.ga_tracking_id));
        }
        return tracker;
    }
}
