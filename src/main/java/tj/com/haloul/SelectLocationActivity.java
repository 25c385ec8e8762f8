/*
 * Shows nine region tiles and a cart badge. Tapping a tile highlights it, stores the region name
 * in the shared Constant.CITY and opens MainCategoryActivity with the name as the "city" extra.
 * Later screens can read Constant.CITY, and the registration screen uses it to prefill its city
 * field. onResume refreshes the badge from Utils.getCount and resets every tile to its plain
 * border, so a highlight lasts only until the user comes back. The cart icon opens CartActivity
 * only while the count is above zero.
 */
package tj.com.haloul;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tj.com.haloul.custome.Constant;
import tj.com.haloul.custome.Utils;

public class SelectLocationActivity extends AppCompatActivity {
    private TextView titleTextView, countTextView;
    private ImageView backImageView, cartImageView;
    /**
     * One clickable tile per region; each is bound in initialization and given its own listener in
     * clickListener.
     */
    private RelativeLayout muscatRelativeLayout, alburaimiRelativeLayout, aldhakliyahRelativeLayout, alsharqiyahRelativeLayout,
            alBatinhRelativeLayout, aldhahirahRelativeLayout, alwustaRelativeLayout, dhofarRelativeLayout, musandamRelativeLayout;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        // initialization must come first, since clickListener attaches listeners to the views it
        // looks up.
        initialization();
        clickListener();
    }

    private void initialization() {
        titleTextView = findViewById(R.id.titleTextView);
        countTextView = findViewById(R.id.countTextView);
        backImageView = findViewById(R.id.backImageView);
        cartImageView = findViewById(R.id.cartImageView);
        alBatinhRelativeLayout = findViewById(R.id.alBatinhRelativeLayout);
        muscatRelativeLayout = findViewById(R.id.muscatRelativeLayout);
        alburaimiRelativeLayout = findViewById(R.id.alburaimiRelativeLayout);
        aldhakliyahRelativeLayout = findViewById(R.id.aldhakliyahRelativeLayout);
        alsharqiyahRelativeLayout = findViewById(R.id.alsharqiyahRelativeLayout);
        aldhahirahRelativeLayout = findViewById(R.id.aldhahirahRelativeLayout);
        alwustaRelativeLayout = findViewById(R.id.alwustaRelativeLayout);
        dhofarRelativeLayout = findViewById(R.id.dhofarRelativeLayout);
        musandamRelativeLayout = findViewById(R.id.musandamRelativeLayout);
    }

    // refresh the count
    private void cartValue() {
        // Shows the badge with the item count when it is above zero and hides it when the count is
        // zero or negative; the count is read twice, once for the check and once for the text.
        if (Utils.getCount(getContext()) > 0) {
            countTextView.setVisibility(View.VISIBLE);
            countTextView.setText(Utils.getCount(getContext()) + "");
        } else {
            countTextView.setVisibility(View.GONE);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the badge reflects cart changes made on later
        // screens.
        cartValue();
        // Restores the plain border on all tiles, undoing the highlight set on the last tap; any
        // exception here is swallowed.
        try {
            alBatinhRelativeLayout.setBackgroundResource(R.drawable.rectagle_border);
            muscatRelativeLayout.setBackgroundResource(R.drawable.rectagle_border);
            alburaimiRelativeLayout.setBackgroundResource(R.drawable.rectagle_border);
            aldhakliyahRelativeLayout.setBackgroundResource(R.drawable.rectagle_border);
            alsharqiyahRelativeLayout.setBackgroundResource(R.drawable.rectagle_border);
            aldhahirahRelativeLayout.setBackgroundResource(R.drawable.rectagle_border);
            alwustaRelativeLayout.setBackgroundResource(R.drawable.rectagle_border);
            dhofarRelativeLayout.setBackgroundResource(R.drawable.rectagle_border);
            musandamRelativeLayout.setBackgroundResource(R.drawable.rectagle_border);
        } catch (Exception e) {
        }
    }

    private void clickListener() {
        cartImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Taps on the cart icon do nothing while the cart is empty.
                if (Utils.getCount(getContext()) > 0) {
                    Intent mIntent = new Intent(getContext(), CartActivity.class);
                    startActivity(mIntent);
                }
            }
        });
        // Each tile follows the same pattern: switch to the clicked border, then pass its region
        // name, read from string resources, to subMainScreen.
        dhofarRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dhofarRelativeLayout.setBackgroundResource(R.drawable.rectagle_border_click);
                subMainScreen(getResources().getString(R.string.Dhofar));
            }
        });
        alwustaRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                alwustaRelativeLayout.setBackgroundResource(R.drawable.rectagle_border_click);
                subMainScreen(getResources().getString(R.string.Al_Wusta));
            }
        });
        aldhahirahRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                aldhahirahRelativeLayout.setBackgroundResource(R.drawable.rectagle_border_click);
                subMainScreen(getResources().getString(R.string.Al_Dhahirah));
            }
        });
        alsharqiyahRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                alsharqiyahRelativeLayout.setBackgroundResource(R.drawable.rectagle_border_click);
                subMainScreen(getResources().getString(R.string.Al_Sharqiyah));
            }
        });
        alBatinhRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                alBatinhRelativeLayout.setBackgroundResource(R.drawable.rectagle_border_click);
                subMainScreen(getResources().getString(R.string.Al_Batinah));
            }
        });
        aldhakliyahRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                aldhakliyahRelativeLayout.setBackgroundResource(R.drawable.rectagle_border_click);
                subMainScreen(getResources().getString(R.string.Al_Dhakliyah));
            }
        });
        muscatRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                muscatRelativeLayout.setBackgroundResource(R.drawable.rectagle_border_click);
                subMainScreen(getResources().getString(R.string.MUSCAT));
            }
        });
        alburaimiRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                alburaimiRelativeLayout.setBackgroundResource(R.drawable.rectagle_border_click);
                subMainScreen(getResources().getString(R.string.Al_Buraimi));
            }
        });
        musandamRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                musandamRelativeLayout.setBackgroundResource(R.drawable.rectagle_border_click);
                subMainScreen(getResources().getString(R.string.Musandam));
            }
        });
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    // call next activity
    private void subMainScreen(String cityName) {
        // Constant.CITY is set before the next screen starts, so screens reading the shared value
        // rather than the extra see the same region.
        Constant.CITY = cityName;
        Intent mIntnt = new Intent(getContext(), MainCategoryActivity.class);
        mIntnt.putExtra("city", cityName);
        startActivity(mIntnt);
    }

    /**
     * Returns the activity itself, used as the context for Utils.getCount and for the intents.
     */
    private Context getContext() {
        return this;
    }
}
