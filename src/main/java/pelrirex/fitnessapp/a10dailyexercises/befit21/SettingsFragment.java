/*
 * Builds the settings screen: a list whose rows come from two static arrays through
 * SettingsAdapter, plus two separately loaded ad views.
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

import pelrirex.fitnessapp.a10dailyexercises.befit21.data.SettingsAdapter;

public class SettingsFragment extends Fragment {
    /**
     * settingIcons and settingTitles are parallel: index i of each forms one row, so both must
     * keep the same length and order.
     */
    public static int[] settingIcons = {R.drawable.settime, R.drawable.reminder, R.drawable.difficulty,R.drawable.star};
    public static String[] settingTitles = {"REST TIME", "SET REMINDER","WORKOUT DIFFICULTY", "RATE"};
    private ListView listView;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        // Rows follow the arrays' order: rest time, reminder, difficulty, rate.
        SettingsAdapter adapter = new SettingsAdapter(getActivity(), settingTitles, settingIcons);
        listView.setAdapter(adapter);
        AdView mAdView = (AdView) view.findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // A second ad view with its own request, loaded independently of the first.
        AdView mAdView1 = (AdView) view.findViewById(R.id.adview1);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mAdView1.loadAd(adRequest1);
        return view;
    }
}
