/*
 * Static accessors for settings kept in the private shared preferences file MyPrefsFile: rest
 * time, reminder time and on/off state, and difficulty. Every method reaches the file through the
 * static activity field, so that field must be assigned before the first call.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21.data;

import android.content.Context;
import android.content.SharedPreferences;

import pelrirex.fitnessapp.a10dailyexercises.befit21.HomeActivity;
import pelrirex.fitnessapp.a10dailyexercises.befit21.R;

public class Preferences {
    public static HomeActivity activity;

    public static int getRestTime() {
        SharedPreferences prefs = activity.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        // Defaults to 30 when no rest time has been saved.
        return prefs.getInt("resttime", 30);
    }

    public static void setRestTime(int restTime) {
        int prev = activity.getSharedPreferences("MyPrefsFile",
                Context.MODE_PRIVATE).getInt("resttime", 30);
        // Writes only when the value differs from the stored one, treating a missing value as 30.
        if (prev != restTime) {
            SharedPreferences.Editor editor = activity.getSharedPreferences(
                    "MyPrefsFile", Context.MODE_PRIVATE).edit();
            editor.putInt("resttime", restTime);
            editor.commit();
        }
    }

    public static void saveReminder(String time, boolean state) {
        SharedPreferences prefs = activity.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = prefs.edit();


        editor.putString("remindertime", time);
        editor.putBoolean("reminderstate", state);
        // commit writes synchronously, so both values are stored when the method returns.
        editor.commit();
    }

    /**
     * Returns null until saveReminder has run once.
     */
    public static String getReminderTime() {
        return activity.getSharedPreferences("MyPrefsFile",
                Context.MODE_PRIVATE).getString("remindertime", null);
    }

    public static void setDifficulty(int id) {
        SharedPreferences prefs = activity.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = prefs.edit();


        editor.putInt("difficultyState", id);
        editor.commit();
    }

    public static boolean isReminderOn() {
        return activity.getSharedPreferences("MyPrefsFile",
                Context.MODE_PRIVATE).getBoolean("reminderstate", false);
    }

    /**
     * The stored difficulty is a radio button view ID, with the easy button as the default.
     */
    public static int getDifficulty() {

        return activity.getSharedPreferences("MyPrefsFile",
                Context.MODE_PRIVATE).getInt("difficultyState", R.id.radio_easy);
    }
}
