/*
 * Checks what HomeActivity does on start and on each bottom tab. Starting it must clear posted
 * notifications, show five tabs with ExerciseStartFragment in front and leave a copy of the
 * ExerciseDateDB database in the app's data directory. Selecting each tab must swap in its
 * fragment and start the ad loading screen.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import pelrirex.fitnessapp.a10dailyexercises.befit21.LoadingActivity.LoadingAdsActivity;

public class HomeActivityTest extends HomeTestBase {
    @Test
    public void startShowsFiveTabsAndTheWorkoutCancelsNotificationsAndCopiesTheDatabase() {
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted first so that clearing it can be observed; any id would do.
        nm.notify(7, new Notification());
        // A second HomeActivity is started so its start-up runs while the notification is present.
        Robolectric.buildActivity(HomeActivity.class).setup();

        assertEquals(0, shadowOf(nm).size());
        assertEquals(5, ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getItemsCount());
        assertTrue(shownFragment() instanceof ExerciseStartFragment);
        // The database is expected as a file under the app's data directory, in
        // databases/ExerciseDateDB.
        assertTrue(new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir,
                "databases/ExerciseDateDB").isFile());
    }

    @Test
    public void eachTabStartsTheAdScreenAndSwapsInItsFragment() {
        Class<?>[] fragments = {ViewExercisesFragment.class, CalendarFragment.class,
                SettingsFragment.class, MoreAppsFragment.class, ExerciseStartFragment.class};
        for (int i = 0; i < fragments.length; i++) {
            // Positions run 1, 2, 3, 4 and then 0, so every selection changes the tab; tab 0,
            // shown at start, is checked last after leaving it.
            int position = (i + 1) % 5;
            assertEquals(fragments[i], selectTab(position).getClass());
            // nextStarted also removes the intent, so each round sees only the ad screen its own
            // tab started.
            assertEquals(LoadingAdsActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        }
    }
}
