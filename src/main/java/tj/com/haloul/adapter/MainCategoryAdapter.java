/*
 * Lists the service titles of main_category, each with the icon at the same index of the icons
 * typed array, in the main_category_adapter row layout. SubCategoryActivity shows these same
 * titles when type_of is 0, so a row's position lines up with its "service" index.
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

public class MainCategoryAdapter extends BaseAdapter {

    private String[] menutitles;
    private TypedArray menuIcons;
    private Context context;
    private LayoutInflater inflater = null;

    ViewHolder holder = null;

    //Constructer
    public MainCategoryAdapter(Context context) {
        this.context = context;
        // Titles and icons are matched by index, so both arrays have to list the services in the
        // same order.
        menutitles = context.getResources().getStringArray(R.array.main_category);
        menuIcons = context.getResources().obtainTypedArray(R.array.icons);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return menutitles.length;
    }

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

        // Inflation and view lookup happen once per row view; recycled rows reuse the holder kept
        // in the tag.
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


        holder.ctaegoryNameTextView.setText(menutitles[position].toString());
        // getResourceId returns the fallback 0 when the icons array has no resource at this index,
        // for example if it is shorter than the titles array.
        holder.categoryImageView.setImageResource(menuIcons.getResourceId(position, 0));

        return convertView;
    }

    private class ViewHolder {
        private TextView ctaegoryNameTextView, ctaegoryCountTextView;
        private ImageView categoryImageView;

    }

}
