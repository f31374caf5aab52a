/*
 * Turns a daily reminder alarm on or off at a picked time. onCreate fills the time picker and the
 * toggle from the saved time and on/off flag. saveSettings either schedules a repeating RTC_WAKEUP
 * alarm that broadcasts to MyReceiver or cancels that alarm. Either way it saves the time as an
 * "hh:mm a" string with the new flag, then closes. Both paths build the PendingIntent from the
 * same receiver class and request code 0, which is what lets cancelReminder match the alarm that
 * scheduleReminder set.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import pelrirex.fitnessapp.a10dailyexercises.befit21.data.MyReceiver;
import pelrirex.fitnessapp.a10dailyexercises.befit21.data.Preferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SetReminderActivity extends Activity {
	ToggleButton reminderToggle;
	TimePicker timePicker;
	private AlarmManager alarmManager;
	private PendingIntent alarmIntent;

	// Setting reminder in AlarmManager
	private void scheduleReminder() {

		Calendar calendar = Calendar.getInstance();
		Calendar current = Calendar.getInstance();

		// Only the hour and minute are replaced. Seconds and milliseconds keep the current clock's
		// values, so the alarm fires partway into the chosen minute rather than at its start.
		calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());

		// A picked 19:05 is stored as "07:05 PM"; onCreate parses it back with this same pattern.
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
		String time = timeFormat.format(calendar.getTime());
		Preferences.saveReminder(time, true);

		long triggerTime = calendar.getTimeInMillis();
		long currentTime = current.getTimeInMillis();

		Intent alarmReceiverIntent = new Intent(getBaseContext(),
				MyReceiver.class);

		alarmIntent = PendingIntent.getBroadcast(this, 0, alarmReceiverIntent,
				0);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		// A time already past today moves to tomorrow: picking 07:00 at 09:30 schedules 07:00 on
		// the next day, and later repeats follow every INTERVAL_DAY after that.
		if (triggerTime < currentTime) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			triggerTime = calendar.getTimeInMillis();
		}
		// Setting an alarm with an equal PendingIntent replaces the one already held, so saving
		// twice leaves a single daily alarm.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime,
				AlarmManager.INTERVAL_DAY, alarmIntent);
	}

	private void cancelReminder() {

		Calendar calendar = Calendar.getInstance();

		calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());

		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
		String time = timeFormat.format(calendar.getTime());
		// The picked time is stored even when turning the reminder off, so the picker shows it
		// again the next time this screen opens.
		Preferences.saveReminder(time, false);

		alarmIntent = PendingIntent.getBroadcast(getBaseContext(), 0, new Intent(
				getBaseContext(), MyReceiver.class), 0);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		if (alarmManager!= null) {
			alarmManager.cancel(alarmIntent);
		}
	}

	public void cancelSettings(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_reminder);

		timePicker = (TimePicker) findViewById(R.id.timePicker);
		reminderToggle = (ToggleButton) findViewById(R.id.toggleButton);

		// In 24-hour locales the picker switches to 24-hour view and starts at the current hour; a
		// saved time, when one exists, overrides that just below.
		if (DateFormat.is24HourFormat(this)) {
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(Calendar.getInstance().get(
					Calendar.HOUR_OF_DAY));
		}

		String reminderTime = Preferences.getReminderTime();
		boolean isReminderOn = Preferences.isReminderOn();

		if (reminderTime != null) {
			Date date = null;
			try {
				// The parsed date carries only an hour and a minute, read back as HOUR_OF_DAY, so
				// "07:05 PM" gives 19 and 5 for the picker.
				date = new SimpleDateFormat("hh:mm a", Locale.US)
						.parse(reminderTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);

			// The toggle reflects the saved flag whether or not a time was ever stored.
			reminderToggle.setChecked(isReminderOn);

			// Set timePicker items according to time
			timePicker.setCurrentHour(hour);
			timePicker.setCurrentMinute(minute);

		} else {
			reminderToggle.setChecked(isReminderOn);
		}

	}

	public void saveSettings(View view) {

		// The toggle's state at save time alone decides between scheduling and cancelling,
		// whatever the flag was when the screen opened.
		if (reminderToggle.isChecked()) {
			scheduleReminder();
		} else {
			cancelReminder();
		}

		finish();
	}

}
