package tj.com.haloul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.jvnet.mock_javamail.Mailbox;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tj.com.haloul.custome.Constant;
import tj.com.haloul.custome.Utils;
import tj.com.haloul.object.MainCardObject;

/** Runs the app the way a user does: from the launcher, one started screen after the other. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlow {
    /**
     * Holds the controller of every screen built through start, so backTo and close drive that
     * same instance. It is static, so it is cleared before each test.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

    /** Each test is a new app process, so the app's statics start as they do on a real start. */
    @Before
    public void newProcess() {
        Constant.MAIN_CATEGORY_OBJECT = "main_category_object";
        Constant.CITY = "";
        Constant.LANG = "";
        // Null means no cart in memory, so the first use reads it back from storage.
        Utils.mainCardObjects = null;
        CartActivity.currentdate = "";
        CartActivity.currentCheckedDate = "";
        // The mail library keeps its inboxes in static memory, shared by every test until cleared.
        Mailbox.clearAll();
        screens.clear();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // Takes the first launcher entry of the manifest and throws if there is none.
        ResolveInfo launcher = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app(), launcher.activityInfo.name);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return start(type, main);
    }

    /** Builds the screen that {@code from} started last, which must be of the given type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // This consumes the started intent, so each started screen can be built only once. Use
        // peekNextStartedActivity to read an intent without taking it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create through resume, and visible() attaches the window so views lay out
        // and take clicks.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup().visible();
        screens.put(screen.get(), screen);
        // With a zero duration, only tasks already due run, and the clock does not move.
        idle(0);
        return screen.get();
    }

    /** The user comes back to this screen from one it started. */
    static void backTo(Activity activity) {
        // Throws NullPointerException for an activity that was not built through start. Only pause
        // and resume run; stop is skipped.
        screens.get(activity).pause().resume();
        idle(0);
    }

    /** The user leaves this screen for good. */
    static void close(Activity activity) {
        screens.get(activity).pause().stop().destroy();
        idle(0);
    }

    static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for work of the app's own threads (timers, mail tasks) to reach the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 250 rounds of 20 ms, about 5 s, without failing. The caller's asserts
        // then report the miss.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(0);
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The alert dialog on screen, after checking its message. */
    static AlertDialog dialog(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    static View row(Activity activity, int index) {
        ListView list = activity.findViewById(R.id.mainCategoryListView);
        // populateItems turns the adapter's rows into children, so the child index matches the
        // adapter position.
        shadowOf(list).populateItems();
        return list.getChildAt(index);
    }

    static void tapRow(Activity activity, int index) {
        ListView list = activity.findViewById(R.id.mainCategoryListView);
        list.performItemClick(row(activity, index), index, 0);
        idle(0);
    }

    static CheckBox box(Activity checklist, int option) {
        return row(checklist, option).findViewById(R.id.subCheckBox);
    }

    static void toggle(Activity checklist, int option) {
        box(checklist, option).performClick();
        idle(0);
    }

    /** The item views of the RecyclerView stand-in: its scroll view holds one row of them. */
    static ViewGroup items(RecyclerView list) {
        return (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
    }

    static View item(RecyclerView list, int index) {
        return items(list).getChildAt(index);
    }

    static ArrayList<MainCardObject> storedCart() {
        return Utils.getCartDetails(app());
    }

    /** Launcher, SKIP, splash, then the given button of the language screen. */
    static SelectLocationActivity region(int languageButton) throws Exception {
        Activity intro = launch();
        ViewGroup pager = intro.findViewById(R.id.myviewpager);
        skip(pager).performClick();
        SplashActivity splash = next(intro, SplashActivity.class);
        // Advancing the clock 3 s lets the splash's delayed start fire.
        idle(3000);
        LangugeActivity language = next(splash, LangugeActivity.class);
        click(language, languageButton);
        return next(language, SelectLocationActivity.class);
    }

    static MainCategoryActivity categories(SelectLocationActivity region) {
        click(region, R.id.muscatRelativeLayout);
        return next(region, MainCategoryActivity.class);
    }

    static SubCategoryActivity checklist(MainCategoryActivity categories, int row) {
        tapRow(categories, row);
        return next(categories, SubCategoryActivity.class);
    }

    /** From the region screen: ticks the first option of each given category, then continues to the cart. */
    static CartActivity cartWith(SelectLocationActivity region, int... categoryRows) {
        MainCategoryActivity categories = categories(region);
        SubCategoryActivity checklist = null;
        // Each row opens a fresh checklist from the same categories screen. With no rows,
        // checklist stays null and the click below throws.
        for (int row : categoryRows) {
            checklist = checklist(categories, row);
            toggle(checklist, 0);
        }
        click(checklist, R.id.continueTextView);
        return next(checklist, CartActivity.class);
    }

    /** Opens the picker and taps the date at dateIndex (0 is today), then the time slot. */
    static void pick(CartActivity cart, int dateIndex, int slot) {
        click(cart, R.id.dateLayout);
        item(cart.findViewById(R.id.recycler_view), dateIndex).performClick();
        item(cart.findViewById(R.id.time_recycler_view), slot).performClick();
        click(cart, R.id.saveTextView);
    }

    /** The SKIP label of the intro page shown first. */
    static View skip(ViewGroup pager) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text that contains "SKIP", ignoring case. Only the first
        // page is searched.
        pager.getChildAt(0).findViewsWithText(found, "SKIP", View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
