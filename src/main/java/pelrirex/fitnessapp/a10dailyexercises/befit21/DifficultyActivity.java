/*
 * Lets the user pick easy, medium or hard and stores the choice through Preferences. The value
 * stored is the checked radio button's view id, which onCreate passes straight back to check() to
 * restore the selection.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import pelrirex.fitnessapp.a10dailyexercises.befit21.data.Preferences;

public class DifficultyActivity extends Activity {
	private RadioGroup difficultyGroup;

	public void cancelDifficulty(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.difficulty);

		difficultyGroup = (RadioGroup) findViewById(R.id.radioGroupDifficulty);

		difficultyGroup.check(Preferences.getDifficulty());

	}

	public void saveDifficulty(View view) {
		// Each case stores exactly the id it matched, so the switch only filters out ids other
		// than the three buttons.
		switch (difficultyGroup.getCheckedRadioButtonId()) {
		case R.id.radio_easy:
			Preferences.setDifficulty(R.id.radio_easy);
			break;
		case R.id.radio_medium:
			Preferences.setDifficulty(R.id.radio_medium);
			break;
		case R.id.radio_hard:
			Preferences.setDifficulty(R.id.radio_hard);
			break;
		// With nothing checked getCheckedRadioButtonId returns -1, so nothing is saved, yet the
		// screen still closes.
		default:
			break;
		}

		finish();
	}
}
