/*
 * Edits the rest time in whole numbers from 0 to 99, either with plus and minus buttons or by
 * typing, and saves it through Preferences. onCreate loads the stored value into the field and
 * attaches one click handler to both buttons. saveRestTime and cancelRestTime take a View
 * argument, the form used by layout onClick handlers.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import pelrirex.fitnessapp.a10dailyexercises.befit21.data.Preferences;
import pelrirex.fitnessapp.a10dailyexercises.befit21.data.RangeInputFilter;

public class ChangeRestTimeActivity extends Activity implements View.OnClickListener {
	private ImageButton plusButton;
	private ImageButton minusButton;
	private EditText restTimeInput;
	/**
	 * Holds the value last read from Preferences in onCreate; edits live only in the text field
	 * until saveRestTime stores them.
	 */
	private int restTime = 30;
	private int maxRestTime = 99;
	private int minRestTime = 0;

	public void cancelRestTime(View view) {
		finish();
	}

	@Override
	public void onClick(View view) {

		String text = String.valueOf(restTimeInput.getText());
		// An empty field counts as the minimum rest time
		int time = text.equals("") ? minRestTime : Integer.parseInt(text);

		// Each press changes the field by one and stops at the bounds, so plus at 99 stays 99 and
		// minus at 0 stays 0.
		if ((view == plusButton) && (time < maxRestTime)) {
			restTimeInput.setText(String.valueOf(time + 1));
		}
		if ((view == minusButton) && (time > minRestTime)) {
			restTimeInput.setText(String.valueOf(time - 1));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_time);

		plusButton = (ImageButton) findViewById(R.id.buttonPlus);
		minusButton = (ImageButton) findViewById(R.id.buttonMinus);
		restTimeInput = (EditText) findViewById(R.id.editTextNumber);
		// The typed input is limited to the same range as the buttons.
		restTimeInput.setFilters(new InputFilter[] { new RangeInputFilter(String.valueOf(minRestTime),
				String.valueOf(maxRestTime)) });

		restTime = Preferences.getRestTime();
		restTimeInput.setText(String.valueOf(restTime));

		plusButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);

	}

	public void saveRestTime(View view) {

		String time = String.valueOf(restTimeInput.getText());

		// An empty field is not saved: it is filled with 0 and the screen stays open, so the user
		// must press save again to store that value.
		if (time.equals("")) {
			restTimeInput.setText(String.valueOf(minRestTime));
		} else {
			Preferences.setRestTime(Integer.parseInt(time));
			finish();
		}
	}

}
