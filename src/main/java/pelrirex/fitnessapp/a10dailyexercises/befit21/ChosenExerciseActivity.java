/*
 * Shows one exercise whose name and image resource id arrive as intent extras, starts the image's
 * frame animation and loads two banner ads.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ChosenExerciseActivity extends Activity {

	private AnimationDrawable animation;

	private void showExercise() {

		// Both values come from the extras bundle. getExtras returns null when the intent carries
		// none, and a missing int key reads as 0.
		String name = getIntent().getExtras().getString("keyExerciseName");
		int resource = getIntent().getExtras().getInt("keyExerciseImage");
		TextView nameView = (TextView) findViewById(R.id.textViewExerciseName);
		nameView.setText(name);
		ImageView resourceView = (ImageView) findViewById(R.id.imageViewExercise);
		resourceView.setImageResource(resource);

		Drawable drawable = resourceView.getDrawable();

		// The resource passed in must be an animation drawable, or this cast throws
		// ClassCastException.
		animation = (AnimationDrawable) drawable;
		animation.start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chosen_exercise);

		showExercise();

        // Each AdView gets its own freshly built request and loads independently of the other.
        AdView mAdView = (AdView) findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView2 = (AdView) findViewById(R.id.adview1);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);

	}

}
