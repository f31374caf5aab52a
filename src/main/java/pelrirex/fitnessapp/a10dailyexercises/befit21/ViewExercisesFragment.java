/*
 * Lists the exercises with their images: ExerciseAdapter turns two static parallel arrays into the
 * rows of a ListView, and one ad view is loaded.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import pelrirex.fitnessapp.a10dailyexercises.befit21.data.ExerciseAdapter;

public class ViewExercisesFragment extends Fragment {
    /**
     * exerciseIcons and exerciseNames pair by index, so index 0 pairs the crunch drawable with
     * "Basic Crunch"; both must stay the same length and order.
     */
    public static int[] exerciseIcons = {R.drawable.crunch, R.drawable.pushup, R.drawable.crunch_leg_up, R.drawable.jumpingjack, R.drawable.squats, R.drawable.highknees,R.drawable.lunge,R.drawable.bench_dips,R.drawable.crunch_cycle,R.drawable.plank};
    /**
     * These names and this order are separate from the workout lists in ExerciseStartFragment, so
     * editing one does not update the other.
     */
    public static String[] exerciseNames = {"Basic Crunch", "Push-up", "Leg-up Crunch", "Jumping Jacks", "Squat", "High Knees","Lunge","Bench Dip","Bicyle Crunch","Plank with Leg Lift"};
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_exercises, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        ExerciseAdapter adapter = new ExerciseAdapter(getActivity(), exerciseNames, exerciseIcons);
        listView.setAdapter(adapter);
        AdView mAdView = (AdView) view.findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        return view;
    }
}
