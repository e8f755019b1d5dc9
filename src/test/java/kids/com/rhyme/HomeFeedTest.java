/*
 * Robolectric tests that start MainActivity against a local ContentServer on the home URL's port.
 * Each test then replaces the home feed with blocks of one type and checks what the holders show
 * and which screen a tap opens. Started intents are read from the activity's shadow, toasts from
 * ShadowToast, and analytics actions from the tracker's recorded hits. Because fill(url) reads on
 * its own thread, waitFor sleeps and drains the main looper until the expected count arrives. Taps
 * wait a further second of looper time so a 500 ms shake can finish first.
 */
package kids.com.rhyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.hindi.rhymes.poems.R;

import contentserver.ContentServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kids.com.rhyme.New.Util;
import kids.com.rhyme.Utilities.ActivitySwitchHelper;
import kids.com.rhyme.holders.ProductViewHolder;
import kids.com.rhyme.holders.PromoViewHolder;
import kids.com.rhyme.holders.RecyclerViewHolder;
import kids.com.rhyme.holders.VideoViewHolder;
import kids.com.rhyme.universalRecycler.UniversalRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Each block type through the app as it starts: MainActivity on the content stand-in, with blocks shown in
 * a UniversalRecyclerView in place of its home feed. The start prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * This app's own package, so it counts as installed in the promo tests and ends the text that
     * shareApp sends.
     */
    private static final String OWN_APP = "com.hindi.rhymes.poems";
    /**
     * The same prefix as STORE_URL in ActivitySwitchHelper, used to check store links and shared
     * text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * Swaps only the file name in the home URL, so every fixture comes from the same host and
     * port; for example, url("section.json") gives the section file beside home.json.
     */
    private static String url(String file) {
        return RuntimeEnvironment.getApplication().getString(R.string.home_url).replace("home.json", file);
    }

    private static UniversalRecyclerView home() {
        // MainActivity and show both put their list in the content frame with setContentView, so
        // its first child is the current list.
        return (UniversalRecyclerView) ((ViewGroup) ((Activity) ActivitySwitchHelper.context).findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Starts the app on the content stand-in and waits for its home feed. */
    @Before
    public void start() throws Exception {
        // The server must listen before the activity starts, because MainActivity's first
        // fill(url) is aimed at it.
        ContentServer.start(Uri.parse(url("")).getPort());
        // setup runs create, start and resume, so onCreate sets ActivitySwitchHelper.context and
        // starts the home load.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The served home.json is expected to yield 6 blocks of known types.
        waitFor(home(), 6);
    }

    /** Shows the blocks (JSON, ' for ") in the started app in place of its home feed. */
    private static UniversalRecyclerView show(String json) throws Exception {
        // Replaces the home feed on the running activity, so rows can be found and tapped just
        // like real ones.
        UniversalRecyclerView list = new UniversalRecyclerView(ActivitySwitchHelper.context);
        ((Activity) ActivitySwitchHelper.context).setContentView(list);
        // The JSON is written with ' so the Java strings stay readable. Each ' becomes " before
        // parsing, which means no value in these tests can hold an apostrophe.
        JSONArray array = new JSONArray(json.replace('\'', '"'));
        ArrayList<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.getJSONObject(i));
        }
        // The list overload runs at once on this thread, with no network read.
        list.fill(items);
        // Draining the paused looper lets the RecyclerView lay out its rows, so getChildAt works
        // immediately afterwards.
        idle(0);
        return list;
    }

    private static void idle(int millis) {
        // Advances the paused main looper's clock by millis and runs what is then due; 0 runs only
        // what is already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for a load off the main thread to show count blocks. */
    private static void waitFor(UniversalRecyclerView list, int count) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds; the assert after the loop reports the
        // count actually reached.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(25);
            idle(0);
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }

    private static View view(UniversalRecyclerView list, int position, int id) {
        // position is a child index, which equals the adapter position only while the rows are
        // laid out from the top and all fit on screen.
        return list.getChildAt(position).findViewById(id);
    }

    private static String text(UniversalRecyclerView list, int position, int id) {
        return ((TextView) view(list, position, id)).getText().toString();
    }

    private static Intent next() {
        // Removes and returns the next intent the activity started, or null if there is none; each
        // call uses one up.
        return shadowOf((Activity) ActivitySwitchHelper.context).getNextStartedActivity();
    }

    private static Intent tap(UniversalRecyclerView list, int position, int id) {
        view(list, position, id).performClick();
        // One second of looper time covers the 500 ms shake that some holders run before they act.
        idle(1000);
        return next();
    }

    private static String lastTracked() {
        List<Map<String, String>> hits = AnalyticsApplication.getDefaultTracker().hits;
        // Only the newest hit's "action" is checked, so each call reflects the tap just made.
        return hits.get(hits.size() - 1).get("action");
    }

    /**
     * Prints each TextView's text depth-first, indenting two spaces per level of nesting.
     */
    private static void print(View view, String indent) {
        if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // The loop condition tests instanceof on every round, so a view that is not a ViewGroup
        // runs it zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void startShowsHomeFeed() throws Exception {
        assertTrue(ActivitySwitchHelper.context instanceof MainActivity);
        // Row 1 of the home feed is expected to be a section whose inner list loads 3 blocks.
        waitFor((UniversalRecyclerView) view(home(), 1, R.id.unit_rv), 3);
        print(home(), "");
    }

    // Section row

    @Test
    public void sectionTypeLettersPickTheLayout() throws Exception {
        // Every row shares this load URL, so only "type" differs between them.
        String load = ",'load':'" + url("missing.json") + "'}";
        UniversalRecyclerView list = show("[{'ty':'rv','type':'hg'" + load + ",{'ty':'rv','type':'gv'" + load
                + ",{'ty':'rv','type':'v'" + load + ",{'ty':'rv','type':'x'" + load + "]");
        // "hg" is expected to give a horizontal linear list.
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) ((UniversalRecyclerView) view(list, 0, R.id.unit_rv)).getLayoutManager()).getOrientation());
        for (int i = 1; i < 4; i++) {
            // "gv", "v" and "x" are expected to give grids of 2, 1 and 3 spans respectively.
            assertEquals(new int[]{2, 1, 3}[i - 1], ((GridLayoutManager) ((UniversalRecyclerView) view(list, i, R.id.unit_rv)).getLayoutManager()).getSpanCount());
        }
    }

    @Test
    public void sectionWithoutLoadShowsFallbackThatSameTagKeeps() throws Exception {
        // A section with no load and tag "a" is expected to show 2 fallback items: a video card
        // and then a CATEGORIES label.
        UniversalRecyclerView list = show("[{'ty':'rv','tag':'a'}]");
        UniversalRecyclerView section = (UniversalRecyclerView) view(list, 0, R.id.unit_rv);
        assertEquals(2, section.getAdapter().getItemCount());
        assertTrue(section.findViewHolderForAdapterPosition(0) instanceof VideoViewHolder);
        assertEquals("CATEGORIES", ((TextView) section.getChildAt(1)).getText().toString());

        RecyclerViewHolder row = (RecyclerViewHolder) list.findViewHolderForAdapterPosition(0);
        // Refilling with the same tag keeps the 2 items that are already there.
        row.fill(new JSONObject().put("tag", "a").put("load", url("missing.json")), 0);
        assertEquals(2, section.getAdapter().getItemCount());
        // A different tag is expected to empty the inner list.
        row.fill(new JSONObject().put("tag", "b").put("load", url("missing.json")), 0);
        assertEquals(0, section.getAdapter().getItemCount());
    }

    // Video card

    @Test
    public void videoTapShakesThenOpensPlayerWithItsName() throws Exception {
        UniversalRecyclerView list = show("[{'ty':'vv','videoId':'abc','name':'Lakdi Ki Kathi'}]");
        // Video cards are expected to be half the screen width minus 50 px; a 1080 px screen gives
        // 490.
        assertEquals(Util.getScreenWidth() / 2 - 50, list.getChildAt(0).getLayoutParams().width);
        view(list, 0, R.id.play_button).performClick();
        // Nothing starts yet, because the player opens only after the shake ends.
        assertNull(next());
        idle(1000);
        Intent player = next();
        assertEquals("https://www.youtube.com/embed/abc", player.getStringExtra("url"));

        // Builds the browser from the intent to check that it reads the "name" and "url" extras
        // back.
        Activity browser = Robolectric.buildActivity(InAppBrowserActivity.class, player).setup().get();
        assertEquals("Lakdi Ki Kathi", browser.getTitle().toString());
        WebView web = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/abc", shadowOf(web).getLastLoadedUrl());
        // Tapping the card body also opens the player, and the player again carries the video's
        // name.
        assertEquals("Lakdi Ki Kathi", tap(list, 0, R.id.video_layout).getStringExtra("name"));
    }

    // Product card

    @Test
    public void productShowsPriceBadgeOldPriceAndCompany() throws Exception {
        // The first product sets every field; the second sets almost none, to check what is
        // hidden.
        UniversalRecyclerView list = show("[{'ty':'product','price':99,'show_old':true,'is_new':true,'company':'flipkart'},{'ty':'product','company':'x'}]");
        // The expected price has a leading space before the rupee sign.
        assertEquals(" ₹: 99", text(list, 0, R.id.product_price));
        assertEquals(View.VISIBLE, view(list, 0, R.id.is_new).getVisibility());
        assertEquals(View.VISIBLE, view(list, 0, R.id.old_price).getVisibility());
        assertTrue((((TextView) view(list, 0, R.id.old_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The company name is expected capitalised, with its background taken from the company's
        // colour resource.
        assertEquals("Flipkart", text(list, 0, R.id.company));
        assertEquals(list.getContext().getColor(R.color.flipkart_color), ((ColorDrawable) view(list, 0, R.id.company).getBackground()).getColor());
        assertEquals(View.GONE, view(list, 1, R.id.is_new).getVisibility());
        assertEquals(View.GONE, view(list, 1, R.id.old_price).getVisibility());
        ((ProductViewHolder) list.findViewHolderForAdapterPosition(0)).fill(new JSONObject(), 0);
        // Refilling with an empty object hides the badge again, so a recycled holder does not keep
        // the old product's state.
        assertEquals(View.GONE, view(list, 0, R.id.is_new).getVisibility());
    }

    @Test
    public void productTapOpensInAppOrOutsideBrowser() throws Exception {
        UniversalRecyclerView list = show("[{'ty':'product','company':'amazon','name':'Book','url':'https://shop.example/1','webview':true},"
                + "{'ty':'product','company':'amazon','url':'https://shop.example/2'}]");
        // With webview true, the tap opens the in-app browser titled with the product's name.
        Intent inApp = tap(list, 0, R.id.product_image);
        assertEquals(InAppBrowserActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals("Book", inApp.getStringExtra("name"));
        // Without webview, the tap hands the URL to an outside ACTION_VIEW handler.
        Intent outside = tap(list, 1, R.id.product_image);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://shop.example/2", outside.getDataString());
    }

    // Promo banner

    @Test
    public void promoStoreTagLaunchesInstalledAppOrPromotesIt() throws Exception {
        // The first promo names this app, which is installed; the second names an absent package
        // and has a message to show.
        UniversalRecyclerView list = show("[{'ty':'promo','tag':'store','app_id':'" + OWN_APP + "','height':20,'scale_type':'fit'},"
                + "{'ty':'promo','tag':'store','app_id':'com.example.absent','message':'Try it','height':20}]");
        ImageView image = (ImageView) view(list, 0, R.id.promo_image);
        // The height is expected as a pixel layout height, and "fit" is expected to map to FIT_XY.
        assertEquals(20, image.getLayoutParams().height);
        assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());
        // An installed app is expected to be launched at its main activity, with the tracked
        // action "Open <app_id> installed".
        assertEquals(MainActivity.class.getName(), tap(list, 0, R.id.promo_image).getComponent().getClassName());
        assertEquals("Open " + OWN_APP + " installed", lastTracked());
        // An absent app is expected to open its store page, show the promo's message as a toast,
        // and track "<app_id> open on play store".
        assertEquals(STORE + "com.example.absent", tap(list, 1, R.id.promo_image).getDataString());
        assertEquals("Try it", ShadowToast.getTextOfLatestToast());
        assertEquals("com.example.absent open on play store", lastTracked());
    }

    @Test
    public void promoProductContactAndShareTagsOpenTheirScreens() throws Exception {
        UniversalRecyclerView list = show("[{'ty':'promo','tag':'product','url':'https://shop.example/p','webview':true,'height':20},"
                + "{'ty':'promo','tag':'product','url':'https://shop.example/q','height':20},{'ty':'promo','tag':'contact','mail':'a@example.com','height':20},"
                + "{'ty':'promo','tag':'contact','height':20},{'ty':'promo','tag':'share','height':20}]");
        // The product tag is expected to follow the same webview rule as product cards and to
        // track "<url> open".
        assertEquals(InAppBrowserActivity.class.getName(), tap(list, 0, R.id.promo_image).getComponent().getClassName());
        assertEquals("https://shop.example/p open", lastTracked());
        assertEquals(Intent.ACTION_VIEW, tap(list, 1, R.id.promo_image).getAction());
        Intent mail = tap(list, 2, R.id.promo_image);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:a@example.com", mail.getDataString());
        // A contact promo with no mail is expected to start nothing.
        assertNull(tap(list, 3, R.id.promo_image));
        // The share tag is expected to send this app's store page as the text.
        assertEquals(STORE + OWN_APP, tap(list, 4, R.id.promo_image).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void promoCustomTagOpensTitledPageOfItsUrl() throws Exception {
        // Kept before the tap because the fragment replaces the content frame that home() and show
        // use.
        Activity activity = (Activity) ActivitySwitchHelper.context;
        tap(show("[{'ty':'promo','tag':'custom','name':'Poems','url':'" + url("section.json") + "'}]"), 0, R.id.promo_image);
        assertEquals("Poems", activity.getTitle().toString());
        assertEquals("Poems open", lastTracked());
        // The fragment's view is the UniversalRecyclerView it built, which is expected to load 3
        // blocks from section.json.
        waitFor((UniversalRecyclerView) activity.getFragmentManager().findFragmentById(android.R.id.content).getView(), 3);
    }

    @Test
    public void hiddenPromoCollapsesOnlyWhenItsAppIsInstalled() throws Exception {
        UniversalRecyclerView list = show("[{'ty':'promo','tag':'share','visible':false,'app_id':'" + OWN_APP + "'},{'ty':'promo','tag':'share'}]");
        // A hidden promo whose app is installed is expected to collapse to GONE.
        assertEquals(View.GONE, list.getChildAt(0).getVisibility());
        JSONObject hidden = new JSONObject().put("tag", "share").put("visible", false).put("app_id", "com.example.absent");
        ((PromoViewHolder) list.findViewHolderForAdapterPosition(1)).fill(hidden, 1);
        // Hidden but with an absent app, the promo is expected to stay visible, and a tap on it
        // starts nothing.
        assertEquals(View.VISIBLE, list.getChildAt(1).getVisibility());
        assertNull(tap(list, 1, R.id.promo_image));
        ((PromoViewHolder) list.findViewHolderForAdapterPosition(0)).fill(new JSONObject().put("tag", "share"), 0);
        // Refilling without visible false is expected to make the row visible again.
        assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
    }

    // Native ad row

    private static NativeAppInstallAd ad(String headline, String price, String store, Double stars) {
        NativeAd.Image image = new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                // A plain colour drawable, which is enough to fill the ad's image slots.
                return new ColorDrawable(0xFF2196F3);
            }
        };
        // Only the headline, price, store and stars vary between test ads; the other values are
        // fixed.
        return new NativeAppInstallAd(headline, "Learn letters", "Install", image, Collections.singletonList(image), price, store, stars);
    }

    /**
     * The tall screen qualifier lets all three ad rows lay out, so getChildAt can reach index 2.
     */
    @Test
    @Config(qualifiers = "h1500dp")
    public void servedAdsFillThePlaceholderAndHideWhatTheyLack() throws Exception {
        // Ads are served one per request in queue order, so the third row's request finds none and
        // reports a failed load.
        AdLoader.queue(ad("Alphabet", "₹10", "Google Play", 4.5));
        AdLoader.queue(ad("Numbers", null, null, null));
        UniversalRecyclerView list = show("[{'ty':'ad'},{'ty':'ad'},{'ty':'ad'}]");
        assertEquals("Alphabet", text(list, 0, R.id.appinstall_headline));
        assertEquals("₹10", text(list, 0, R.id.appinstall_price));
        assertEquals("Google Play", text(list, 0, R.id.appinstall_store));
        // The 4.5 stars are expected exactly, with zero tolerance.
        assertEquals(4.5f, ((RatingBar) view(list, 0, R.id.appinstall_stars)).getRating(), 0f);
        assertEquals("Numbers", text(list, 1, R.id.appinstall_headline));
        for (int id : new int[]{R.id.appinstall_price, R.id.appinstall_store, R.id.appinstall_stars}) {
            // An ad without price, store or stars is expected to hide each of those views as
            // INVISIBLE.
            assertEquals(View.INVISIBLE, view(list, 1, id).getVisibility());
        }
        // The placeholder that got no ad is expected to hold no child views.
        assertEquals(0, ((ViewGroup) list.getChildAt(2)).getChildCount());
    }

    // Button block

    @Test
    public void buttonBlockShowsItsText() throws Exception {
        // A button block is expected to be the Button itself, with the block's "text" as its
        // label.
        assertEquals("Go", ((TextView) show("[{'ty':'button','text':'Go'}]").getChildAt(0)).getText().toString());
    }
}
