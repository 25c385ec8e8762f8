/*
 * Shows the items of one service, chosen by the "service" and "type_of" int extras. The title
 * comes from main_category when type_of is 0 and from house_cleaning_type otherwise, and the rows
 * come from SubCategoryAdapter. A banner rotates through three images on a timer, and both cart
 * buttons open CartActivity. The item-count badge is refreshed from Utils.getCount on resume and,
 * while the screen is open, by the adapter itself.
 */
package tj.com.haloul;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import tj.com.haloul.adapter.SubCategoryAdapter;
import tj.com.haloul.custome.Utils;

public class SubCategoryActivity extends AppCompatActivity {
    private TextView titleTextView, countTextView, addCardTextView, continueTextView;
    private ImageView backImageView;
    private ListView mainCategoryListView;

    /**
     * Both default to 0 when extras are missing, which gives the adapter's first list for type_of
     * 0.
     */
    private int position = 0, type_of = 0;
    private String[] menutitles;
    private ImageView bannerImageView;

    /**
     * Banner images in display order; currentPage indexes this array.
     */
    private int[] resorce = {R.drawable.a001,
            R.drawable.a002,
            R.drawable.a003};
    private int currentPage = 0;
    Handler handler = new Handler();
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        initialization();
        clickListener();
        handler();
        setAdapter();
    }


    private void initialization() {

        titleTextView = findViewById(R.id.titleTextView);
        countTextView = findViewById(R.id.countTextView);
        addCardTextView = findViewById(R.id.addCardTextView);
        continueTextView = findViewById(R.id.continueTextView);

        // Fallback title, kept when there are no extras or when the lookup below throws and the
        // exception is swallowed.
        titleTextView.setText(getResources().getString(R.string.Plumbling));
        backImageView = findViewById(R.id.backImageView);

        bannerImageView = findViewById(R.id.bannerImageView);
        mainCategoryListView = findViewById(R.id.mainCategoryListView);

        try {
            if (getIntent().getExtras() != null) {
                position = getIntent().getIntExtra("service", 0);
                type_of = getIntent().getIntExtra("type_of", 0);

                // The same type_of split that SubCategoryAdapter uses when it chooses the item
                // array.
                if (type_of == 0) {
                    menutitles = getResources().getStringArray(R.array.main_category);
                } else {
                    menutitles = getResources().getStringArray(R.array.house_cleaning_type);
                }

                // A position outside the chosen array throws inside the try, which leaves the
                // fallback title in place.
                titleTextView.setText(menutitles[position]);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Cycles the banner through resorce every 5000 ms, first after 100 ms. The Timer thread only
     * posts, so the image is set on the main thread. With three images the page goes 0, 1, 2, 0.
     * onDestroy cancels the timer.
     */
    private void handler() {

        final Runnable update = new Runnable() {
            public void run() {

                if (currentPage == resorce.length - 1) {
                    currentPage = 0;
                } else {
                    currentPage = currentPage + 1;
                }
                bannerImageView.setImageResource(resorce[currentPage]);
            }
        };

        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The badge is only made visible here and is never hidden; the adapter's checkCount
            // hides it when the count drops.
            if (Utils.getCount(getContext()) > 0) {
                countTextView.setVisibility(View.VISIBLE);
                countTextView.setText(Utils.getCount(getContext()) + "");
            }
            // Rebuilding the adapter re-reads the stored cart, so the rows reflect any change made
            // to it while this screen was paused.
            setAdapter();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Stops future ticks; without this, the timer thread would keep posting banner updates
        // after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    private void clickListener() {

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addCardTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(getContext(), CartActivity.class);
                startActivity(mIntent);
            }
        });

        continueTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(getContext(), CartActivity.class);
                startActivity(mIntent);
            }
        });
    }

    private void setAdapter() {
        // Passing the badge view lets the adapter update the count as soon as a checkbox changes.
        SubCategoryAdapter mainCategoryAdapter = new SubCategoryAdapter(getContext(), position, type_of, countTextView);
        mainCategoryListView.setAdapter(mainCategoryAdapter);
    }

    private Context getContext() {
        return SubCategoryActivity.this;
    }

}
