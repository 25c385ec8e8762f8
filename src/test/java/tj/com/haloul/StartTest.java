/*
 * Robolectric tests of app start. The launcher shows a two-page intro pager, and skip leads to the
 * splash, which stores a cart of 22 categories with nothing ticked and opens the language screen
 * once 3000 ms have passed. A second test checks that the pager's pages are removed when its
 * adapter is cleared.
 */
package tj.com.haloul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.Test;

import tj.com.haloul.object.MainCardObject;
import tj.com.haloul.object.SubMainObject;

public class StartTest extends AppFlow {

    @Test
    public void launcherShowsTwoIntroPagesAndSkipLeadsThroughSplashToLanguage() throws Exception {
        Activity intro = launch();
        assertEquals(MainSplashScreenActivity.class, intro.getClass());
        ViewPager pager = intro.findViewById(R.id.myviewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // Both pages exist as child views, not only as adapter entries.
        assertEquals(2, pager.getChildCount());

        skip(pager).performClick();
        SplashActivity splash = next(intro, SplashActivity.class);
        assertEquals(22, storedCart().size());
        for (MainCardObject category : storedCart()) {
            for (SubMainObject option : category.getSubData()) {
                assertFalse(option.isCheckValue());
            }
        }
        // 2900 ms starts nothing and 100 ms more opens the language screen, which pins the splash
        // delay to the range between the two.
        idle(2900);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        idle(100);
        next(splash, LangugeActivity.class);
    }

    @Test
    public void theIntroPagerLetsItsPagesGo() throws Exception {
        ViewPager pager = launch().findViewById(R.id.myviewpager);
        // Replacing the adapter makes ViewPager destroy each page it holds, so zero children shows
        // that the intro adapter removes every page view it added.
        pager.setAdapter(null);
        assertEquals(0, pager.getChildCount());
    }
}
