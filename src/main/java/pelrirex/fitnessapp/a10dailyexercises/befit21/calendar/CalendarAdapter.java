/*
 * Builds a month grid for an adapter view: the constructor pins the given calendar to day 1, and
 * refreshDates fills a list of "yyyy-MM-dd" strings covering whole weeks, starting with the
 * trailing days of the previous month. getView turns each string into a day number, greys cells
 * outside the month, paints selected dates green and marks today with an icon. To change month,
 * callers move the shared calendar, then call refreshDates and only after it setSelectedDates,
 * because refreshing clears the selection.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import pelrirex.fitnessapp.a10dailyexercises.befit21.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalendarAdapter extends BaseAdapter {
    /**
     * Static, so every instance of the adapter shares and refills the same list.
     */
    private static List<String> dates;
    private Context context;
    private ArrayList<String> selectedDates = new ArrayList<>();

    private GregorianCalendar today;
    private GregorianCalendar cellCalendar;
    private GregorianCalendar prevMonth;
    private Calendar calendar;

    private int startDay;
    private int maxWeeks;
    private int totalCells;
    private int daysInPrevMonth;
    private int dayOfWeek;

    private String currentDate;
    private String todayString;

    private DateFormat dateFormat;

    /**
     * The calendar argument is stored, not cloned, so setting it to day 1 also changes the
     * caller's object; today is cloned first and keeps the original day.
     */
    public CalendarAdapter(Context context, GregorianCalendar calendar) {
        dates = new ArrayList<String>();
        Locale.setDefault(Locale.US);
        this.calendar = calendar;
        this.today = (GregorianCalendar) calendar.clone();
        this.context = context;
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        todayString = dateFormat.format(this.today.getTime());
        refreshDates();
    }


    /**
     * Moves prevMonth, a day-1 clone of the shown month, back one month and returns its length; in
     * January it jumps to December of the year before.
     */
    private int getDaysInPrevMonth() {
        if (calendar.get(Calendar.MONTH) == calendar.getActualMinimum(Calendar.MONTH)) {
            prevMonth.set(calendar.get(Calendar.YEAR) - 1, calendar.getActualMaximum(Calendar.MONTH), 1);
        } else {
            prevMonth.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        }
        return prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void refreshDates() {
        selectedDates.clear();
        dates.clear();
        Locale.setDefault(Locale.US);
        prevMonth = (GregorianCalendar) calendar.clone();
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        maxWeeks = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
        totalCells = maxWeeks * 7;
        daysInPrevMonth = getDaysInPrevMonth();
        // Example: a month starting on Wednesday has DAY_OF_WEEK 4 and follows a 31-day month, so
        // startDay is 28 and the first cell is the 29th; cells 0 to 2 hold 29, 30, 31 and the 1st
        // lands at position 3.
        startDay = (daysInPrevMonth - (dayOfWeek - 1));
        cellCalendar = (GregorianCalendar) prevMonth.clone();
        cellCalendar.set(Calendar.DAY_OF_MONTH, startDay + 1);

        for (int curCell = 0; curCell < totalCells; curCell++) {
            currentDate = dateFormat.format(cellCalendar.getTime());
            cellCalendar.add(Calendar.DATE, 1);
            dates.add(currentDate);
        }
    }

    public void setSelectedDates(ArrayList<String> selectedDates) {
        for (int i = 0; i != selectedDates.size(); i++) {
            // Single-character entries get a leading zero; the list passed in is changed in place
            // and kept by reference.
            if (selectedDates.get(i).length() == 1) {
                selectedDates.set(i, "0" + selectedDates.get(i));
            }
        }

        this.selectedDates = selectedDates;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.calendar_item, null);
        }

        TextView dayView = (TextView) view.findViewById(R.id.date);

        String day = dates.get(position);
        day = day.split("-")[2];
        String rx = "^0*";
        day = day.replaceFirst(rx, "");

        // Leading cells with a day above 1 belong to the previous month, and cells past position
        // 28 with a day below 7 to the next; both are greyed and made non-clickable.
        if ((Integer.parseInt(day) > 1) && (position < dayOfWeek)) {
            dayView.setTextColor(context.getResources().getColor(R.color.black_bg));
            dayView.setClickable(false);
            dayView.setFocusable(false);
        } else if ((Integer.parseInt(day) < 7) && (position > 28)) {
            dayView.setTextColor(context.getResources().getColor(R.color.black_bg));
            dayView.setClickable(false);
            dayView.setFocusable(false);
        } else {
            dayView.setTextColor(context.getResources().getColor(R.color.black));
        }

        dayView.setText(day);

        String date = dates.get(position);
        if (date.length() == 1)
            date = "0" + date;

        String monthStr = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        if (monthStr.length() == 1)
            monthStr = "0" + monthStr;

        // Matching uses the cell's full "yyyy-MM-dd" string, so selected entries must use that
        // format.
        if (date.length() > 0 && selectedDates != null
                && selectedDates.contains(date)) {
            view.setBackgroundResource(R.drawable.calendar_cell_green2);
        } else {
            view.setBackgroundResource(R.drawable.calendar_cell_dark);
        }

        ImageView icon = (ImageView) view.findViewById(R.id.date_icon);

        if (dates.get(position).equals(this.todayString)) {
            icon.setVisibility(View.VISIBLE);

        } else {
            icon.setVisibility(View.INVISIBLE);

        }


        return view;
    }
}
