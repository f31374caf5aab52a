/*
 * Base for the tab tests: every test starts with a fresh HomeActivity and a drained main looper.
 * The helpers work as a chain: selectTab changes the bottom tab, idle lets the fragment
 * transaction run, shownFragment reads the fragment now in the full-frame container, and
 * nextStarted pops started intents, which tests also use to discard ad screen launches they do not
 * check.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every job starts as a user starts it: from HomeActivity, which Preferences needs first. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {
    protected HomeActivity home;

    @Before
    public void startHome() {
        // setup() takes the activity through create, start and resume, so the bottom navigation
        // and first fragment exist.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    /**
     * Runs the tasks already due on Robolectric's main looper, such as committed fragment
     * transactions and posted clicks; it does not move the clock forward.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns and removes the oldest intent the activity started, or null when none is left.
     */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected Fragment shownFragment() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_full_frame);
    }

    /** Selects a bottom tab as a tap does and returns the fragment it swapped in. */
    protected Fragment selectTab(int position) {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(position);
        // Without this idle the tab's fragment transaction would not have run and the old fragment
        // would be returned.
        idle();
        return shownFragment();
    }
}
