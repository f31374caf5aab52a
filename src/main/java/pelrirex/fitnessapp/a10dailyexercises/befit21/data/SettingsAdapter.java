/*
 * Shows the settings list from parallel arrays of titles and icon resource IDs, and routes taps by
 * row position: 0 opens the rest time screen, 1 the reminder screen, 2 the difficulty screen, and
 * 3 calls AppHelper.rateApp. The title order must therefore match these positions; rows past 3 do
 * nothing. Rows reuse the exercise_list layout.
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

import pelrirex.fitnessapp.a10dailyexercises.befit21.ChangeRestTimeActivity;
import pelrirex.fitnessapp.a10dailyexercises.befit21.DifficultyActivity;
import pelrirex.fitnessapp.a10dailyexercises.befit21.Helper.AppHelper;
import pelrirex.fitnessapp.a10dailyexercises.befit21.R;
import pelrirex.fitnessapp.a10dailyexercises.befit21.SetReminderActivity;

public class SettingsAdapter extends BaseAdapter {

    private Context context;
    private String[] titles;
    private int[] icons;
    /**
     * Static, and replaced whenever a new adapter is constructed.
     */
    private static LayoutInflater inflater = null;

    public SettingsAdapter(Context context, String[] titles, int[] icons) {
        this.titles = titles;
        this.context = context;
        this.icons = icons;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The position comes straight from the row's click listener, so reordering the titles without
     * reordering these cases sends taps to the wrong screen.
     */
    private void onItemClicked(int i) {
        Intent intent;
        switch (i) {
            case 0:
                intent = new Intent(context, ChangeRestTimeActivity.class);
                context.startActivity(intent);
                break;


            case 1:
                intent = new Intent(context,
                        SetReminderActivity.class);
                context.startActivity(intent);
                break;


            case 2:
                intent = new Intent(context,
                        DifficultyActivity.class);
                context.startActivity(intent);
                break;


            case 3:
                AppHelper.rateApp(context);
                break;


            default:
                break;
        }
    }


    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int i) {
        // The position serves as both item and ID.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    public class SettingsViewHolder {
        TextView title;
        ImageView image;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final SettingsViewHolder holder;
        holder = new SettingsViewHolder();
        // Inflated fresh on every call; the recycled view argument is not used.
        view = inflater.inflate(R.layout.exercise_list, null);

        // The title goes into the view with ID txtRestTime because this layout is shared with the
        // exercise list.
        holder.title = (TextView) view.findViewById(R.id.txtRestTime);
        holder.image = (ImageView) view.findViewById(R.id.list_image);

        holder.title.setText(titles[position]);

        holder.image.setImageResource(icons[position]);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClicked(position);
            }
        });

        return view;
    }
}
