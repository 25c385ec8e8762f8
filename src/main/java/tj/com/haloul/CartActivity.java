/*
 * Lists what is in the cart, grouped under each main category, and collects a visit date and time
 * before moving on to registration. The list is rebuilt at runtime from Utils.getCartDetails: only
 * checked sub items are shown, and a category with none is left out. Deleting a row asks for
 * confirmation, then marks that item unchecked through Utils.saveCartDetails and rebuilds the
 * list. A date and time panel fills two horizontal lists, one with every day from
 * Utils.getCurrentDate to Utils.getEndDate and one with nine fixed hourly slots. Continue checks
 * date, time and cart count in that order, then starts RegistrationActivity with the chosen date
 * and time.
 */
package tj.com.haloul;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tj.com.haloul.adapter.DateAdapter;
import tj.com.haloul.adapter.TimeAdapter;
import tj.com.haloul.custome.Constant;
import tj.com.haloul.custome.CustomeTextViewRegular;
import tj.com.haloul.custome.Utils;
import tj.com.haloul.object.MainCardObject;

public class CartActivity extends AppCompatActivity {
    private ImageView backImageView, cartImageView, closeImageView;
    RecyclerView mRecyclerView, time_recycler_view;
    public static String currentdate = "", currentCheckedDate = "";
    private TextView timeTextView, cancleTextView, saveTextView, dateTextView, continueTextView;
    private LinearLayout addLinear, dateLayout, timeLayout, dateHorizontalLayout;
    private TextView titleTextView;
    RecyclerView.Adapter mAdapter, mAdapter_time;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager_time;
    String Time[] = {"9:AM-10:AM", "10:AM-11:AM", "11:AM-12:PM", "12:PM-1:PM", "1:PM-2:PM", "2:PM-3:PM", "3:PM-4:PM", "4:PM-5:PM", "5:PM-6:PM"};
    /**
     * The cart as last read from Utils; customListView walks it, and reloadDetails replaces it
     * after every delete.
     */
    public ArrayList<MainCardObject> mainCardObjects;
    /**
     * Twelve short month names; nothing shown in this class reads this array.
     */
    String Month[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // initialization has to run before clickListener, because every listener is attached to a
        // view that initialization looks up.
        initialization();
        clickListener();
    }

    private void initialization() {
        titleTextView = findViewById(R.id.titleTextView);
        continueTextView = findViewById(R.id.continueTextView);
        timeTextView = findViewById(R.id.timeTextView);
        dateTextView = findViewById(R.id.dateTextView);
        saveTextView = findViewById(R.id.saveTextView);
        cancleTextView = findViewById(R.id.cancleTextView);
        titleTextView.setText(getResources().getString(R.string.ADD_CARD_DETAILS));
        backImageView = findViewById(R.id.backImageView);
        cartImageView = findViewById(R.id.cartImageView);
        closeImageView = findViewById(R.id.closeImageView);
        cartImageView.setVisibility(View.GONE);
        addLinear = findViewById(R.id.addLinear);
        dateLayout = findViewById(R.id.dateLayout);
        timeLayout = findViewById(R.id.timeLayout);
        dateHorizontalLayout = findViewById(R.id.dateHorizontalLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        time_recycler_view = findViewById(R.id.time_recycler_view);
        // Must be loaded before customListView runs on the next line, since that method iterates
        // this list.
        mainCardObjects = Utils.getCartDetails(getContext());/**
                                                             * getting cart details from utils
                                                             *
                                                             */
        customListView();
    }

    private void customListView() {
        // Clearing first matters because reloadDetails calls this method again; without it, each
        // delete would append a second copy of every category block.
        addLinear.removeAllViews();
        /** Custom Addview **/
        for (int i = 0; i < mainCardObjects.size(); i++) {
            /*Parent layout*/
            int position = 0;
            LinearLayout layout1 = new LinearLayout(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout1.setLayoutParams(params);
            layout1.setPadding(5, 8, 5, 5);
            layout1.setOrientation(LinearLayout.VERTICAL);
            /*Main category name*/
            CustomeTextViewRegular MainCaterory = new CustomeTextViewRegular(getContext());
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            MainCaterory.setLayoutParams(params4);
            MainCaterory.setPadding(5, 5, 5, 5);
            MainCaterory.setTextColor(getResources().getColor(R.color.colorPrimary));
            MainCaterory.setText(mainCardObjects.get(i).getMainCategoryText());
            /*Divider line*/
            View view = new View(getContext());
            // A divider 3 pixels high between the category name and its rows.
            LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3, 1);
            view.setLayoutParams(pa);
            view.setPadding(5, 5, 5, 5);
            view.setBackgroundColor(getResources().getColor(R.color.text_black));
            /* Line Layout Creation*/
            LinearLayout layout3 = new LinearLayout(getContext());
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout3.setLayoutParams(params3);
            layout3.setPadding(0, 3, 0, 3);
            layout3.setOrientation(LinearLayout.VERTICAL);
            /*Add checked sub categories to layout 3*/
            for (int j = 0; j < mainCardObjects.get(i).getSubData().size(); j++) {
                if (mainCardObjects.get(i).getSubData().get(j).isCheckValue()) {
                    LinearLayout layout5 = new LinearLayout(getContext());
                    // Each row splits its width by weight: the name gets 8 and the delete icon
                    // gets 2.
                    LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 10);
                    layout5.setLayoutParams(params5);
                    layout5.setPadding(0, 3, 0, 3);
                    layout5.setGravity(Gravity.CENTER_VERTICAL);
                    layout5.setOrientation(LinearLayout.HORIZONTAL);
                    // position counts the checked items in this category; the check below uses it
                    // to drop categories that would show only a heading.
                    position++;
                    /* Sub Categeory name*/
                    CustomeTextViewRegular subCategory = new CustomeTextViewRegular(getContext());
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 8);
                    subCategory.setLayoutParams(params2);
                    layout5.setGravity(Gravity.CENTER_VERTICAL);
                    subCategory.setTextColor(getResources().getColor(R.color.text_black));
                    subCategory.setText(mainCardObjects.get(i).getSubData().get(j).getSubMainText());
                    subCategory.setLines(2);
                    layout5.addView(subCategory);
                    /* Delete Image*/
                    ImageView deleteImageView = new ImageView(getContext());
                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(55, 55, 2);
                    deleteImageView.setLayoutParams(para);
                    deleteImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete));
                    layout5.addView(deleteImageView);
                    // The view id stores j, the item's index in the full getSubData list,
                    // unchecked items included, so the click handler can index straight back into
                    // it. For example, if only the third of three items is checked, its button
                    // gets id 2.
                    deleteImageView.setId(j);
                    // A copy of i, because the anonymous listener can only capture an effectively
                    // final variable.
                    int finalI = i;
                    deleteImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int index = view.getId();
                            // The delete looks in the clicked row's own main category.
                            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(finalI).getMainCategoryText();
                            // The sub item's own text is passed on, and the OK handler later uses
                            // it to find the item to uncheck.
                            showAlertDialog(getContext(), getResources().getString(R.string.message), mainCardObjects.get(finalI).getSubData().get(index).getSubMainText());
                        }
                    });
                    layout3.addView(layout5);


                }
            }

            // For example, a category with three sub items, none of them checked, ends with
            // position 0 and adds nothing to addLinear.
            if (position > 0) {
                layout1.addView(MainCaterory);
                layout1.addView(view);
                layout1.addView(layout3);
                addLinear.addView(layout1);
            }
        }

    }

    /**
     * alert dialog to show delete message.
     *
     * @param context
     * @param message
     * @param mainSunTitle
     */
    // Show Alert
    public void showAlertDialog(final Context context, String message, final String mainSunTitle) {
        // Any exception while building or showing the dialog is caught and ignored, so no dialog
        // appears.
        try {
            final AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setMessage(message);
            builder1.setTitle("");
            // The dialog has only an OK button; dismissing it with back or an outside tap changes
            // nothing in the cart.
            builder1.setCancelable(true);
            builder1.setPositiveButton(
                    getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Unchecks the item named by mainSunTitle and then rebuilds the list
                            // from the saved state, so the row disappears.
                            // Constant.MAIN_CATEGORY_OBJECT was set just before this dialog
                            // opened.
                            Utils.saveCartDetails(mainSunTitle, false, context);
                            reloadDetails();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        } catch (Exception e) {

        }
    }

    /**
     * Reads the cart back from Utils rather than editing mainCardObjects in place, so the screen
     * shows exactly what was saved.
     */
    private void reloadDetails() {
        mainCardObjects = Utils.getCartDetails(getContext());/**
         *  getting cart details from utils
         */
        customListView();
    }

    private void clickListener() {
        cancleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and Save both only hide the panel; neither clears dateTextView or
                // timeTextView.
                dateHorizontalLayout.setVisibility(View.GONE);
            }
        });

        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateHorizontalLayout.setVisibility(View.GONE);
            }
        });
        //Back Button Click
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //Continue Button Click
        continueTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure: an empty date, then an
                // empty time, then a cart count of 0.
                if (dateTextView.getText().toString().length() == 0) {
                    Utils.showAlertDialog(getContext(), "Please Select Date.");
                } else if (timeTextView.getText().toString().length() == 0) {
                    Utils.showAlertDialog(getContext(), "Please Select Time.");
                } else if (Utils.getCount(getContext()) == 0) {
                    Utils.showAlertDialog(getContext(), "Your Cart is Empty.");
                } else {
                    Intent mIntent;
                    mIntent = new Intent(getContext(), RegistrationActivity.class);
                    // Both values are passed as the text shown in the two fields, under the keys
                    // "date" and "time".
                    mIntent.putExtra("date", dateTextView.getText().toString());
                    mIntent.putExtra("time", timeTextView.getText().toString());
                    startActivity(mIntent);
                }
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is filled only when it is not already visible, so clicking again while
                // it is open does not rebuild the adapters.
                if (dateHorizontalLayout.getVisibility() != View.VISIBLE) {
                    showDateTime();
                }

            }
        });

        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateHorizontalLayout.getVisibility() != View.VISIBLE) {
                    showDateTime();
                }

            }
        });

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides both lists as well as the panel; showDateTime makes all three visible
                // again the next time it runs.
                dateHorizontalLayout.setVisibility(View.GONE);
                time_recycler_view.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    private void showDateTime() {
        dateHorizontalLayout.setVisibility(View.VISIBLE);
        // Both bounds come from Utils as strings that getDates parses with the pattern yyyy-MM-dd.
        final List<Date> dates = getDates(Utils.getCurrentDate(getContext()), Utils.getEndDate(getContext()));
        /*Date adapter*/
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A new adapter is created each time the panel opens, and dateTextView is handed to it.
        mAdapter = new DateAdapter(getContext(), dates, dateTextView);
        mRecyclerView.setAdapter(mAdapter);
        /*Time adapter*/
        time_recycler_view.setVisibility(View.VISIBLE);
        time_recycler_view.setHasFixedSize(true);
        mLayoutManager_time = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        time_recycler_view.setLayoutManager(mLayoutManager_time);
        // Uses the nine slot labels in Time, from 9 AM to 6 PM, with timeTextView handed to the
        // adapter.
        mAdapter_time = new TimeAdapter(getContext(), Time, timeTextView);
        time_recycler_view.setAdapter(mAdapter_time);
    }

    /**
     * Returns one Date for each day from the first date to the second, with both ends included.
     * Equal strings give a list of one day; an end one day before the start gives an empty list.
     */
    private static List<Date> getDates(String dateString1, String dateString2) {
        ArrayList<Date> dates = new ArrayList<Date>();
        DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");

        Date date1 = null;
        Date date2 = null;

        try {
            date1 = df1.parse(dateString1);
            date2 = df1.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        // Stops once cal1 moves past cal2. Both values are parsed to midnight, so the end day
        // itself is still added.
        while (!cal1.after(cal2)) {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * Returns the activity itself, used wherever a Context is needed.
     */
    private Context getContext() {
        return this;
    }

}
