/*
 * Hosts a nested list inside one row of an outer list. fill skips all work when the row already
 * carries the same section tag. Otherwise it clears the nested list, picks a layout manager from
 * letters in the "type" string and records the tag. It then either hands the "load" value to the
 * nested list or builds a fixed two-item list when no such value exists.
 */
package kids.com.rhyme.holders;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hindi.rhymes.poems.R;

import java.util.ArrayList;

import kids.com.rhyme.Utilities.ActivitySwitchHelper;
import kids.com.rhyme.universalRecycler.UniversalRecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.unit_rv);
        container = itemView;
    }

    /**
     * Variables
     */
    ArrayList<JSONObject> items = new ArrayList<>();
    UniversalRecyclerView recyclerView;
    View container;

    /**
     * Functions
     */

    public void fill(final JSONObject jsonObject, int position) {
        // This makes rebinding the same section a no-op, so the nested list is not rebuilt, for
        // example when the row scrolls back into view. The tag is recorded only further down,
        // after the layout manager is set.
        if (container.getTag() != null && container.getTag().equals(jsonObject.optString("tag"))) {
            return;
        }
        recyclerView.clearAllBlocks();
        String type = jsonObject.optString("type", "");


        // The letters are checked in the order h, g, v. For example, "hg" gives a horizontal list.
        // "v" means a one-column grid, and any other type gives three columns.
        if (type.contains("h")) {
            recyclerView.setLayoutManager(new LinearLayoutManager(ActivitySwitchHelper.context, LinearLayoutManager.HORIZONTAL, false));
        } else if (type.contains("g")) {
            recyclerView.setLayoutManager(new GridLayoutManager(ActivitySwitchHelper.context, 2));
        } else if (type.contains("v")) {
            recyclerView.setLayoutManager(new GridLayoutManager(ActivitySwitchHelper.context, 1));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(ActivitySwitchHelper.context, 3));
        }


        // This is null only when the "load" key is absent, which selects the offline items.
        String load = jsonObject.optString("load", null);
        container.setTag(jsonObject.optString("tag"));

        if (load == null) {
            loadOfflineWork();

        } else {
            // The load value is passed to the nested view's String overload of fill.
            recyclerView.fill(load);
        }


    }

    private void loadOfflineWork() {

        //create video object

        JSONObject videoObject = new JSONObject();
        JSONObject buttonObject = new JSONObject();
        // put is declared to throw JSONException, so the calls are wrapped. The keys and string
        // values here are fixed.
        try {
            videoObject.put("ty", "vv");
            buttonObject.put("ty", "button");
            buttonObject.put("text", "CATEGORIES");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // This local list shadows the items field. The nested view gets a video entry followed by
        // a button entry, in that order.
        ArrayList<JSONObject> items = new ArrayList<>();
        items.add(videoObject);
        items.add(buttonObject);

        recyclerView.fill(items);


    }
}
