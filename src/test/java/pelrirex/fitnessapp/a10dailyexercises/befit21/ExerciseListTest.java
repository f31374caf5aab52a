/*
 * Checks the exercise list tab and what a tap on a row opens. Each of the ten rows must carry the
 * matching entry of ViewExercisesFragment.exerciseNames and an image. Tapping row 3 must start
 * ChosenExerciseActivity, which the test then builds from the captured intent and checks for that
 * exercise's name and a running animation.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class ExerciseListTest extends HomeTestBase {
    @Test
    public void tenRowsWithIconsAndATapShowsThatExerciseAnimated() {
        ListView list = (ListView) selectTab(1).getView().findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        assertEquals(10, adapter.getCount());
        for (int i = 0; i < 10; i++) {
            View row = adapter.getView(i, null, list);
            // Row names are compared in order with the fragment's static name array; the name sits
            // in the view with id txtRestTime.
            assertEquals(ViewExercisesFragment.exerciseNames[i],
                    ((TextView) row.findViewById(R.id.txtRestTime)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.list_image)).getDrawable());
        }

        adapter.getView(3, null, list).performClick();
        Intent intent = nextStarted(home);
        assertEquals(ChosenExerciseActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is used to build the activity as the system would, so any extras it
        // carries reach the new screen.
        ChosenExerciseActivity chosen = start(ChosenExerciseActivity.class, intent);
        assertEquals("Jumping Jacks", ((TextView) chosen.findViewById(R.id.textViewExerciseName)).getText().toString());
        ImageView image = (ImageView) chosen.findViewById(R.id.imageViewExercise);
        // The animation must already be running once setup and the idle in start have completed.
        assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());
    }
}
