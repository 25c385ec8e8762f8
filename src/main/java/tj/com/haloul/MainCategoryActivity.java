/*
 * Shows the main service categories for a chosen city, with a rotating banner and a cart count
 * badge. initialization puts the "city" extra into the title and loads the main_category titles,
 * and setAdapter fills the list from MainCategoryAdapter. Tapping a row stores its title in
 * Constant.MAIN_CATEGORY_OBJECT and opens HouseCleaningMainActivity for position 6 or
 * SubCategoryActivity otherwise, passing the position as "service". The banner Timer started in
 * onCreate shares currentPage with its posted Runnable and is cancelled in onDestroy. cartValue
 * runs on create and on every resume, so the badge is recomputed each time the screen comes back
 * to the foreground.
 */
package tj.com.haloul;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import tj.com.haloul.adapter.MainCategoryAdapter;
import tj.com.haloul.custome.Constant;
import tj.com.haloul.custome.Utils;

public class MainCategoryActivity extends AppCompatActivity {
    private ImageView backImageView,cartImageView,bannerImageView;
    private ListView mainCategoryListView;
    private TextView titleTextView,countTextView;
    private LinearLayout textlayout;
    /**
     * Banner drawables in display order. currentPage indexes into this array and wraps after the
     * last entry.
     */
    private int resorce[] = {
            R.drawable.banner_2,
            R.drawable.ic_banner,
            R.drawable.banner

    };

    private String menutitles[];
    /**
     * Index of the banner last shown. Only the posted Runnable changes it, and that Runnable runs
     * on the main thread.
     */
    private int currentPage = 0;

    /**
     * Created as a field, so it binds to the Looper of the thread that constructs the activity,
     * which is the main thread. The timer posts banner updates through it.
     */
    Handler handler = new Handler();
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_category);
        initialization();
        clickListener();
        cartValue();
      handler();
        setAdapter();

    }

    // Cycles the banner image every five seconds; the text overlay is shown only on the second banner.
    private void handler() {
        final Runnable update = new Runnable() {
            public void run() {
                // Wraps from the last index back to 0. With three banners, the first tick at 100
                // ms moves 0 to 1, so ic_banner with the overlay is the first image the timer
                // sets, then banner at 5.1 s and banner_2 at 10.1 s.
                if (currentPage == resorce.length-1) {
                    currentPage = 0;
                } else {
                    currentPage = currentPage + 1;
                }
                if (currentPage == 0) {
                    textlayout.setVisibility(View.GONE);
                } else if (currentPage == 1) {
                    textlayout.setVisibility(View.VISIBLE);
                } else if (currentPage == 2) {
                    textlayout.setVisibility(View.GONE);
                }
                bannerImageView.setImageResource(resorce[currentPage]);
            }
        };
        // TimerTask runs on a background thread, so the view changes are posted to the main-thread
        // handler. The first run is after 100 ms, then every 5000 ms, until onDestroy cancels it.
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
        cartValue();

    }
    @Override
    protected void onDestroy() {
        // Stops the repeating task so it no longer posts updates to the views of a destroyed
        // activity.
        timer.cancel();
        super.onDestroy();
    }
    private void cartValue() {
        try {
            // A count of 0 or less hides the badge. Any exception from Utils.getCount is swallowed
            // and leaves the badge as it was.
            if (Utils.getCount(getContext()) > 0) {
                countTextView.setVisibility(View.VISIBLE);
                countTextView.setText("" + (Utils.getCount(getContext())));
            } else {
                countTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }
    private void initialization() {
        titleTextView  = findViewById(R.id.titleTextView);
        countTextView  = findViewById(R.id.countTextView);
        // Default title, replaced below when the intent carries extras.
        titleTextView.setText(getResources().getString(R.string.OMAN));
        backImageView  = findViewById(R.id.backImageView);
        cartImageView  = findViewById(R.id.cartImageView);
        bannerImageView  = findViewById(R.id.bannerImageView);
        mainCategoryListView  = findViewById(R.id.mainCategoryListView);
        textlayout  = findViewById(R.id.textlayout);
        menutitles = getResources().getStringArray(R.array.main_category);
        try {
            if (getIntent().getExtras() != null) {
                titleTextView.setText(getIntent().getStringExtra("city"));
            }
        } catch (Exception e) {

        }
    }
    private void clickListener() {
        cartImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getContext(),CartActivity.class);
                startActivity(mIntent);
            }
        });
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mainCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 6 opens its own house-cleaning flow and gets no type_of extra. Every
                // other position opens SubCategoryActivity with type_of 0.
                if (i == 6) {
                    // Concatenating with "" turns a null title into the text "null" rather than
                    // storing null.
                    Constant.MAIN_CATEGORY_OBJECT = ""+menutitles[i];
                    Intent mIntnt  = new Intent(getContext(),HouseCleaningMainActivity.class);
                    mIntnt.putExtra("service",i);
                    startActivity(mIntnt);
                } else {
                    Constant.MAIN_CATEGORY_OBJECT = ""+menutitles[i];
                    Intent mIntnt  = new Intent(getContext(),SubCategoryActivity.class);
                    mIntnt.putExtra("service",i);
                    mIntnt.putExtra("type_of",0);
                    startActivity(mIntnt);
                }
            }
        });


    }

    private void setAdapter(){
        MainCategoryAdapter mainCategoryAdapter  = new MainCategoryAdapter(getContext());
        mainCategoryListView.setAdapter(mainCategoryAdapter);
    }

    private Context getContext() {
        return this;
    }
}
