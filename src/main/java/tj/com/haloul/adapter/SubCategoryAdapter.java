/*
 * Shows one service's items as checkbox rows and keeps their checked state in the stored cart. The
 * constructor picks the item array from type_of and position. checkSubValues then loads the cart
 * list from Utils.getCartDetails and finds the card whose title matches the shared static
 * Constant.MAIN_CATEGORY_OBJECT; that card's items set each row's starting state. Toggling a
 * checkbox passes the item text and the new state to Utils.saveCartDetails and then refreshes the
 * activity's badge from Utils.getCount. Constant.MAIN_CATEGORY_OBJECT has to be set before
 * construction, and the cart list that SplashActivity seeds has to exist.
 */
package tj.com.haloul.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

import tj.com.haloul.R;
import tj.com.haloul.custome.Constant;
import tj.com.haloul.custome.Utils;
import tj.com.haloul.object.MainCardObject;
import tj.com.haloul.object.SubMainObject;

public class SubCategoryAdapter extends BaseAdapter {

    private String[] detailsList;
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * getView's parameter shadows the position field, so inside getView position means the row
     * index, not the service index.
     */
    private int type_of, position;
    TextView countTextView;
    private ArrayList<MainCardObject> mainCardObjects;
    /**
     * Item list of the matched cart card; row j reads entry j, so this list must be at least as
     * long as detailsList.
     */
    private ArrayList<SubMainObject> subCardObjects;

    /**
     * Reassigned in every getView call and only used within that call.
     */
    ViewHolder holder = null;

    public SubCategoryAdapter(Context context, int position, int type_of, TextView countTextView) {
        this.context = context;
        this.position = position;
        this.type_of = type_of;
        this.countTextView = countTextView;

        // Valid positions are 0 to 7 when type_of is 0 and 0 to 4 otherwise; any other value
        // leaves detailsList null, and getCount would then throw.
        if (type_of == 0) {

            if (position == 0) {
                detailsList = context.getResources().getStringArray(R.array.painting);
            } else if (position == 1) {
                detailsList = context.getResources().getStringArray(R.array.plumbing);
            } else if (position == 2) {
                detailsList = context.getResources().getStringArray(R.array.carpenter);
            } else if (position == 3) {
                detailsList = context.getResources().getStringArray(R.array.electrical_repair);
            } else if (position == 4) {
                detailsList = context.getResources().getStringArray(R.array.home_appliance);
            } else if (position == 5) {
                detailsList = context.getResources().getStringArray(R.array.electronic);
            } else if (position == 6) {
                detailsList = context.getResources().getStringArray(R.array.house_cleaning);
            } else if (position == 7) {
                detailsList = context.getResources().getStringArray(R.array.pest_control);
            }
            checkSubValues();

        } else {
            if (position == 0) {
                detailsList = context.getResources().getStringArray(R.array.bedroom);
            } else if (position == 1) {
                detailsList = context.getResources().getStringArray(R.array.bathroom);
            } else if (position == 2) {
                detailsList = context.getResources().getStringArray(R.array.kithchen);
            } else if (position == 3) {
                detailsList = context.getResources().getStringArray(R.array.general_area);
            } else if (position == 4) {
                detailsList = context.getResources().getStringArray(R.array.DEEP_CLEANING);
            }
            checkSubValues();
        }

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Resolves which stored card this screen edits. A two-digit code in
     * Constant.MAIN_CATEGORY_OBJECT ("00"-"04", "10"-"14" or "20"-"24") maps to cards 6-10, 11-15
     * or 16-20, and the code is replaced by that card's title; for example, "12" becomes the title
     * of card 13. Any other value is treated as a title already, so a second call keeps the
     * rewritten title.
     */
    private void checkSubValues() {
        // The list must be non-null, because both the code lookup and the loop below dereference
        // it.
        mainCardObjects = Utils.getCartDetails(context);
        if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("00")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(6).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("01")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(7).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("02")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(8).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("03")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(9).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("04")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(10).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("10")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(11).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("11")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(12).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("12")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(13).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("13")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(14).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("14")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(15).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("20")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(16).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("21")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(17).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("22")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(18).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("23")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(19).getMainCategoryText();
        } else if (Constant.MAIN_CATEGORY_OBJECT.equalsIgnoreCase("24")) {
            Constant.MAIN_CATEGORY_OBJECT = mainCardObjects.get(20).getMainCategoryText();
        }

        // Matching ignores case and the loop never stops early, so with duplicate titles the last
        // matching card wins; with no match, subCardObjects stays null.
        for (int i = 0; i < mainCardObjects.size(); i++) {
            if (mainCardObjects.get(i).getMainCategoryText().equalsIgnoreCase(Constant.MAIN_CATEGORY_OBJECT)) {
                subCardObjects = mainCardObjects.get(i).getSubData();
            }
        }
    }

    @Override
    public int getCount() {
        return detailsList.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Giving every position its own view type makes the ListView hand back only a row view created
     * for that same position, so the checked state set at inflation and the checkbox's on-screen
     * state stay with the right item.
     */
    @Override
    public int getViewTypeCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.sub_category_adapter, parent, false);
            holder = new ViewHolder();
            holder.ctaegoryNameTextView = convertView.findViewById(R.id.ctaegoryNameTextView);
            holder.ctaegoryCountTextView = convertView.findViewById(R.id.ctaegoryCountTextView);
            holder.subCheckBox = convertView.findViewById(R.id.subCheckBox);

            // Applied only when the row is first inflated, before any listener is attached, so
            // restoring the stored state does not trigger a save.
            if (subCardObjects.get(position).isCheckValue()) {
                holder.subCheckBox.setChecked(true);
            }

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        holder.ctaegoryNameTextView.setText(detailsList[position].toString());

        // The listener is replaced on each bind and captures the final row position, so the text
        // it saves is always this row's item.
        holder.subCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The branches differ only in the flag they pass; the count is re-read after the
                // save so the badge includes this change.
                if (isChecked) {
                    Utils.saveCartDetails(detailsList[position].toString(), true, context);
                    checkCount();
                } else {
                    Utils.saveCartDetails(detailsList[position].toString(), false, context);
                    checkCount();
                }
            }
        });
        return convertView;
    }

    /**
     * Unlike SubCategoryActivity.onResume, this also hides the badge once the stored count is no
     * longer positive.
     */
    private void checkCount() {
        if (Utils.getCount(context) > 0) {
            countTextView.setVisibility(View.VISIBLE);
            countTextView.setText(Utils.getCount(context) + "");
        } else {
            countTextView.setVisibility(View.GONE);
        }
    }

    private class ViewHolder {
        private TextView ctaegoryNameTextView, ctaegoryCountTextView;
        private CheckBox subCheckBox;
    }
}
