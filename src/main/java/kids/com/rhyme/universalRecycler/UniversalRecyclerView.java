/*
 * Shows JSON blocks in a vertical list, with each block drawn by a holder chosen from its "ty"
 * string. fill(url) reads a JSON array on a new thread, turns it into objects and posts them to
 * the main looper. There fill(items) keeps the blocks of known types and refreshes the adapter.
 * The inner adapter uses a type's index in TYPES as the view type, inflates the layout at the same
 * index in LAYOUTS, and hands each block to the holder for that type.
 */
package kids.com.rhyme.universalRecycler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hindi.rhymes.poems.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import kids.com.rhyme.holders.NativeAdViewHolder;
import kids.com.rhyme.holders.ProductViewHolder;
import kids.com.rhyme.holders.PromoViewHolder;
import kids.com.rhyme.holders.RecyclerViewHolder;
import kids.com.rhyme.holders.VideoViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list of JSON blocks; each block's "ty" picks the holder that shows it.
 */
public class UniversalRecyclerView extends RecyclerView {
    /**
     * TYPES and LAYOUTS run in parallel: a type's index is both its view type and its layout, so
     * "promo" is 3 and uses unit_promo. A new type needs an entry at the same place in both.
     */
    private static final List<String> TYPES = Arrays.asList("rv", "vv", "product", "promo", "ad", "button");
    private static final int[] LAYOUTS = {R.layout.unit_rv, R.layout.unit_video, R.layout.unit_product,
            R.layout.unit_promo, R.layout.unit_ad, R.layout.unit_button};

    /**
     * The blocks in display order. fill(items) adds only blocks whose "ty" is in TYPES, so
     * getItemViewType never returns -1.
     */
    private final ArrayList<JSONObject> blocks = new ArrayList<>();

    public UniversalRecyclerView(Context context) {
        this(context, null);
    }

    public UniversalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lists start vertical; callers may swap in another layout manager later.
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new BlockAdapter());
    }

    /**
     * Adds the blocks of the JSON array at url. The url is read off the main thread and the blocks
     * are shown on it.
     */
    public void fill(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream even when parsing throws.
                try (InputStream in = new URL(url).openStream()) {
                    // The \A delimiter makes next() return the whole body as one token. An empty
                    // body makes next() throw, and that is logged like any other failure.
                    JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    final ArrayList<JSONObject> items = new ArrayList<>();
                    // getJSONObject throws if an element is not an object, so one bad element
                    // drops the whole load.
                    for (int i = 0; i < array.length(); i++) {
                        items.add(array.getJSONObject(i));
                    }
                    // The adapter and views must be touched on the main thread, so the parsed list
                    // is posted there.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            fill(items);
                        }
                    });
                } catch (Exception e) {
                    // When the network or JSON fails, the list is left as it was and nothing is
                    // shown to the user.
                    Log.w("UniversalRecyclerView", "Could not load " + url, e);
                }
            }
        }).start();
    }

    /**
     * Adds the blocks; those of an unknown "ty" are left out.
     */
    public void fill(ArrayList<JSONObject> items) {
        // Blocks are appended after the current ones and never replace them. A block with no "ty"
        // gives "" from optString, and a block like {"ty":"xyz"} is dropped too.
        for (JSONObject item : items) {
            if (TYPES.contains(item.optString("ty"))) {
                blocks.add(item);
            }
        }
        // Refreshes the whole list rather than just the inserted range.
        getAdapter().notifyDataSetChanged();
    }

    public void clearAllBlocks() {
        blocks.clear();
        getAdapter().notifyDataSetChanged();
    }

    private class BlockAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // A lookup by index, so "vv" gives 1 and "button" gives 5.
            return TYPES.indexOf(blocks.get(position).optString("ty"));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout comes from the same index that chose the holder below.
            View view = LayoutInflater.from(parent.getContext()).inflate(LAYOUTS[viewType], parent, false);
            switch (viewType) {
                case 0:
                    return new RecyclerViewHolder(view);
                case 1:
                    return new VideoViewHolder(view);
                case 2:
                    return new ProductViewHolder(view);
                case 3:
                    return new PromoViewHolder(view);
                case 4:
                    return new NativeAdViewHolder(view);
                // The "button" type, index 5, gets a plain holder; its text is set in
                // onBindViewHolder.
                default:
                    return new ViewHolder(view) {
                    };
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The bound block is read fresh for each bind, so a recycled holder is always refilled
            // with the block at its current position.
            JSONObject block = blocks.get(position);
            if (holder instanceof RecyclerViewHolder) {
                ((RecyclerViewHolder) holder).fill(block, position);
            } else if (holder instanceof VideoViewHolder) {
                ((VideoViewHolder) holder).fill(block, null, position);
            } else if (holder instanceof ProductViewHolder) {
                ((ProductViewHolder) holder).fill(block, position);
            } else if (holder instanceof PromoViewHolder) {
                ((PromoViewHolder) holder).fill(block, position);
            } else if (holder.itemView instanceof Button) {
                ((Button) holder.itemView).setText(block.optString("text"));
            }
        }

        @Override
        public int getItemCount() {
            return blocks.size();
        }
    }
}
