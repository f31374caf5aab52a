/*
 * Shown at the end of a workout. onCreate loads two banner ads, shows a congratulation message and
 * records today's date in the database. The back button is swallowed, so goToMenu, which returns
 * to HomeActivity, is the way off this screen.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import pelrirex.fitnessapp.a10dailyexercises.befit21.database.DBAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FinishExerciseActivity extends Activity {

	private TextView messageView;
	private RelativeLayout bannerAd;
	private DBAdapter database;

	private String bannerName = "FinishActivityBanner";

	/**
	 * Opens the database, inserts the one date string and closes it again on each call.
	 */
	public void saveDate(String date) {

		database.open();
		database.insertDate(date);
		database.close();
	}

	@SuppressLint("WrongConstant")
	public void goToMenu(View view) {

		Intent intent = new Intent(this, HomeActivity.class);
		// With CLEAR_TOP, if HomeActivity is already in the task, the activities above it, this
		// one included, are finished instead of a second HomeActivity being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {

		// Disable back button
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finish_exercise);

        AdView mAdView = (AdView) findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView2 = (AdView) findViewById(R.id.adview1);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);

		bannerAd = (RelativeLayout) findViewById(R.id.bannerAdFinish);
		messageView = (TextView) findViewById(R.id.textViewFinishMessage);
		messageView
				.setText("Congratulations you are done with today's workout.");

		database = new DBAdapter(this);

		// Store exercise date in database
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar cal = Calendar.getInstance();
		System.out.println(dateFormat.format(cal.getTime()));

		// This runs on every creation of the activity, so a recreation, for example after a
		// rotation, calls insertDate again for the same day.
		saveDate(dateFormat.format(cal.getTime()));
	}

}
