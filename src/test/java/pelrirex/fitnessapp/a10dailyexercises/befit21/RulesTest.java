/*
 * Checks three rules that run without any screen: RangeInputFilter, and the wrap-around and
 * shuffle of ExerciseSequencer. Filter calls follow InputFilter's contract, where null keeps the
 * edit and "" refuses it, and the tests show the filter judging the text the edit would produce.
 * The sequencer tests use identity checks, as Exercise defines no equals, so every exercise must
 * be the same object before and after.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import pelrirex.fitnessapp.a10dailyexercises.befit21.data.Exercise;
import pelrirex.fitnessapp.a10dailyexercises.befit21.data.RangeInputFilter;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void rangeFilterJudgesTheWholeResultingText() {
        RangeInputFilter filter = new RangeInputFilter("0", "99");
        // "45" with its "4" replaced by "1" gives 15.
        assertNull(filter.filter("1", 0, 1, new SpannedString("45"), 0, 1));
        // Inserting "0" at offset 1 of "45" gives "405", above 99, so the edit is refused.
        assertEquals("", filter.filter("0", 0, 1, new SpannedString("45"), 1, 1));
        // "-" on empty text is not a number, so it is refused.
        assertEquals("", filter.filter("-", 0, 1, new SpannedString(""), 0, 0));
        // With the bounds given high first, "5" plus "0" gives 50, which lies between 1 and 60 and
        // is kept.
        assertNull(new RangeInputFilter("60", "1").filter("0", 0, 1, new SpannedString("5"), 1, 1));
    }

    /**
     * Only the exception from the last line passes the test; a failed assertSame earlier raises
     * AssertionError, which still fails it.
     */
    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void sequencerWrapsAfterTheLastAndThrowsWhenEmpty() {
        Exercise a = new Exercise("a", "pushup", 1);
        Exercise b = new Exercise("b", "plank", 2);
        ExerciseSequencer sequencer = new ExerciseSequencer(new Exercise[]{a, b});
        assertSame(a, sequencer.next());
        assertSame(b, sequencer.next());
        // The third call wraps round to the first exercise.
        assertSame(a, sequencer.next());
        new ExerciseSequencer(new Exercise[0]).next();
    }

    @Test
    public void shuffleReordersTheCallersArrayKeepingEveryExercise() {
        Exercise[] exercises = new Exercise[10];
        for (int i = 0; i < exercises.length; i++) {
            // Distinct names keep the ten objects apart when printed; the set comparison itself
            // works by identity.
            exercises[i] = new Exercise("e" + i, "pushup", i);
        }
        Exercise[] before = exercises.clone();
        ExerciseSequencer sequencer = new ExerciseSequencer(exercises);
        // The check after it reads the caller's array, so shuffle must reorder that array, not a
        // copy.
        sequencer.shuffle();
        assertEquals(new HashSet<>(Arrays.asList(before)), new HashSet<>(Arrays.asList(exercises)));
        // Ten exercises come back in their old order once in 10! shuffles.
        assertNotEquals(Arrays.asList(before), Arrays.asList(exercises));
        // After the shuffle, next starts again from index 0 of the reordered array.
        assertSame(exercises[0], sequencer.next());
    }
}
