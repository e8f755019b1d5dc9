/*
 * Binds one video JSON object to a thumbnail card. The view fields are looked up by field
 * initializers, and the screen size is captured when the holder is created. fill sizes the card by
 * its bottom flag, sets the name and loads a thumbnail built from the video id. It then makes both
 * the play button and the card run a shake animation before opening the video activity with the
 * id, name, resolution and position.
 */
package kids.com.rhyme.holders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hindi.rhymes.poems.R;

import kids.com.rhyme.New.Util;
import kids.com.rhyme.Utilities.ActivitySwitchHelper;
import kids.com.rhyme.Utilities.BasicCallBack;
import kids.com.rhyme.Utilities.Utils;

import org.json.JSONObject;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    public VideoViewHolder(View itemView) {
        super(itemView);
    }

    /**
     *
     * Variables
     *
     */
    private String videoId;
    /**
     * Field initializers run after super(itemView) returns, so itemView is already set when these
     * lookups run.
     */
    ImageView thumbnailView = itemView.findViewById(R.id.btnYoutube_player);
    TextView nameView = itemView.findViewById(R.id.video_name);
    CardView cardView = itemView.findViewById(R.id.video_layout);
    private String name;
    private String description;
    private String videoName;
    private String catUrl;
    /**
     * The screen size is read once per holder, not on each fill.
     */
    private int screenWidth = Util.getScreenWidth();
    private int screenHeight = Util.getScreenHeight();
    private String thumbUrl;
    Button playButton;
    String resolution;
    Boolean isBottom;


    /**
     *
     *
     * Functions
     *
     **/

    public void fill(JSONObject video_object,String event, final int position){
        isBottom = video_object.optBoolean("bottom",false);
        // On a 1080×1920 screen, a bottom card is 216 px wide with its height unchanged. Other
        // cards are 490 px wide and 384 px tall.
        if (isBottom){
            cardView.getLayoutParams().width = screenWidth/5;
        }else{
            cardView.getLayoutParams().width = screenWidth/2 - 50;
            cardView.getLayoutParams().height = screenHeight/5;

        }



        // The name falls back to "Video" when the key is absent. videoName keeps it for the click
        // callbacks.
        name = video_object.optString("name", "Video");
        videoName = name;
        // The resolution stays null when the key is absent and is passed through unchanged.
        resolution = video_object.optString("res",null);

        nameView.setText(name);

        videoId = video_object.optString("videoId");

        if (videoId != null) {
            String url = "https://i.ytimg.com/vi/" + videoId + "/mqdefault.jpg";
            // A 5 % thumbnail pass loads first, and the placeholder covers both loading and
            // failure.
            Glide.with(ActivitySwitchHelper.getContext()).load(url).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).thumbnail(0.05f).diskCacheStrategy(DiskCacheStrategy.ALL).into(thumbnailView);
        }
        if (videoId==null){
            return;
        }


        // A final copy lets the anonymous listeners capture the id. Each fill replaces both
        // listeners.
        final String id = videoId;

        playButton = itemView.findViewById(R.id.play_button);


        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BasicCallBack callBack = new BasicCallBack() {
                    @Override
                    public void callBack(int integer, Object object) {
                        // The activity opens only after the animation calls back. The callback's
                        // arguments are ignored.
                        ActivitySwitchHelper.openVideoActivity(id,videoName,resolution,position);
                    }
                };
                Utils.shakeAnimation(itemView,callBack);





            }
        });

        // Tapping the card does exactly what the play button does.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BasicCallBack callBack = new BasicCallBack() {
                    @Override
                    public void callBack(int integer, Object object) {
                        ActivitySwitchHelper.openVideoActivity(id,videoName,resolution,position);
                    }
                };
                Utils.shakeAnimation(itemView,callBack);




            }
        });




    }
}
