package tj.com.haloul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import tj.com.haloul.custome.Utils;

public class ChecklistTest extends AppFlow {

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
        first.finish();

        SubCategoryActivity again = checklist(categories, 2);
        assertFalse(box(again, 0).isChecked());
        assertTrue(box(again, 1).isChecked());
        click(again, R.id.addCardTextView);
        next(again, CartActivity.class);
        click(again, R.id.continueTextView);
        next(again, CartActivity.class);
    }

    @Test
    public void eachHouseCleaningEntryKeepsItsOwnTicksFoundByTitleInEnglish() throws Exception {
        MainCategoryActivity categories = categories(region(R.id.englishTextView));
        SubCategoryActivity kitchen = houseCleaning(categories, 1, 2);
        assertEquals("Kitchen", text(kitchen, R.id.titleTextView));
        toggle(kitchen, 0);
        assertTrue(storedCart().get(13).getSubData().get(0).isCheckValue());
        assertEquals(1, Utils.getCount(app()));

        assertFalse(box(houseCleaning(categories, 2, 2), 0).isChecked());
        assertTrue(box(houseCleaning(categories, 1, 2), 0).isChecked());
    }

    @Test
    public void eachHouseCleaningEntryKeepsItsOwnTicksFoundByCodeInArabic() throws Exception {
        MainCategoryActivity categories = categories(region(R.id.arabicTextView));
        SubCategoryActivity bathroom = houseCleaning(categories, 2, 1);
        assertEquals("الحمام", text(bathroom, R.id.titleTextView));
        toggle(bathroom, 2);
        assertTrue(storedCart().get(17).getSubData().get(2).isCheckValue());
        assertEquals(1, Utils.getCount(app()));

        assertFalse(box(houseCleaning(categories, 0, 1), 2).isChecked());
        assertTrue(box(houseCleaning(categories, 2, 1), 2).isChecked());
    }
}
