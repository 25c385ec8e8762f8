/*
 * Drives the cart screen through AppFlow. cartWith ticks the first option of the chosen
 * categories, rows reads the built layout back as text, delete confirms a row's removal, and
 * tapped reports any toast a picker tap raises. The tests cover the list and its deletion, the
 * ranges and fields of the date and time pickers, the hour rule for today's slots, and the checks
 * continue makes before registration opens.
 */
package tj.com.haloul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends AppFlow {

    /**
     * In each category group, child 0 holds the title and child 2 holds the item rows, whose own
     * child 0 is the label. The result lists each title followed by its items.
     */
    private static List<String> rows(CartActivity cart) {
        List<String> rows = new ArrayList<>();
        ViewGroup list = cart.findViewById(R.id.addLinear);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup category = (ViewGroup) list.getChildAt(i);
            rows.add(((TextView) category.getChildAt(0)).getText().toString());
            ViewGroup items = (ViewGroup) category.getChildAt(2);
            for (int j = 0; j < items.getChildCount(); j++) {
                rows.add(((TextView) ((ViewGroup) items.getChildAt(j)).getChildAt(0)).getText().toString());
            }
        }
        return rows;
    }

    /**
     * Child 1 of an item row is its delete control. The dialog must show R.string.message and is
     * accepted with its positive button.
     */
    private static void delete(CartActivity cart, int category, int item) {
        ViewGroup group = (ViewGroup) ((ViewGroup) cart.findViewById(R.id.addLinear)).getChildAt(category);
        ((ViewGroup) ((ViewGroup) group.getChildAt(2)).getChildAt(item)).getChildAt(1).performClick();
        idle(0);
        dialog(cart.getString(R.string.message)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /**
     * Comparing toast counts from before and after the tap keeps an earlier toast from being read
     * as this tap's. Null means the tap showed no toast.
     */
    private static String tapped(RecyclerView list, int index) {
        int toasts = ShadowToast.shownToastCount();
        item(list, index).performClick();
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }

    @Test
    public void ticksShowUnderTheirCategoryAndADeleteUnticksThatVeryItem() throws Exception {
        // Category rows 0 and 1 are Painting and Plumbing; their first options are Interior Walls
        // and Leak Repair.
        CartActivity cart = cartWith(region(R.id.englishTextView), 0, 1);
        assertEquals(Arrays.asList("Painting", "Interior Walls", "Plumbing", "Leak Repair"), rows(cart));

        // Only that option is unticked in storage. Plumbing keeps its tick, and the Painting
        // group, now empty, leaves the list.
        delete(cart, 0, 0);
        assertFalse(storedCart().get(0).getSubData().get(0).isCheckValue());
        assertTrue(storedCart().get(1).getSubData().get(0).isCheckValue());
        assertEquals(Arrays.asList("Plumbing", "Leak Repair"), rows(cart));
    }

    @Test
    public void thePickersRunFromTodayToTheFirstOfTheMonthSixYearsOnAndFillTheirFields() throws Exception {
        CartActivity cart = cartWith(region(R.id.englishTextView), 4);
        View picker = cart.findViewById(R.id.dateHorizontalLayout);
        RecyclerView dates = cart.findViewById(R.id.recycler_view);
        RecyclerView slots = cart.findViewById(R.id.time_recycler_view);
        assertEquals(View.GONE, picker.getVisibility());
        click(cart, R.id.timeLayout);
        assertEquals(View.VISIBLE, picker.getVisibility());

        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
        // The expected last date is the 1st of the current month, six years after today.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 6);
        end.set(Calendar.DAY_OF_MONTH, 1);
        ViewGroup dateItems = items(dates);
        assertEquals(format.format(Calendar.getInstance().getTime()), text(dateItems.getChildAt(0)));
        assertEquals(format.format(end.getTime()), text(dateItems.getChildAt(dateItems.getChildCount() - 1)));
        // Nine one-hour slots run from 9 AM to 6 PM.
        assertEquals(9, items(slots).getChildCount());

        // A slot tapped before any date is picked only raises a toast and leaves the time field
        // empty.
        assertEquals("Please Select Date.", tapped(slots, 0));
        assertEquals("", text(cart, R.id.timeTextView));
        tapped(dates, 2);
        assertEquals(text(dateItems.getChildAt(2)), text(cart, R.id.dateTextView));

        // Both the close icon and cancel hide the picker.
        click(cart, R.id.closeImageView);
        assertEquals(View.GONE, picker.getVisibility());
        click(cart, R.id.dateLayout);
        click(cart, R.id.cancleTextView);
        assertEquals(View.GONE, picker.getVisibility());
    }

    @Test
    public void todaysSlotsCloseByTheHourAndAnotherDaysSlotsAreAllOpen() throws Exception {
        CartActivity cart = cartWith(region(R.id.englishTextView), 5);
        click(cart, R.id.dateLayout);
        RecyclerView dates = cart.findViewById(R.id.recycler_view);
        RecyclerView slots = cart.findViewById(R.id.time_recycler_view);
        String[] times = {"9:AM-10:AM", "10:AM-11:AM", "11:AM-12:PM", "12:PM-1:PM", "1:PM-2:PM", "2:PM-3:PM", "3:PM-4:PM", "4:PM-5:PM", "5:PM-6:PM"};

        // Date 0 is today, so every slot is judged against the current hour.
        tapped(dates, 0);
        for (int slot = 0; slot < 9; slot++) {
            ((TextView) cart.findViewById(R.id.timeTextView)).setText("");
            // Slot i starts at hour 9 + i and stays open while that hour is not earlier than the
            // current one. At 11:xx, slots 0 and 1 give "Time Is Over." and slot 2 opens.
            boolean open = 9 + slot >= Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            assertEquals(open ? null : "Time Is Over.", tapped(slots, slot));
            assertEquals(open ? times[slot] : "", text(cart, R.id.timeTextView));
        }
        // Date 1 is not today, so its first slot is open at any hour.
        tapped(dates, 1);
        assertEquals(null, tapped(slots, 0));
        assertEquals(times[0], text(cart, R.id.timeTextView));
    }

    @Test
    public void continueRefusesAMissingDateOrTimeOrAnEmptyCartElseOpensRegistration() throws Exception {
        CartActivity cart = cartWith(region(R.id.englishTextView), 7);
        // Continue checks the date first, then the time, with one dialog for each.
        click(cart, R.id.continueTextView);
        dialog("Please Select Date.");
        click(cart, R.id.dateLayout);
        tapped(cart.findViewById(R.id.recycler_view), 3);
        click(cart, R.id.continueTextView);
        dialog("Please Select Time.");
        // Slot 4 is 1:PM-2:PM, the time expected in the extras.
        tapped(cart.findViewById(R.id.time_recycler_view), 4);
        click(cart, R.id.saveTextView);

        click(cart, R.id.continueTextView);
        // Peeking leaves the intent in place for next to consume and check.
        Intent registration = shadowOf(cart).peekNextStartedActivity();
        next(cart, RegistrationActivity.class);
        assertEquals(text(cart, R.id.dateTextView), registration.getStringExtra("date"));
        assertEquals("1:PM-2:PM", registration.getStringExtra("time"));

        // Once the cart is emptied, continue refuses even with a date and time set, and starts
        // nothing.
        delete(cart, 0, 0);
        click(cart, R.id.continueTextView);
        dialog("Your Cart is Empty.");
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    /**
     * Each date item holds its label at child 0.
     */
    private static String text(View view) {
        return ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString();
    }
}
