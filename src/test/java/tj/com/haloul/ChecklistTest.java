/*
 * Checks the checklist screen. A tick is stored at once to its category's entry, the count badge
 * follows it, and stored ticks show again when the screen is reopened. House-cleaning entries are
 * reached through two more list screens and must keep their ticks apart, whether the app runs in
 * English or Arabic.
 */
package tj.com.haloul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import tj.com.haloul.custome.Utils;

public class ChecklistTest extends AppFlow {

    /**
     * House Cleaning is category row 6. The option row and then the room row choose the entry at 6
     * + 5 * option + room.
     */
    private static SubCategoryActivity houseCleaning(MainCategoryActivity categories, int option, int room) {
        tapRow(categories, 6);
        HouseCleaningMainActivity options = next(categories, HouseCleaningMainActivity.class);
        tapRow(options, option);
        HouseCleaningSubActivity rooms = next(options, HouseCleaningSubActivity.class);
        tapRow(rooms, room);
        return next(rooms, SubCategoryActivity.class);
    }

    @Test
    public void aTickIsSavedAtOnceToItsCategoryAndTheBadgeFollows() throws Exception {
        SubCategoryActivity checklist = checklist(categories(region(R.id.englishTextView)), 1);
        assertEquals("Plumbing", text(checklist, R.id.titleTextView));
        // Category row 1 is Plumbing. Ticking its option 2 sets the badge to "1", and a second
        // toggle clears the tick and hides the badge.
        toggle(checklist, 2);
        assertTrue(storedCart().get(1).getSubData().get(2).isCheckValue());
        assertEquals(1, Utils.getCount(app()));
        assertEquals("1", text(checklist, R.id.countTextView));

        toggle(checklist, 2);
        assertFalse(storedCart().get(1).getSubData().get(2).isCheckValue());
        assertEquals(View.GONE, checklist.findViewById(R.id.countTextView).getVisibility());
    }

    @Test
    public void storedTicksShowTickedAndBothButtonsOpenTheCart() throws Exception {
        MainCategoryActivity categories = categories(region(R.id.englishTextView));
        SubCategoryActivity first = checklist(categories, 2);
        toggle(first, 1);
        // The first checklist is closed, so the reopened one must take its ticks from the stored
        // cart.
        first.finish();

        SubCategoryActivity again = checklist(categories, 2);
        assertFalse(box(again, 0).isChecked());
        assertTrue(box(again, 1).isChecked());
        // Both buttons start the cart, so each start is checked in turn.
        click(again, R.id.addCardTextView);
        next(again, CartActivity.class);
        click(again, R.id.continueTextView);
        next(again, CartActivity.class);
    }

    /** Ticks an option of one (option, room) entry; the same option of another entry stays unticked. */
    private static void ownTicks(int language, int option, int room, int tick, String title) throws Exception {
        MainCategoryActivity categories = categories(region(language));
        SubCategoryActivity checklist = houseCleaning(categories, option, room);
        assertEquals(title, text(checklist, R.id.titleTextView));
        toggle(checklist, tick);
        assertTrue(storedCart().get(6 + 5 * option + room).getSubData().get(tick).isCheckValue());
        assertEquals(1, Utils.getCount(app()));

        // (option + 1) % 3 is a different option of the same room, wrapping 2 back to 0. Its box
        // stays unticked, while reopening the ticked entry shows the tick.
        assertFalse(box(houseCleaning(categories, (option + 1) % 3, room), tick).isChecked());
        assertTrue(box(houseCleaning(categories, option, room), tick).isChecked());
    }

    @Test
    public void eachHouseCleaningEntryKeepsItsOwnTicksFoundByTitleInEnglish() throws Exception {
        ownTicks(R.id.englishTextView, 1, 2, 0, "Kitchen");
    }

    @Test
    public void eachHouseCleaningEntryKeepsItsOwnTicksFoundByCodeInArabic() throws Exception {
        // Option 2, room 1 is entry 17. The title is checked against the Arabic text the screen
        // shows.
        ownTicks(R.id.arabicTextView, 2, 1, 2, "الحمام");
    }
}
