/*
 * Lets the user pick English or Arabic, or skip, before anything else is shown. Each choice sets
 * the shared Constant.LANG value, and the two language buttons also switch the default Locale and
 * the base context's resource configuration. Every path then ends in saveCartDetails. It rebuilds
 * a blank cart list from string-array resources, stores it as JSON in the user-details preferences
 * under the cart key, and opens SelectLocationActivity. The locale change happens before the cart
 * is built, so the category and item texts are read after the new configuration is applied.
 */
package tj.com.haloul;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import tj.com.haloul.custome.Constant;
import tj.com.haloul.object.MainCardObject;
import tj.com.haloul.object.SubMainObject;

public class LangugeActivity extends AppCompatActivity {
    private TextView arabicTextView,skipTextView,englishTextView;
    /**
     * Main category titles from main_category_cart_list. Their count sets how many cart cards
     * saveCartDetails builds.
     */
    private String menutitles[];
    /**
     * Sub-item texts for the category being built. The outer loop in saveCartDetails reassigns it
     * on each pass.
     */
    private String [] detailsList;
    /**
     * The cart list that saveCartDetails fills and serializes. It is rebuilt from scratch on every
     * call.
     */
    private ArrayList<MainCardObject> mainCardObjectArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languge);
        initialization();
        clickListener();
    }

    private void clickListener() {
        englishTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                english();
            }
        });
        arabicTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arabic();
            }
        });

        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip forces English in Constant.LANG but leaves the Locale and the resource
                // configuration untouched, so the stored strings follow whatever configuration is
                // already active.
                Constant.LANG = "en";
                saveCartDetails();
            }
        });
    }

    private void english() {
        Constant.LANG = "en";

        String languageToLoad  = "en"; // your language
        Locale locale = new Locale(languageToLoad);
        // Locale.setDefault changes the JVM-wide default used by locale-sensitive formatting. The
        // Configuration update below is what changes which resource strings are loaded.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Applies the new locale to the base context's Resources in place, before saveCartDetails
        // reads its string arrays.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());


        saveCartDetails();
    }

    private void startNewScreen() {
        // Starts the next screen on top of this one. This activity is not finished here, so Back
        // from there returns to it.
        Intent mIntent  = new Intent(getApplicationContext(),SelectLocationActivity.class);
        startActivity(mIntent);
    }

    private void arabic() {
        // Mirrors english() with "ar", so both buttons reach saveCartDetails through the same
        // order of steps.
        Constant.LANG = "ar";

        String languageToLoad  = "ar"; // your language
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());


        saveCartDetails();
    }
    private void initialization() {
        englishTextView  = findViewById(R.id.englishTextView);
        arabicTextView  = findViewById(R.id.arabicTextView);
        skipTextView  = findViewById(R.id.skipTextView);
    }
    // Builds an empty cart (every sub item unchecked, no price) in the current language and stores it as JSON.
    private void saveCartDetails() {
        menutitles = getResources().getStringArray(R.array.main_category_cart_list);

        mainCardObjectArrayList = new ArrayList<>();
                // One MainCardObject is built per title, and the index alone decides which
                // sub-item array is used, so the order of main_category_cart_list has to line up
                // with the branches below.
                for (int i=0;i<menutitles.length;i++) {
                    MainCardObject mainCardObject = new MainCardObject();
                    if (i == 0) {
                        detailsList = getResources().getStringArray(R.array.painting);
                    } else if (i==1) {
                        detailsList = getResources().getStringArray(R.array.plumbing);
                    } else if (i==2) {
                        detailsList = getResources().getStringArray(R.array.carpenter);
                    } else if (i==3) {
                        detailsList = getResources().getStringArray(R.array.electrical_repair);
                    } else if (i==4) {
                        detailsList = getResources().getStringArray(R.array.home_appliance);
                    } else if (i==5) {
                        detailsList = getResources().getStringArray(R.array.electronic);
                    } else if (i==6) {
                        detailsList = getResources().getStringArray(R.array.bedroom);
                    } else if (i==7) {
                        detailsList = getResources().getStringArray(R.array.bathroom);
                    } else if (i==8) {
                        detailsList = getResources().getStringArray(R.array.kithchen);
                    } else if (i==9) {
                        detailsList = getResources().getStringArray(R.array.general_area);
                    } else if (i==10) {
                        detailsList = getResources().getStringArray(R.array.DEEP_CLEANING);
                    } else if (i==11) {
                        detailsList = getResources().getStringArray(R.array.bedroom);
                    } else if (i==12) {
                        detailsList = getResources().getStringArray(R.array.bathroom);
                    } else if (i==13) {
                        detailsList = getResources().getStringArray(R.array.kithchen);
                    } else if (i==14) {
                        detailsList = getResources().getStringArray(R.array.general_area);
                    } else if (i==15) {
                        detailsList = getResources().getStringArray(R.array.DEEP_CLEANING);
                    } else if (i==16) {
                        detailsList = getResources().getStringArray(R.array.bedroom);
                    } else if (i==17) {
                        detailsList = getResources().getStringArray(R.array.bathroom);
                    } else if (i==18) {
                        detailsList = getResources().getStringArray(R.array.kithchen);
                    } else if (i==19) {
                        detailsList = getResources().getStringArray(R.array.general_area);
                    } else if (i==20) {
                        detailsList = getResources().getStringArray(R.array.DEEP_CLEANING);
                    } else if (i==21) {
                        detailsList = getResources().getStringArray(R.array.pest_control);
                    }
                    // For an index above 21 no branch matches, so detailsList still holds the
                    // previous category's array.
                    mainCardObject.setMainCategoryText(menutitles[i]);

                    ArrayList<SubMainObject> subMainArrayObject = new ArrayList<>();
                    for (int j=0;j<detailsList.length;j++) {
                        SubMainObject subMainObject1 = new SubMainObject();
                        subMainObject1.setSubMainText(detailsList[j]);
                        // Every item starts with an empty price and unchecked, so the stored cart
                        // holds no selections.
                        subMainObject1.setSubMainPrice("");
                        subMainObject1.setCheckValue(false);
                        subMainArrayObject.add(subMainObject1);
                    }
                    mainCardObject.setSubData(subMainArrayObject);

                    mainCardObjectArrayList.add(mainCardObject);
                }


        // Uses the private user-details preferences file. Each call overwrites any previous cart
        // JSON under PREF_CART_DETAILS.
        SharedPreferences userDetailSharedPreferences = getContext().getSharedPreferences(Constant.SHARED_PREFERENCES_USER_DETAILS, MODE_PRIVATE);
        SharedPreferences.Editor editor = userDetailSharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(mainCardObjectArrayList);
        editor.putString(Constant.PREF_CART_DETAILS, json);
        // commit writes synchronously, so the new cart is stored before startNewScreen launches
        // the next activity.
        editor.commit();

        startNewScreen();
    }

    /**
     * Returns the activity itself as the Context for the preferences lookup.
     */
    private Context getContext() {
        return this;
    }

    /**
     * Back closes this screen without saving a cart or changing the language.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
