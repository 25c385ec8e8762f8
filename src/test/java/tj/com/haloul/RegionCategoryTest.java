/*
 * Robolectric tests that carry the app from the region screen into the category list, a checklist,
 * the cart and the house cleaning menu. They assert on the resource behind a view's drawable, on
 * shown text, on the static Constant.CITY and on which activity gets started. Moving between
 * screens goes through the AppFlow helpers, and drawable and timers are the only local helpers.
 */
package tj.com.haloul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import tj.com.haloul.custome.Constant;

public class RegionCategoryTest extends AppFlow {

    /**
     * An ImageView is judged by its image and any other view by its background, since the region
     * tile shows its selection as a background. getCreatedFromResId returns the resource id the
     * Robolectric shadow recorded when the drawable was made.
     */
    private static int drawable(View view) {
        return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aRegionTapHighlightsItSetsTheCityAndOpensItsCategories() throws Exception {
        SelectLocationActivity region = region(R.id.englishTextView);
        View dhofar = region.findViewById(R.id.dhofarRelativeLayout);
        assertEquals(R.drawable.rectagle_border, drawable(dhofar));
        // A tap swaps the tile's background from rectagle_border to rectagle_border_click and puts
        // "Dhofar" into the static Constant.CITY. The category screen opened next shows that same
        // value as its title.
        dhofar.performClick();
        assertEquals(R.drawable.rectagle_border_click, drawable(dhofar));
        assertEquals("Dhofar", Constant.CITY);
        MainCategoryActivity categories = next(region, MainCategoryActivity.class);
        assertEquals("Dhofar", text(categories, R.id.titleTextView));
    }

    @Test
    public void theCartIconOpensTheCartOnlyWhenSomethingIsTickedAndTheBadgeCountsTicks() throws Exception {
        SelectLocationActivity region = region(R.id.englishTextView);
        // With nothing ticked the badge stays GONE, and a tap on the cart icon starts no activity,
        // so the next started activity is null.
        assertEquals(View.GONE, region.findViewById(R.id.countTextView).getVisibility());
        click(region, R.id.cartImageView);
        assertNull(shadowOf(region).getNextStartedActivity());

        SubCategoryActivity checklist = checklist(categories(region), 0);
        // Rows 0 and 2 of the first category are ticked. Back on the region screen the badge turns
        // VISIBLE and reads "2", one for each tick, and only then does the cart icon open
        // CartActivity.
        toggle(checklist, 0);
        toggle(checklist, 2);
        checklist.finish();
        backTo(region);
        assertEquals(View.VISIBLE, region.findViewById(R.id.countTextView).getVisibility());
        assertEquals("2", text(region, R.id.countTextView));
        click(region, R.id.cartImageView);
        next(region, CartActivity.class);
    }

    @Test
    public void categoriesShowTheirIconsAndTheBannerRotatesWithItsTextOnTheSecondImage() throws Exception {
        MainCategoryActivity categories = categories(region(R.id.englishTextView));
        String[] names = categories.getResources().getStringArray(R.array.main_category);
        // Icons are listed in the same order as R.array.main_category, so index i pairs a name
        // with its icon. House cleaning uses the icon_ prefix, not ic_.
        int[] icons = {R.drawable.ic_painting, R.drawable.ic_plumbing, R.drawable.ic_carpenter, R.drawable.ic_electrical,
                R.drawable.ic_appliance, R.drawable.ic_electronic, R.drawable.icon_house_cleaning, R.drawable.ic_pest_control};
        assertEquals(8, ((ListView) categories.findViewById(R.id.mainCategoryListView)).getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(names[i], ((TextView) row(categories, i).findViewById(R.id.ctaegoryNameTextView)).getText().toString());
            assertEquals(icons[i], drawable(row(categories, i).findViewById(R.id.categoryImageView)));
        }

        View text = categories.findViewById(R.id.textlayout);
        View banner = categories.findViewById(R.id.bannerImageView);
        assertEquals(View.GONE, text.getVisibility());
        // The banner's text layout starts GONE and turns VISIBLE only later as the banner rotates.
        // waitFor polls until that happens, and the banner then shows ic_banner.
        waitFor(() -> text.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_banner, drawable(banner));
    }

    /**
     * java.util.Timer names its thread "Timer-" plus a number by default, so each live banner
     * timer adds one to this count.
     */
    private static int timers() {
        return (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-") && t.isAlive()).count();
    }

    @Test
    public void leavingTheCategoriesOrAChecklistStopsItsBannerTimer() throws Exception {
        MainCategoryActivity categories = categories(region(R.id.englishTextView));
        SubCategoryActivity checklist = checklist(categories, 0);
        // The baseline is taken while both screens are open. Closing the checklist and the
        // category list must each end one timer, so the count falls by 2. waitFor is needed
        // because a cancelled Timer's thread exits on its own schedule.
        int running = timers();
        close(checklist);
        close(categories);
        waitFor(() -> timers() == running - 2);
        assertEquals(running - 2, timers());
    }

    @Test
    public void aCategoryOpensItsChecklistAndHouseCleaningItsOwnMenu() throws Exception {
        MainCategoryActivity categories = categories(region(R.id.englishTextView));
        // Index 3 is Electrical Repair, and its first checklist row is Wiring.
        SubCategoryActivity checklist = checklist(categories, 3);
        assertEquals("Electrical Repair", text(checklist, R.id.titleTextView));
        assertEquals("Wiring", ((TextView) row(checklist, 0).findViewById(R.id.ctaegoryNameTextView)).getText().toString());

        // Row 6, house cleaning, opens HouseCleaningMainActivity instead of a checklist, and that
        // screen lists 3 entries of its own.
        tapRow(categories, 6);
        HouseCleaningMainActivity houseCleaning = next(categories, HouseCleaningMainActivity.class);
        assertEquals("House Cleaning", text(houseCleaning, R.id.titleTextView));
        assertEquals(3, ((ListView) houseCleaning.findViewById(R.id.mainCategoryListView)).getAdapter().getCount());
    }
}
