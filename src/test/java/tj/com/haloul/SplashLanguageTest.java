/*
 * Tests on the cart that persists between runs and on the language choice. A tick saved earlier
 * survives the splash screen, while choosing English, skipping or choosing Arabic stores a new
 * cart of 22 unticked categories in that language and sets Constant.LANG. earlierRunTicked builds
 * the earlier run, and the tests then walk the screens forward from it.
 */
package tj.com.haloul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import tj.com.haloul.custome.Constant;
import tj.com.haloul.custome.Utils;

public class SplashLanguageTest extends AppFlow {

    /** A cart ticked on an earlier run, as the splash of that run stored it. */
    private static void earlierRunTicked(String category, String option) {
        // The splash is started first so that a stored cart exists to tick. The category is set in
        // the static Constant.MAIN_CATEGORY_OBJECT before saveCartDetails is called.
        start(SplashActivity.class, new Intent(app(), SplashActivity.class));
        Constant.MAIN_CATEGORY_OBJECT = category;
        Utils.saveCartDetails(option, true, app());
        // The static list is cleared, so the screens that follow begin with no cart held in
        // memory, as a new process would.
        Utils.mainCardObjects = null;
    }

    @Test
    public void splashKeepsTheStoredTicksAndEnglishStoresAFreshEmptyCart() throws Exception {
        earlierRunTicked("Plumbing", "Drain Cleaning");
        Activity intro = launch();
        skip((ViewGroup) intro.findViewById(R.id.myviewpager)).performClick();
        SplashActivity splash = next(intro, SplashActivity.class);
        // The splash leaves the earlier tick alone: the count is 1, and Drain Cleaning is sub
        // entry 2 of Plumbing at index 1.
        assertEquals(1, Utils.getCount(app()));
        assertEquals(true, storedCart().get(1).getSubData().get(2).isCheckValue());

        // After 3000 ms of idle time the splash has moved on, since StartTest shows nothing
        // started at 2900 ms.
        idle(3000);
        LangugeActivity language = next(splash, LangugeActivity.class);
        click(language, R.id.englishTextView);
        next(language, SelectLocationActivity.class);
        assertEquals("en", Constant.LANG);
        // Choosing English replaces the cart. The count drops to 0, there are 22 categories again,
        // and Plumbing is still at index 1.
        assertEquals(0, Utils.getCount(app()));
        assertEquals(22, storedCart().size());
        assertEquals("Plumbing", storedCart().get(1).getMainCategoryText());
    }

    @Test
    public void skipStoresAFreshCartInEnglish() throws Exception {
        earlierRunTicked("Painting", "Exterior Walls");
        region(R.id.skipTextView);
        assertEquals("en", Constant.LANG);
        assertEquals(0, Utils.getCount(app()));
        // Index 21 is the last of the 22 categories.
        assertEquals("Pest Control", storedCart().get(21).getMainCategoryText());
    }

    @Test
    public void afterArabicTheScreensShowArabicAndTicksAreSaved() throws Exception {
        SelectLocationActivity region = region(R.id.arabicTextView);
        assertEquals("ar", Constant.LANG);
        assertEquals("دهان", storedCart().get(0).getMainCategoryText());
        assertEquals("مكافحة الحشرات", storedCart().get(21).getMainCategoryText());
        assertEquals("مسقط", ((TextView) ((ViewGroup) region.findViewById(R.id.muscatRelativeLayout)).getChildAt(0)).getText().toString());

        MainCategoryActivity categories = categories(region);
        assertEquals("مسقط", text(categories, R.id.titleTextView));
        SubCategoryActivity checklist = checklist(categories, 5);
        assertEquals("إلكترونيات", text(checklist, R.id.titleTextView));
        assertEquals("التلفاز", ((TextView) row(checklist, 0).findViewById(R.id.ctaegoryNameTextView)).getText().toString());
        // A tick in category 5 is stored only under storedCart index 5, not on row 0 of category
        // 4, and the checklist's own badge reads "1".
        toggle(checklist, 0);
        assertEquals(true, storedCart().get(5).getSubData().get(0).isCheckValue());
        assertEquals("1", text(checklist, R.id.countTextView));
        assertFalse(storedCart().get(4).getSubData().get(0).isCheckValue());
    }
}
