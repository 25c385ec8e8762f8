/*
 * Lists the titles of the house_cleaning_type string array, the same array SubCategoryActivity
 * reads its title from when type_of is nonzero, so a row's position matches that title index.
 * Every row shows the icon_house_cleaning drawable in the main_category_adapter layout.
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

public class HouseCleanSubCategoryAdapter extends BaseAdapter {

    private String[] menutitles;
    private TypedArray menuIcons;
    private Context context;
    private LayoutInflater inflater = null;

    /**
     * Reassigned in every getView call and only meaningful within that call.
     */
    ViewHolder holder = null;

    public HouseCleanSubCategoryAdapter(Context context) {
        this.context = context;
        menutitles = context.getResources().getStringArray(R.array.house_cleaning_type);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return menutitles.length;
    }

    /**
     * No item object and no distinct id are exposed, so callers identify a row by its position
     * alone.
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

        // A new row is inflated and its views looked up once; a recycled row reuses the holder
        // kept in its tag.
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


        // Rebound on every call, since a recycled row may still hold the title of a different
        // position.
        holder.ctaegoryNameTextView.setText(menutitles[position].toString());
        holder.categoryImageView.setImageResource(R.drawable.icon_house_cleaning);

        return convertView;
    }

    private class ViewHolder {
        private TextView ctaegoryNameTextView, ctaegoryCountTextView;
        private ImageView categoryImageView;

    }
}
