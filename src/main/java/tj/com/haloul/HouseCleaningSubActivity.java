/*
 * Second level of the house cleaning menu: the screen is titled from the house_cleaning array at
 * the index in the "service" extra and lists cleaning types. Tapping a type stores a label in
 * Constant.MAIN_CATEGORY_OBJECT whose form depends on Constant.LANG, then opens
 * SubCategoryActivity with the tapped index and "type_of" set to 1. The cart badge is set during
 * setup and again on every resume.
 */
package tj.com.haloul;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import tj.com.haloul.adapter.HouseCleanSubCategoryAdapter;
import tj.com.haloul.custome.Constant;
import tj.com.haloul.custome.Utils;

public class HouseCleaningSubActivity extends AppCompatActivity {
    private ImageView backImageView, cartImageView;
    private TextView titleTextView, countTextView;
    private ListView mainCategoryListView;
    private String menutitles[],menutitles1[];
    /**
     * Index of the cleaning category chosen on the previous screen; it is combined with the tapped
     * index when building the label.
     */
    private int position1 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the same layout as HouseCleaningMainActivity, so it looks up the same view ids.
        setContentView(R.layout.activity_house_cleaning_main);
        initialization();
        clickListener();
        setAdapter();
    }

    private void initialization() {
        titleTextView = findViewById(R.id.titleTextView);
        countTextView = findViewById(R.id.countTextView);
        backImageView = findViewById(R.id.backImageView);
        cartImageView = findViewById(R.id.cartImageView);
        mainCategoryListView = findViewById(R.id.mainCategoryListView);
        menutitles = getResources().getStringArray(R.array.house_cleaning);
        menutitles1 = getResources().getStringArray(R.array.house_cleaning_type);
        try {
            if (getIntent().getExtras() != null) {
                position1 = getIntent().getIntExtra("service", 0);
                // An out-of-range index throws; the catch ignores it and the title stays unset.
                titleTextView.setText(menutitles[position1]);
            }
        } catch (Exception e) {
        }
        // Sets the badge at creation; onResume refreshes it after returning from the cart.
        cartValue();
    }
    //setting cart value by getting from utils
    private void cartValue() {
        try {
            // Shows the count only when it is above 0 and hides the badge otherwise.
            if (Utils.getCount(getContext()) > 0) {
                countTextView.setVisibility(View.VISIBLE);
                countTextView.setText("" + Utils.getCount(getContext()));
            } else {
                countTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        cartValue();
    }

    private void clickListener() {
        //on cart click
        cartImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getContext(), CartActivity.class);
                startActivity(mIntent);
            }
        });
        //Back_button click
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On item click
        mainCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Any Constant.LANG value other than "en" or "ar" leaves MAIN_CATEGORY_OBJECT as it
               // was.
               if(Constant.LANG.equalsIgnoreCase("en")) {
                   // Builds "House Cleaning(category - type)" from the string resource and the two
                   // arrays.
                   Constant.MAIN_CATEGORY_OBJECT = getResources().getString(R.string.House_Cleaning) + "(" + menutitles[position1] + " - " + menutitles1[position] + ")";
               }else if(Constant.LANG.equalsIgnoreCase("ar")){
                   // The concatenation runs left to right as strings, so position1 2 and position
                   // 3 give "23", not 5.
                   Constant.MAIN_CATEGORY_OBJECT =""+position1+position;
               }
                Intent mIntnt = new Intent(getContext(), SubCategoryActivity.class);
                mIntnt.putExtra("service", position);
                // The "type_of" value 1 is passed alongside the tapped index for
                // SubCategoryActivity to read.
                mIntnt.putExtra("type_of", 1);
                startActivity(mIntnt);
            }
        });

    }
    //set adapter to list view
    private void setAdapter() {
        HouseCleanSubCategoryAdapter mainCategoryAdapter = new HouseCleanSubCategoryAdapter(getContext());
        mainCategoryListView.setAdapter(mainCategoryAdapter);
    }

    private Context getContext() {
        return this;
    }

}
