/*
 * Binds one product JSON object to a half-screen-wide card. fill reads the image, price, name, new
 * flag, old price, company, webview flag, url and show_old from the object. It sets an image click
 * that opens the url either in the in-app browser or in an external one. setCompanyIcon colours
 * the company label from the raw company string before the text is capitalised for display.
 */
package kids.com.rhyme.holders;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hindi.rhymes.poems.R;

import kids.com.rhyme.Utilities.ActivitySwitchHelper;

import org.json.JSONObject;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    public ProductViewHolder(View itemView) {
        super(itemView);
        // Sets the card to half the screen width. For example, a 1080 px screen gives 540 px, and
        // an odd width is floored by integer division.
        itemView.findViewById(R.id.rl_product).getLayoutParams().width = ActivitySwitchHelper.getScreenWidth() / 2;
        imageView = itemView.findViewById(R.id.product_image);
        priceView = itemView.findViewById(R.id.product_price);
        isNewView = itemView.findViewById(R.id.is_new);
        nameView = itemView.findViewById(R.id.product_name);
        oldView = itemView.findViewById(R.id.old_price);
        companyView = itemView.findViewById(R.id.company);
        // The "new" badge starts hidden; fill shows it only for new products.
        isNewView.setVisibility(View.GONE);

    }

    /**
     * variables
     */
    private ImageView imageView;
    private TextView priceView;
    private TextView isNewView;
    private TextView nameView;
    private TextView oldView;
    private TextView companyView;
    private String name;
    /**
     * Holds the webview flag from the latest fill. The click listener reads it at click time.
     */
    private Boolean webview = false;

    /**
     * Functions
     *
     * @param object
     */


    public void fill(final JSONObject object, int position) {
        Glide.with(ActivitySwitchHelper.context).load(object.optString("image")).into(imageView);
        // optInt gives 0 for a missing or non-numeric value, so such a product shows " ₹: 0".
        int price = object.optInt("price");
        priceView.setText(" ₹: " + price);

        name = object.optString("name");
        nameView.setText(name);

        boolean isNew = object.optBoolean("is_new");

        if (isNew) {
            isNewView.setVisibility(View.VISIBLE);
        } else {
            isNewView.setVisibility(View.GONE);
        }

        int oldPrice = object.optInt("old_price");
        // The strike-through flag is ORed into the existing flags, which keeps the others. Doing
        // it again on a recycled view changes nothing.
        oldView.setPaintFlags(oldView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldView.setText(" ₹:  " + oldPrice);
        String company = object.optString("company");

        // Matching uses the raw company string, so a value like "Amazon" with a capital A does not
        // match "amazon" and gets the default colour.
        setCompanyIcon(company);
        // Capitalises the first letter, e.g. "flipkart" becomes "Flipkart".
        String comp = company.isEmpty() ? company : company.substring(0, 1).toUpperCase() + company.substring(1);
        companyView.setText(comp);
        // An absent webview key means the external browser is used.
        webview = object.optBoolean("webview", false);

        // A new listener replaces the old one on each fill, so a recycled card opens the url of
        // the product bound last.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview) {
                    // The third argument comes from the product's "ad" flag and defaults to false.
                    ActivitySwitchHelper.openInAppBrowser(object.optString("url"), object.optString("name"), object.optBoolean("ad", false));
                } else {
                    ActivitySwitchHelper.openInBrowser(object.optString("url"));
                }
            }
        });

        // The old price text is always set, but it is shown only when show_old is true.
        if (object.optBoolean("show_old", false)) {
            oldView.setVisibility(View.VISIBLE);
        } else {
            oldView.setVisibility(View.GONE);
        }


    }

    /**
     * Case-sensitive substring match where the first hit wins; "dreamstore" reuses the paytm
     * colour. An unmatched company gets the default grey.
     */
    public void setCompanyIcon(String company) {

        if (company.contains("amazon")) {
            companyView.setBackgroundColor(ActivitySwitchHelper.context.getResources().getColor(R.color.amazon_color));
        } else if (company.contains("flipkart")) {
            companyView.setBackgroundColor(ActivitySwitchHelper.context.getResources().getColor(R.color.flipkart_color));

        } else if (company.contains("paytm")) {
            companyView.setBackgroundColor(ActivitySwitchHelper.context.getResources().getColor(R.color.paytm_color));

        } else if (company.contains("dreamstore")) {
            companyView.setBackgroundColor(ActivitySwitchHelper.context.getResources().getColor(R.color.paytm_color));

        } else {
            companyView.setBackgroundColor(ActivitySwitchHelper.context.getResources().getColor(R.color.company_color));
        }

    }
}
