/*
 * Shows the list of house cleaning categories for the service whose index arrives in the "service"
 * extra, and uses that service's name as the screen title. Tapping a row stores "title(category)"
 * in Constant.MAIN_CATEGORY_OBJECT and opens HouseCleaningSubActivity with the tapped index. The
 * cart badge is refreshed on every resume, so it matches changes made on later screens.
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

import tj.com.haloul.adapter.HouseCleanMainCategoryAdapter;
import tj.com.haloul.custome.Constant;
import tj.com.haloul.custome.Utils;

public class HouseCleaningMainActivity extends AppCompatActivity {
    private String menutitles[],menutitles1[];
    private ImageView backImageView, cartImageView;
    private TextView titleTextView, countTextView;
    private ListView mainCategoryListView;
    /**
     * The service index from the incoming intent, used only to choose the title.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_cleaning_main);
        initialization();
        clickListener();
        setAdapter();
    }

    private void initialization() {
        titleTextView = findViewById(R.id.titleTextView);
        countTextView = findViewById(R.id.countTextView);
        // A default title, replaced below when the intent carries extras.
        titleTextView.setText(getResources().getString(R.string.OMAN));
        backImageView = findViewById(R.id.backImageView);
        cartImageView = findViewById(R.id.cartImageView);
        mainCategoryListView = findViewById(R.id.mainCategoryListView);
        menutitles = getResources().getStringArray(R.array.main_category);
        menutitles1 = getResources().getStringArray(R.array.house_cleaning);
        try {
            // Extras without a "service" key give index 0. An out-of-range index throws, the catch
            // ignores it, and the default title stays.
            if (getIntent().getExtras() != null) {
                position = getIntent().getIntExtra("service", 0);
                titleTextView.setText(menutitles[position]);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The badge is shown only for a count above 0 and hidden otherwise.
            if (Utils.getCount(getContext()) > 0) {
                countTextView.setVisibility(View.VISIBLE);
                countTextView.setText("" + Utils.getCount(getContext()));
            } else {
                countTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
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
                // Builds the label from the current title and the main_category entry at the
                // tapped index, for example "X(Y)" for title X and entry Y.
                Constant.MAIN_CATEGORY_OBJECT = titleTextView.getText().toString() + "(" + menutitles[position] + ")";
                Intent mIntnt = new Intent(getContext(), HouseCleaningSubActivity.class);
                // This position is the tapped row's index (the listener parameter), not the field
                // of the same name.
                mIntnt.putExtra("service", position);
                startActivity(mIntnt);
            }
        });

    }
    //set adapter to list view
    private void setAdapter() {
        HouseCleanMainCategoryAdapter mainCategoryAdapter = new HouseCleanMainCategoryAdapter(getContext());
        mainCategoryListView.setAdapter(mainCategoryAdapter);
    }

    private Context getContext() {
        return this;
    }

}
