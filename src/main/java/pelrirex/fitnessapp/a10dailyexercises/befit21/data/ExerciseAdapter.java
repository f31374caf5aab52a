/*
 * Lists exercises from two parallel arrays, names and image resource IDs, one row per name;
 * tapping a row opens ChosenExerciseActivity with that exercise's name and image passed as extras.
 * The image array needs at least as many entries as the name array, since getCount uses the length
 * of the names.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21.data;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import pelrirex.fitnessapp.a10dailyexercises.befit21.ChosenExerciseActivity;
import pelrirex.fitnessapp.a10dailyexercises.befit21.R;

public class ExerciseAdapter extends BaseAdapter {

    Context context;
    String[] exerciseNames;
    int[] exerciseImages;
    /**
     * Static, and replaced by each new adapter's constructor.
     */
    private static LayoutInflater inflater = null;

    public ExerciseAdapter(Context context, String[] exerciseNames, int[] exerciseImages) {
        this.exerciseNames = exerciseNames;
        this.context = context;
        this.exerciseImages = exerciseImages;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return exerciseNames.length;

    }

    @Override
    public Object getItem(int i) {
        // The position itself serves as both item and ID; the name is not returned.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    public class ExerciseViewHolder {
        TextView title;
        ImageView image;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ExerciseViewHolder holder;
        holder = new ExerciseViewHolder();
        // A new row is inflated on every call and the recycled view is ignored, so nothing from an
        // earlier row carries over.
        view = inflater.inflate(R.layout.exercise_list, null);

        holder.title = (TextView) view.findViewById(R.id.txtRestTime);
        holder.image = (ImageView) view.findViewById(R.id.list_image);

        holder.title.setText(exerciseNames[position]);

        holder.image.setImageResource(exerciseImages[position]);
        // Position is final, so the listener opens the exercise of the row it was built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, ChosenExerciseActivity.class);
                i.putExtra("keyExerciseName", exerciseNames[position]);
                i.putExtra("keyExerciseImage", exerciseImages[position]);
                context.startActivity(i);
            }
        });

        return view;
    }
}
