/*
 * Lists the titles of the house_cleaning string array, one row each, every row showing the
 * icon_house_cleaning drawable, in the main_category_adapter row layout.
 */
package tj.com.haloul.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tj.com.haloul.R;

public class HouseCleanMainCategoryAdapter extends BaseAdapter {

    private String[] menutitles;
    private TypedArray menuIcons;
    private Context context;
    private LayoutInflater inflater = null;

    /**
     * Kept as a field but meaningful only within a single getView call, which reassigns it each
     * time.
     */
    ViewHolder holder = null;

    //Constructer
    public HouseCleanMainCategoryAdapter(Context context) {
        this.context = context;
        menutitles = context.getResources().getStringArray(R.array.house_cleaning);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return menutitles.length;
    }

    /**
     * Rows carry no item object and no distinct id, so click handlers have to work from the
     * position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        // Only a new row inflates and looks up its views; a recycled row takes its holder from the
        // tag instead of calling findViewById again.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.main_category_adapter, parent, false);
            holder = new ViewHolder();
            holder.ctaegoryNameTextView = convertView.findViewById(R.id.ctaegoryNameTextView);
            holder.ctaegoryCountTextView = convertView.findViewById(R.id.ctaegoryCountTextView);
            holder.categoryImageView = convertView.findViewById(R.id.categoryImageView);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder)convertView.getTag();


        // The text is rebound on every call, because a recycled row may still show another
        // position's title.
        holder.ctaegoryNameTextView.setText(menutitles[position].toString());
        holder.categoryImageView.setImageResource(R.drawable.icon_house_cleaning);

        return convertView;
    }

    private class ViewHolder {
        private TextView ctaegoryNameTextView, ctaegoryCountTextView;
        private ImageView categoryImageView;

    }
}
