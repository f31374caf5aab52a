/*
 * Checks the workout on the start tab from the first tap to the finish screen. The helpers keep
 * the current tab's view in a field, and click idles after each tap so posted work runs. Exercises
 * come in shuffled order, so counts are compared as a set of "Perform <count> <name>" strings
 * built from NAMES in a fixed order. Rest timing is checked by moving Robolectric's main looper
 * clock in steps around the saved rest time. Other tests cover leaving during rest, the paused
 * flag, and the finish screen storing today and returning home.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import pelrirex.fitnessapp.a10dailyexercises.befit21.data.Preferences;
import pelrirex.fitnessapp.a10dailyexercises.befit21.database.DBAdapter;

public class WorkoutTest extends HomeTestBase {
    /**
     * The order here fixes which count in expected belongs to which exercise.
     */
    private static final String[] NAMES = {"Push-ups", "Leg-up Crunches", "Basic Crunches",
            "Bicycle Crunches", "Jumping Jacks", "Squats", "High Knees", "Lunges", "Bench Dips",
            "Plank with Leg Lift"};

    /**
     * Set by startWorkout; text and click read from it.
     */
    private View view;

    private TextView text(int id) {
        return (TextView) view.findViewById(id);
    }

    private void click(int id) {
        view.findViewById(id).performClick();
        idle();
    }

    /**
     * Selects tab 0 again, so a second call starts a second workout.
     */
    private View startWorkout() {
        view = selectTab(0).getView();
        click(R.id.tv_start);
        return view;
    }

    /** With no rest, Done goes straight on; returns each exercise's details, in order. */
    private Set<String> doAllExercises() {
        Set<String> details = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            details.add(text(R.id.txtExerciseDetails).getText().toString());
            click(R.id.btnDone);
        }
        return details;
    }

    /**
     * counts pairs with NAMES by position: expected(10, 30, ...) gives "Perform 10 Push-ups",
     * "Perform 30 Leg-up Crunches" and so on.
     */
    private static Set<String> expected(int... counts) {
        Set<String> details = new HashSet<>();
        for (int i = 0; i < NAMES.length; i++) {
            details.add("Perform " + counts[i] + " " + NAMES[i]);
        }
        return details;
    }

    @Test
    public void tapStartsTheWorkoutAndEachExerciseShowsItsNameCountAndAnimation() {
        startWorkout();
        assertEquals(View.GONE, view.findViewById(R.id.tv_start).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_main).getVisibility());
        String name = text(R.id.txtExerciseName).getText().toString();
        assertTrue(Arrays.asList(NAMES).contains(name));
        assertTrue(text(R.id.txtExerciseDetails).getText().toString().endsWith(" " + name));
        ImageView image = (ImageView) view.findViewById(R.id.imageView);
        assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());
    }

    @Test
    public void countsFollowTheSavedDifficultyAndDoneOnTheTenthOpensTheFinishScreen() {
        // A rest time of 0 makes Done go straight to the next exercise, as doAllExercises needs.
        Preferences.setRestTime(0);
        startWorkout();
        assertEquals(expected(10, 30, 20, 10, 40, 10, 40, 10, 10, 20), doAllExercises());
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.progressBar);
        // Each Done adds 10, so ten exercises make 100.
        assertEquals(100, progress.getProgress());
        assertEquals(FinishExerciseActivity.class.getName(),
                nextStarted(home).getComponent().getClassName());

        // Saved before the second workout starts, so its counts follow the hard difficulty.
        Preferences.setDifficulty(R.id.radio_hard);
        startWorkout();
        assertEquals(expected(40, 90, 80, 40, 120, 30, 120, 30, 40, 40), doAllExercises());
    }

    @Test
    public void doneFillsTheProgressAndRestsForTheSavedTimeThenTheNextExerciseShows() {
        Preferences.setRestTime(15);
        startWorkout();
        String first = text(R.id.txtExerciseName).getText().toString();
        click(R.id.btnDone);
        assertEquals(10, ((ProgressBar) view.findViewById(R.id.progressBar)).getProgress());
        assertEquals("Rest Time", text(R.id.txtExerciseName).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btnSkip).getVisibility());

        // 500 ms into the rest, the counter still shows the full 15 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("15", text(R.id.textViewCounter).getText().toString());
        // At 500 + 14400 = 14900 ms the rest is still showing; 100 ms more reaches 15000 ms and
        // the next exercise.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14400));
        assertEquals("Rest Time", text(R.id.txtExerciseName).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String second = text(R.id.txtExerciseName).getText().toString();
        // The next exercise must differ from the one just done, as all ten names differ.
        assertFalse(second.equals("Rest Time") || second.equals(first));
        assertEquals(View.VISIBLE, view.findViewById(R.id.btnDone).getVisibility());

        click(R.id.btnDone);
        // Skip ends the rest at once.
        click(R.id.btnSkip);
        String third = text(R.id.txtExerciseName).getText().toString();
        assertFalse(third.equals("Rest Time") || third.equals(second));
        // The cancelled countdown must not move on once more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(third, text(R.id.txtExerciseName).getText().toString());
    }

    @Test
    public void leavingTheWorkoutDuringRestStopsTheCountdown() {
        Preferences.setRestTime(15);
        startWorkout();
        click(R.id.btnDone);
        // Leaves for the list tab while the 15 s rest is running.
        selectTab(1);
        // 20 s passes the end of the rest; the list tab must still be the one shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(shownFragment() instanceof ViewExercisesFragment);
    }

    @Test
    public void pauseAndResumeSetAndClearThePausedFlag() {
        // The start tab is shown at the start of each test; paused is a private field, read by
        // reflection.
        ExerciseStartFragment fragment = (ExerciseStartFragment) shownFragment();
        fragment.onPause();
        assertTrue((Boolean) ReflectionHelpers.getField(fragment, "paused"));
        fragment.onResume();
        assertFalse((Boolean) ReflectionHelpers.getField(fragment, "paused"));
    }

    @Test
    public void finishStoresTodayIgnoresBackAndItsMenuReturnsHome() {
        // Starting the finish screen is enough to store today's date, which the test reads from
        // column 1 of the first row.
        FinishExerciseActivity finish = start(FinishExerciseActivity.class,
                new Intent(home, FinishExerciseActivity.class));
        DBAdapter db = new DBAdapter(home).open();
        Cursor cursor = db.getAllDates();
        assertTrue(cursor.moveToFirst());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), cursor.getString(1));
        cursor.close();
        db.close();

        // Back leaves the screen open and starts nothing.
        finish.onBackPressed();
        assertFalse(finish.isFinishing());
        assertNull(nextStarted(finish));
        finish.goToMenu(null);
        Intent intent = nextStarted(finish);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // Exact equality means FLAG_ACTIVITY_CLEAR_TOP is the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
    }
}
