/*
 * Cycles through a given array of exercises, wrapping to the start after the last, and can shuffle
 * that same array in place.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import java.util.Random;

import pelrirex.fitnessapp.a10dailyexercises.befit21.data.Exercise;

public class ExerciseSequencer {
    private Exercise[] exercises;
    /**
     * Starts at -1 so the first next() returns index 0; reaching the array length resets it to 0.
     */
    private int index = -1;
    private Random random = new Random();

    public ExerciseSequencer(Exercise[] exercises) {
        this.exercises = exercises;
    }

    public Exercise next() {
        index++;
        if (index == exercises.length) {
            index = 0;
        }
        return exercises[index];
    }

    public int getCount() {
        return exercises.length;
    }

    public void shuffle() {
        for (int i = exercises.length - 1; i > 0; i--) {
            // Drawing from 0 to i inclusive lets an element stay where it is, which gives each
            // order equal odds.
            int swapIndex = random.nextInt(i + 1);
            Exercise temp = exercises[i];
            exercises[i] = exercises[swapIndex];
            exercises[swapIndex] = temp;
        }
    }
}
