/*
 * Checks, below the screens, how Utils.saveCartDetails finds the cart entry named by
 * Constant.MAIN_CATEGORY_OBJECT and ticks one of its options, and how Utils.getCount and the
 * stored cart report the result. The shared static must be set before each save, because the save
 * reads it and can overwrite it. Entries are checked by their index in the stored list:
 * house-cleaning entries sit at 6 + 5 * option + room, so option 1, room 2 is entry 13. One test
 * drops the stored cart to show what happens with no cart at all.
 */
package tj.com.haloul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import tj.com.haloul.adapter.SubCategoryAdapter;
import tj.com.haloul.custome.Constant;
import tj.com.haloul.custome.Utils;
import tj.com.haloul.object.MainCardObject;

/** The rules the checklist and the cart rest on: finding a cart entry by title or code, ticks and counts. */
public class CartRulesTest extends AppFlow {

    @Before
    public void firstLaunch() {
        // The tests below expect a stored cart of entries to exist once this first screen has
        // started.
        start(SplashActivity.class, new Intent(app(), SplashActivity.class));
        // every screen with a badge loads the cart this way before a tick can be saved
        Utils.getCount(app());
    }

    /**
     * Counts ticks across every option of every stored entry without using Utils.getCount, so the
     * two counts can be checked against each other.
     */
    private static int ticked() {
        int ticked = 0;
        for (MainCardObject category : storedCart()) {
            for (int j = 0; j < category.getSubData().size(); j++) {
                ticked += category.getSubData().get(j).isCheckValue() ? 1 : 0;
            }
        }
        return ticked;
    }

    @Test
    public void aTitleFindsItsEntryIgnoringCaseAndOnlyThatOptionChanges() {
        // The casing differs from the entry's title, yet entry 4, option 1 gets the tick, so the
        // title match ignores case.
        Constant.MAIN_CATEGORY_OBJECT = "HOME appliance";
        Utils.saveCartDetails("washing machine", true, app());
        assertTrue(storedCart().get(4).getSubData().get(1).isCheckValue());
        assertEquals(1, ticked());
        assertEquals(1, Utils.getCount(app()));

        // A third casing finds the same entry again and clears its tick, so the count falls back
        // to 0.
        Utils.saveCartDetails("Washing Machine", false, app());
        assertEquals(0, ticked());
    }

    @Test
    public void anOptionOrTitleThatIsNotInTheCartChangesNothing() {
        // "Leak Repair" is a Plumbing option, not a Painting one, and "House Cleaning" is expected
        // to match no entry, so neither save changes anything.
        Constant.MAIN_CATEGORY_OBJECT = "Painting";
        Utils.saveCartDetails("Leak Repair", true, app());
        Constant.MAIN_CATEGORY_OBJECT = "House Cleaning";
        Utils.saveCartDetails("Floor Cleaning", true, app());
        assertEquals(0, ticked());
        assertEquals(0, Utils.getCount(app()));
    }

    @Test
    public void twoDigitCodesNameTheSameEntryWhenSavingAndInTheChecklist() {
        // Titles run parallel to the stored cart, so an entry's title and its stored entry share
        // an index.
        String[] titles = app().getResources().getStringArray(R.array.main_category_cart_list);
        String[][] rooms = {app().getResources().getStringArray(R.array.bedroom), app().getResources().getStringArray(R.array.bathroom),
                app().getResources().getStringArray(R.array.kithchen), app().getResources().getStringArray(R.array.general_area),
                app().getResources().getStringArray(R.array.DEEP_CLEANING)};
        for (int option = 0; option < 3; option++) {
            for (int room = 0; room < 5; room++) {
                // The code is the option digit followed by the room digit: option 2, room 1 gives
                // "21", which is entry 6 + 10 + 1 = 17.
                Constant.MAIN_CATEGORY_OBJECT = "" + option + room;
                Utils.saveCartDetails(rooms[room][option], true, app());
                // After the save, the static holds the entry's title in place of the code.
                assertEquals(titles[6 + 5 * option + room], Constant.MAIN_CATEGORY_OBJECT);
                assertTrue(storedCart().get(6 + 5 * option + room).getSubData().get(option).isCheckValue());
            }
        }
        // One tick for each of the 3 × 5 codes gives 15.
        assertEquals(15, Utils.getCount(app()));

        TextView badge = new TextView(app());
        for (int option = 0; option < 3; option++) {
            for (int room = 0; room < 5; room++) {
                Constant.MAIN_CATEGORY_OBJECT = "" + option + room;
                // The adapter resolves the same code and shows only the row of the saved option as
                // checked.
                SubCategoryAdapter checklist = new SubCategoryAdapter(app(), room, 1, badge);
                assertEquals(titles[6 + 5 * option + room], Constant.MAIN_CATEGORY_OBJECT);
                for (int row = 0; row < checklist.getCount(); row++) {
                    CheckBox box = checklist.getView(row, null, null).findViewById(R.id.subCheckBox);
                    assertEquals(row == option, box.isChecked());
                }
            }
        }
    }

    @Test
    public void aCartNotInMemoryIsLoadedForACodeAndWithNoCartSavedNothingIsCountedOrTicked() {
        // With no cart in memory, the save by code must first load the cart from storage. Code
        // "12" is entry 13.
        Utils.mainCardObjects = null;
        Constant.MAIN_CATEGORY_OBJECT = "12";
        Utils.saveCartDetails(app().getResources().getStringArray(R.array.kithchen)[1], true, app());
        assertTrue(storedCart().get(13).getSubData().get(1).isCheckValue());

        // Clearing the preferences removes the stored cart. The count is then 0, and a later save
        // writes no cart.
        app().getSharedPreferences(Constant.SHARED_PREFERENCES_USER_DETAILS, Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(0, Utils.getCount(app()));
        Constant.MAIN_CATEGORY_OBJECT = "Painting";
        Utils.saveCartDetails("Interior Walls", true, app());
        assertNull(storedCart());
    }
}
