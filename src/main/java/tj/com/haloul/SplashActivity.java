/*
 * On a first launch, builds the default cart: one MainCardObject per title in
 * main_category_cart_list, each holding a SubMainObject for every item string of that category,
 * with an empty price and unchecked state. The list is turned into JSON with Gson and committed to
 * private shared preferences under Constant.PREF_CART_DETAILS, and then LangugeActivity is opened
 * after a delay. When Utils.getCartDetails already returns a list, the build is skipped so the
 * stored selections are kept. SubCategoryAdapter later reads this list and picks cards both by
 * index and by title, so it depends on the card order built here.
 */
package tj.com.haloul;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;

import tj.com.haloul.custome.Constant;
import tj.com.haloul.custome.Utils;
import tj.com.haloul.object.MainCardObject;
import tj.com.haloul.object.SubMainObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Both are used only while building the cart; detailsList is reassigned for each card in the
     * loop.
     */
    private String[] menutitles, detailsList;
    private ArrayList<MainCardObject> mainCardObjectArrayList;
    /**
     * Created while the activity is constructed on the main thread, so the runnables it posts run
     * on the main looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs synchronously, and both of its branches end in newActivity, so the delayed launch
        // is queued either way.
        saveCartDetails();
    }

    /**
     * Opens the language screen 3000 ms later on the main thread; finish() removes the splash from
     * the back stack. onDestroy drops it when the splash is left before then.
     */
    private void newActivity() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    Intent mIntent = new Intent(getApplicationContext(), LangugeActivity.class);

                    startActivity(mIntent);
                    finish();

                } catch (Exception e) {
                }
            }
        }, 3000);
    }


    private void saveCartDetails() {

        menutitles = getResources().getStringArray(R.array.main_category_cart_list);

        // A non-null stored list means the cart was seeded on an earlier launch; rebuilding it
        // would overwrite every checked item with false.
        if (Utils.getCartDetails(getContext()) != null) {
            newActivity();
        } else {
            mainCardObjectArrayList = new ArrayList<MainCardObject>();
            // Cards are added in title order, so index i here is the index SubCategoryAdapter
            // later passes to get(). The chain maps 6-10, 11-15 and 16-20 to the same five room
            // arrays (bedroom, bathroom, kithchen, general_area, DEEP_CLEANING), which gives three
            // groups with identical item lists under different titles. An index past 21 matches no
            // branch and reuses the previous card's array.
            for (int i = 0; i < menutitles.length; i++) {
                MainCardObject mainCardObject = new MainCardObject();

                if (i == 0) {
                    detailsList = getResources().getStringArray(R.array.painting);
                } else if (i == 1) {
                    detailsList = getResources().getStringArray(R.array.plumbing);
                } else if (i == 2) {
                    detailsList = getResources().getStringArray(R.array.carpenter);
                } else if (i == 3) {
                    detailsList = getResources().getStringArray(R.array.electrical_repair);
                } else if (i == 4) {
                    detailsList = getResources().getStringArray(R.array.home_appliance);
                } else if (i == 5) {
                    detailsList = getResources().getStringArray(R.array.electronic);
                } else if (i == 6) {
                    detailsList = getResources().getStringArray(R.array.bedroom);
                } else if (i == 7) {
                    detailsList = getResources().getStringArray(R.array.bathroom);
                } else if (i == 8) {
                    detailsList = getResources().getStringArray(R.array.kithchen);
                } else if (i == 9) {
                    detailsList = getResources().getStringArray(R.array.general_area);
                } else if (i == 10) {
                    detailsList = getResources().getStringArray(R.array.DEEP_CLEANING);
                } else if (i == 11) {
                    detailsList = getResources().getStringArray(R.array.bedroom);
                } else if (i == 12) {
                    detailsList = getResources().getStringArray(R.array.bathroom);
                } else if (i == 13) {
                    detailsList = getResources().getStringArray(R.array.kithchen);
                } else if (i == 14) {
                    detailsList = getResources().getStringArray(R.array.general_area);
                } else if (i == 15) {
                    detailsList = getResources().getStringArray(R.array.DEEP_CLEANING);
                } else if (i == 16) {
                    detailsList = getResources().getStringArray(R.array.bedroom);
                } else if (i == 17) {
                    detailsList = getResources().getStringArray(R.array.bathroom);
                } else if (i == 18) {
                    detailsList = getResources().getStringArray(R.array.kithchen);
                } else if (i == 19) {
                    detailsList = getResources().getStringArray(R.array.general_area);
                } else if (i == 20) {
                    detailsList = getResources().getStringArray(R.array.DEEP_CLEANING);
                } else if (i == 21) {
                    detailsList = getResources().getStringArray(R.array.pest_control);
                }

                mainCardObject.setMainCategoryText(menutitles[i]);
                ArrayList<SubMainObject> subMainArrayObject = new ArrayList<SubMainObject>();

                // Items keep the resource array's order, so item j here lines up with row j of the
                // same array in SubCategoryAdapter.
                for (int j = 0; j < detailsList.length; j++) {
                    SubMainObject subMainObject1 = new SubMainObject();
                    subMainObject1.setSubMainText(detailsList[j]);
                    subMainObject1.setSubMainPrice("");
                    subMainObject1.setCheckValue(false);
                    subMainArrayObject.add(subMainObject1);
                }
                mainCardObject.setSubData(subMainArrayObject);
                mainCardObjectArrayList.add(mainCardObject);
            }

            SharedPreferences userDetailSharedPreferences;
            SharedPreferences.Editor editor1;
            Gson gson;
            String json;

            userDetailSharedPreferences = getContext().getSharedPreferences(Constant.SHARED_PREFERENCES_USER_DETAILS, MODE_PRIVATE);
            editor1 = userDetailSharedPreferences.edit();

            gson = new Gson();
            // Gson serializes the whole list, nested SubMainObject lists included, into one JSON
            // string.
            json = gson.toJson(mainCardObjectArrayList);
            editor1.putString(Constant.PREF_CART_DETAILS, json);
            // commit() writes synchronously, so the stored cart exists before the next screen is
            // started.
            editor1.commit();

            newActivity();

        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, not only the
        // launch runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns the activity itself, which serves as the Context for resources and preferences.
     */
    private Context getContext() {
        return SplashActivity.this;
    }

}
