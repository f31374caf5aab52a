/*
 * Checks the Calendar tab's month grid and the date store behind it. The first test stores today
 * through DBAdapter, opens the tab, works out today's cell from the weekday of the 1st, checks its
 * green background and icon, then steps twelve months forward and twelve back. The second test
 * builds CalendarAdapter directly for fixed months, so cell counts, leading and trailing days,
 * dimmed text and exact date matching can be checked against known calendars. The last test checks
 * that inserting the same date twice keeps one row.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import pelrirex.fitnessapp.a10dailyexercises.befit21.calendar.CalendarAdapter;
import pelrirex.fitnessapp.a10dailyexercises.befit21.database.DBAdapter;

public class CalendarTest extends HomeTestBase {
    /**
     * Uses Locale.US so digits and separators match the "yyyy-MM-dd" strings the adapter returns
     * and the database stores.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Reads, through the Robolectric shadow, the resource id the cell's background was inflated
     * from, so backgrounds can be compared with R.drawable ids instead of drawable objects.
     */
    private int backgroundOf(View cell) {
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    /**
     * Text colour of the cell's date label, which tells in-month days from the neighbouring
     * months' days.
     */
    private int textColourOf(View cell) {
        return ((TextView) cell.findViewById(R.id.date)).getCurrentTextColor();
    }

    @Test
    public void monthGridMarksStoredDaysAndTodayAndMovesByMonth() {
        // One reading of the clock serves for the stored date, the expected title and the cell
        // index, so they all agree.
        Calendar now = Calendar.getInstance();
        String today = day.format(now.getTime());
        // Today is stored before the tab is selected, so the fragment that selectTab creates can
        // find it when it fills the grid.
        DBAdapter db = new DBAdapter(home).open();
        db.insertDate(today);
        db.close();

        View view = selectTab(2).getView();
        GridView grid = (GridView) view.findViewById(R.id.gridview);
        CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();
        // The grid is expected to hold whole weeks only.
        assertEquals(0, adapter.getCount() % 7);
        // Offset from today back to the 1st of the month: on the 9th it is -8.
        int first = 1 - now.get(Calendar.DAY_OF_MONTH);
        Calendar start = (Calendar) now.clone();
        start.add(Calendar.DATE, first);
        // The grid starts on the Sunday on or before the 1st, so the 1st sits at DAY_OF_WEEK - 1
        // (Sunday gives 0) and today lies -first cells later. For 9 March 2021 the 1st is a Monday
        // (2), so todayAt = 2 - 1 + 8 = 9.
        int todayAt = start.get(Calendar.DAY_OF_WEEK) - 1 - first;
        View todayCell = adapter.getView(todayAt, null, grid);
        assertEquals(today, adapter.getItem(todayAt));
        assertEquals(R.drawable.calendar_cell_green2, backgroundOf(todayCell));
        assertEquals(View.VISIBLE, todayCell.findViewById(R.id.date_icon).getVisibility());
        // Any cell other than today serves as the unstored case; cell 1 is used when today is cell
        // 0.
        int other = todayAt == 0 ? 1 : todayAt - 1;
        assertEquals(R.drawable.calendar_cell_dark, backgroundOf(adapter.getView(other, null, grid)));
        assertEquals(View.INVISIBLE, adapter.getView(other, null, grid).findViewById(R.id.date_icon).getVisibility());

        TextView title = (TextView) view.findViewById(R.id.title);
        SimpleDateFormat month = new SimpleDateFormat("MMMM yyyy", Locale.US);
        // expected begins on the 1st, and adding a month keeps it on the 1st, so DAY_OF_WEEK - 1
        // gives the 1st's cell in each new month.
        Calendar expected = (Calendar) start.clone();
        for (int i = 0; i < 12; i++) {
            view.findViewById(R.id.next).performClick();
            expected.add(Calendar.MONTH, 1);
            assertEquals(month.format(expected.getTime()), title.getText().toString());
            assertEquals(day.format(expected.getTime()), adapter.getItem(expected.get(Calendar.DAY_OF_WEEK) - 1));
        }
        for (int i = 0; i < 12; i++) {
            view.findViewById(R.id.previous).performClick();
        }
        // Runs the work the twelve Previous clicks posted before the title and cells are read.
        idle();
        // After twelve steps each way the grid is back on the current month, and today's stored
        // date must still show green.
        expected.add(Calendar.MONTH, -12);
        assertEquals(month.format(expected.getTime()), title.getText().toString());
        assertEquals(R.drawable.calendar_cell_green2, backgroundOf(adapter.getView(todayAt, null, grid)));
    }

    @Test
    public void cellsFillWholeWeeksAcrossMonthAndYearEdgesAndDimTheNeighbours() {
        // March 2021 starts on a Monday after a 28-day February: five weeks, Feb 28 to Apr 3.
        CalendarAdapter march = new CalendarAdapter(home, new GregorianCalendar(2021, Calendar.MARCH, 9));
        // One leading day (28 Feb), 31 March days and three trailing days (1 to 3 April) make 35
        // cells, five weeks.
        assertEquals(35, march.getCount());
        assertEquals("2021-02-28", march.getItem(0));
        assertEquals("2021-03-01", march.getItem(1));
        assertEquals("2021-04-03", march.getItem(34));
        int dim = home.getResources().getColor(R.color.black_bg);
        int plain = home.getResources().getColor(R.color.black);
        assertEquals(dim, textColourOf(march.getView(0, null, null)));
        assertEquals(plain, textColourOf(march.getView(1, null, null)));
        // Cell 31 is 31 March, the last in-month day; cell 32 is 1 April, dimmed again.
        assertEquals(plain, textColourOf(march.getView(31, null, null)));
        assertEquals(dim, textColourOf(march.getView(32, null, null)));

        // Stored dates match whole "yyyy-MM-dd" strings only.
        march.setSelectedDates(new ArrayList<>(Arrays.asList("2021-03-01", "2021-3-2")));
        // "2021-03-01" matches cell 1 exactly; "2021-3-2" does not equal cell 2's "2021-03-02", so
        // that cell stays dark.
        assertEquals(R.drawable.calendar_cell_green2, backgroundOf(march.getView(1, null, null)));
        assertEquals(R.drawable.calendar_cell_dark, backgroundOf(march.getView(2, null, null)));

        // August 2021 starts on a Sunday: the first cell is the 1st itself.
        assertEquals("2021-08-01", new CalendarAdapter(home, new GregorianCalendar(2021, Calendar.AUGUST, 20)).getItem(0));
        // January takes its leading days from December of the year before.
        assertEquals("2021-12-26", new CalendarAdapter(home, new GregorianCalendar(2022, Calendar.JANUARY, 5)).getItem(0));

    }

    @Test
    public void eachDateIsStoredOnce() {
        // The test expects a positive row id for a new date, -1 for the duplicate, and only one
        // stored row.
        DBAdapter db = new DBAdapter(home).open();
        assertTrue(db.insertDate("2021-03-01") > 0);
        assertEquals(-1, db.insertDate("2021-03-01"));
        assertEquals(1, db.getAllDates().getCount());
        db.close();
    }
}
