/*
 * Shows an array of time labels as RecyclerView rows and, on a short tap, copies the tapped label
 * into a TextView that the caller supplies. Each ViewHolder passes both short and long clicks to
 * an ItemClickListener with the row position and a long-click flag, but only short taps do
 * anything. The tap handler reads the static CartActivity.currentCheckedDate. If it is empty, a
 * prompt is shown. If it equals CartActivity.currentdate, an hour cutoff for each position
 * applies. Any other date accepts the tap directly.
 */
package tj.com.haloul.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import tj.com.haloul.CartActivity;
import tj.com.haloul.R;

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.ViewHolder> {


    /**
     * Used only to show Toasts from the click handler; row inflation uses the parent ViewGroup's
     * context instead.
     */
    Context context;

    /**
     * The hosting screen's TextView; the adapter only writes the chosen label into it and never
     * reads it.
     */
    TextView timeTextView;
    /**
     * Starts as an empty array, giving zero rows, and the constructor replaces it; the order of
     * the entries fixes which hour cutoff each position gets.
     */
    String[] Time = new String[0];

    public TimeAdapter(Context context,String[] Time, TextView timeTextView) {
        this.context = context;
        this.Time = Time;
        this.timeTextView = timeTextView;
    }


    // inner class to hold a reference to each item of RecyclerView
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView dateTextView;
        /**
         * Replaced on every bind, so a recycled holder always dispatches to the listener from its
         * latest binding.
         */
        private ItemClickListener clickListener;

        /**
         * Registers the holder itself for both click and long click on the whole row view, not
         * just the label.
         */
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            dateTextView = itemLayoutView.findViewById(R.id.dateTextView);
            itemLayoutView.setOnClickListener(this);
            itemLayoutView.setOnLongClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // The position passed on is read from the holder when the click happens, not captured
            // at bind time.
            clickListener.onClick(view, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onClick(view, getPosition(), true);
            // Returning true consumes the long press, so the row's short click does not also fire.
            return true;
        }

    }


    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.time_item_adapter, viewGroup, false);
        return new ViewHolder(itemLayoutView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        // getItemCount returns Time.length, so i stays in 0..Time.length-1.
        viewHolder.dateTextView.setText(Time[i]);

        viewHolder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                // Long presses arrive here too but fall through without effect.
                if (!isLongClick) {
                    // With no date picked, the user is prompted and timeTextView is left
                    // unchanged.
                    if (CartActivity.currentCheckedDate.equalsIgnoreCase("")) {
                        Toast.makeText(context, "Please Select Date.", Toast.LENGTH_SHORT).show();
                    } else if (CartActivity.currentCheckedDate.equalsIgnoreCase(CartActivity.currentdate)) {
                        Calendar c = Calendar.getInstance();
                        // The hour is read at tap time in the device's default time zone, as 0-23.
                        int Hr24 = c.get(Calendar.HOUR_OF_DAY);//hour in 24h format

                        // The cutoff for position p is hour 9+p, inclusive. At 10:45, Hr24 is 10:
                        // position 0 is refused (9 >= 10 is false) and position 1 is accepted (10
                        // >= 10). Positions above 8 match no branch here and do nothing.
                        if (position == 0) {
                            if (9 >= Hr24) {
                                timeTextView.setText(Time[position]);
                            } else {
                                Toast.makeText(context, "Time Is Over.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (position == 1) {
                            if (10 >= Hr24) {
                                timeTextView.setText(Time[position]);
                            } else {
                                Toast.makeText(context, "Time Is Over.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (position == 2) {
                            if (11 >= Hr24) {
                                timeTextView.setText(Time[position]);
                            } else {
                                Toast.makeText(context, "Time Is Over.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (position == 3) {
                            if (12 >= Hr24) {
                                timeTextView.setText(Time[position]);
                            } else {
                                Toast.makeText(context, "Time Is Over.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (position == 4) {
                            if (13 >= Hr24) {
                                timeTextView.setText(Time[position]);
                            } else {
                                Toast.makeText(context, "Time Is Over.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (position == 5) {
                            if (14 >= Hr24) {
                                timeTextView.setText(Time[position]);
                            } else {
                                Toast.makeText(context, "Time Is Over.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (position == 6) {
                            if (15 >= Hr24) {
                                timeTextView.setText(Time[position]);
                            } else {
                                Toast.makeText(context, "Time Is Over.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (position == 7) {
                            if (16 >= Hr24) {
                                timeTextView.setText(Time[position]);
                            } else {
                                Toast.makeText(context, "Time Is Over.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (position == 8) {
                            if (17 >= Hr24) {
                                timeTextView.setText(Time[position]);
                            } else {
                                Toast.makeText(context, "Time Is Over.", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        // Any other non-empty date accepts every slot without an hour check.
                        timeTextView.setText(Time[position]);
                    }

                }
            }
        });

    }


    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return Time.length;
    }

}
