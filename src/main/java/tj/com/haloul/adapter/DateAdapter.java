package tj.com.haloul.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tj.com.haloul.CartActivity;
import tj.com.haloul.R;

/**
 * Adapter for the delivery dates; tapping a date copies its text into dateTextView and marks it as
 * the checked date that TimeAdapter compares with today's.
 */
public class DateAdapter extends RecyclerView.Adapter<TimeAdapter.ViewHolder> {

    TextView dateTextView;

    List<Date> dates;

    /**
     * Today and every row go through this one pattern, so the row for today equals currentdate as
     * a plain string.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");

    public DateAdapter(Context context, List<Date> dates, TextView dateTextView) {
        this.dates = dates;
        this.dateTextView = dateTextView;
        // This is set on every construction, so "today" is the day the picker was built, not the
        // day a slot is tapped.
        CartActivity.currentdate = dateFormat.format(new Date());
        // The checked date is the one the date field shows, empty until one is picked.
        CartActivity.currentCheckedDate = dateTextView.getText().toString();
    }

    @Override
    public TimeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Date rows reuse the time slot layout and TimeAdapter's view holder.
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.time_item_adapter, viewGroup, false);
        return new TimeAdapter.ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(TimeAdapter.ViewHolder viewHolder, int i) {
        final String date = dateFormat.format(dates.get(i));
        viewHolder.dateTextView.setText(date);

        viewHolder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                // A long press leaves the picked date as it is.
                if (!isLongClick) {
                    CartActivity.currentCheckedDate = date;
                    dateTextView.setText(date);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }
}
