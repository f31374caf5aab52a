/*
 * Checks the Settings tab's four rows and the screens they open. tapRow reopens the tab each time,
 * discards the ad intent and returns what the row started, so one test can open the same screen
 * twice and check that a saved value comes back. The rest time tests cover stepping within 0 to
 * 99, refusing typed text outside that range, turning empty input into 0 without saving, and
 * keeping the stored value on cancel. The difficulty test checks the saved choice is shown again
 * and that saving with nothing checked keeps it. The reminder test sets a time a minute in the
 * past, checks a daily RTC_WAKEUP alarm for tomorrow, fires it to get the notification, then turns
 * it off.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;

import pelrirex.fitnessapp.a10dailyexercises.befit21.data.Preferences;

public class SettingsTest extends HomeTestBase {
    /** Taps settings row {@code position} and returns what it started. */
    private Intent tapRow(int position) {
        ListView list = (ListView) selectTab(3).getView().findViewById(R.id.listView);
        nextStarted(home);
        // The row must be built through the adapter and clicked, as the list has not laid out its
        // children.
        list.getAdapter().getView(position, null, list).performClick();
        return nextStarted(home);
    }

    @Test
    public void fourRowsOpenTheirScreensAndRateOpensTheStorePage() {
        ListView list = (ListView) selectTab(3).getView().findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        // Rows 0 to 2 open screens; row 3 opens the store page like the More tab's Rate card.
        assertEquals(4, adapter.getCount());
        Class<?>[] screens = {ChangeRestTimeActivity.class, SetReminderActivity.class, DifficultyActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), tapRow(i).getComponent().getClassName());
        }
        Intent rate = tapRow(3);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + home.getPackageName()), rate.getData());
    }

    @Test
    public void restTimeStepsWithinItsBoundsRefusesTypedValuesOutsideAndSaves() {
        ChangeRestTimeActivity screen = start(ChangeRestTimeActivity.class, tapRow(0));
        EditText input = (EditText) screen.findViewById(R.id.editTextNumber);
        // 30 is the rest time shown before anything is saved.
        assertEquals("30", input.getText().toString());
        screen.findViewById(R.id.buttonPlus).performClick();
        assertEquals("31", input.getText().toString());
        // At 99 the plus button leaves the value unchanged, and at 0 the minus button does the
        // same.
        input.setText("99");
        screen.findViewById(R.id.buttonPlus).performClick();
        assertEquals("99", input.getText().toString());
        input.setText("0");
        screen.findViewById(R.id.buttonMinus).performClick();
        assertEquals("0", input.getText().toString());
        input.setText("12");
        // Appending "3" to "12" would give 123, above 99, so the filter refuses it and the text
        // stays "12".
        input.getText().append("3");
        assertEquals("12", input.getText().toString());

        // Saving empty input writes "0" into the field and keeps the screen open, so nothing is
        // saved yet.
        input.setText("");
        screen.saveRestTime(null);
        assertEquals("0", input.getText().toString());
        assertFalse(screen.isFinishing());
        input.setText("45");
        screen.saveRestTime(null);
        assertTrue(screen.isFinishing());
        assertEquals(45, Preferences.getRestTime());

        screen = start(ChangeRestTimeActivity.class, tapRow(0));
        input = (EditText) screen.findViewById(R.id.editTextNumber);
        assertEquals("45", input.getText().toString());
        input.setText("50");
        // Cancel closes the screen but keeps 45 stored, not the 50 typed.
        screen.cancelRestTime(null);
        assertTrue(screen.isFinishing());
        assertEquals(45, Preferences.getRestTime());
    }

    @Test
    public void difficultyShowsAndSavesTheCheckedChoice() {
        DifficultyActivity screen = start(DifficultyActivity.class, tapRow(2));
        RadioGroup group = (RadioGroup) screen.findViewById(R.id.radioGroupDifficulty);
        // Easy is checked before any difficulty is saved.
        assertEquals(R.id.radio_easy, group.getCheckedRadioButtonId());
        group.check(R.id.radio_hard);
        screen.saveDifficulty(null);
        assertTrue(screen.isFinishing());
        assertEquals(R.id.radio_hard, Preferences.getDifficulty());

        screen = start(DifficultyActivity.class, tapRow(2));
        group = (RadioGroup) screen.findViewById(R.id.radioGroupDifficulty);
        assertEquals(R.id.radio_hard, group.getCheckedRadioButtonId());
        // Saving with nothing checked leaves the stored hard choice in place.
        group.clearCheck();
        screen.saveDifficulty(null);
        assertEquals(R.id.radio_hard, Preferences.getDifficulty());
    }

    @Test
    public void reminderSetsADailyAlarmWhoseNotificationOpensHomeAndOffCancelsIt() throws Exception {
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // A minute ago has passed today, so the alarm must go off tomorrow.
        Calendar pick = Calendar.getInstance();
        pick.add(Calendar.MINUTE, -1);
        SetReminderActivity screen = start(SetReminderActivity.class, tapRow(1));
        TimePicker picker = (TimePicker) screen.findViewById(R.id.timePicker);
        ToggleButton toggle = (ToggleButton) screen.findViewById(R.id.toggleButton);
        assertFalse(toggle.isChecked());
        picker.setCurrentHour(pick.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(pick.get(Calendar.MINUTE));
        toggle.setChecked(true);
        // Read before saving, so the trigger time must lie after it.
        long now = System.currentTimeMillis();
        screen.saveSettings(null);
        assertTrue(screen.isFinishing());
        assertTrue(Preferences.isReminderOn());

        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // A time one minute past means the next trigger is about 23 h 59 min ahead, within one
        // day.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(pick.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
        assertEquals(pick.get(Calendar.MINUTE), at.get(Calendar.MINUTE));

        // Sending the alarm's PendingIntent does what the alarm would; idle delivers it so the
        // notification gets posted.
        alarm.operation.send();
        idle();
        // The test expects the reminder notification under id 0.
        Notification notification = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(home.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(home.getString(R.string.content_text_notification), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(home.getString(R.string.ticker_text_notification), notification.tickerText.toString());
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        // The notification's tap intent must open HomeActivity.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        screen = start(SetReminderActivity.class, tapRow(1));
        picker = (TimePicker) screen.findViewById(R.id.timePicker);
        toggle = (ToggleButton) screen.findViewById(R.id.toggleButton);
        // The reopened screen shows the toggle on and the saved hour and minute.
        assertTrue(toggle.isChecked());
        assertEquals(pick.get(Calendar.HOUR_OF_DAY), (int) picker.getCurrentHour());
        assertEquals(pick.get(Calendar.MINUTE), (int) picker.getCurrentMinute());
        toggle.setChecked(false);
        screen.saveSettings(null);
        assertFalse(Preferences.isReminderOn());
        // Turning the reminder off must leave no alarm scheduled.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }
}
