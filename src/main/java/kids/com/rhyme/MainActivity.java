/*
 * The start screen records itself as the context ActivitySwitchHelper opens screens from, then
 * shows a UniversalRecyclerView filled from the home_url string.
 */
package kids.com.rhyme;

import android.app.Activity;
import android.os.Bundle;

import com.hindi.rhymes.poems.R;

import kids.com.rhyme.Utilities.ActivitySwitchHelper;
import kids.com.rhyme.universalRecycler.UniversalRecyclerView;

/**
 * Home screen: the feed of blocks at the home URL.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any block is tapped, because every opener starts activities from
        // this context.
        ActivitySwitchHelper.context = this;
        UniversalRecyclerView home = new UniversalRecyclerView(this);
        setContentView(home);
        home.fill(getString(R.string.home_url));
    }
}
