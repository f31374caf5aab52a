/*
 * Shows a month grid of stored workout dates and lets the user page between months. onCreateView
 * builds the adapter around a shared GregorianCalendar and posts RefreshTask to a main-thread
 * handler. RefreshTask reloads every stored date through loadDates and hands the list to the
 * adapter. The previous and next buttons move that calendar by one month, then refreshCalendar
 * redraws the adapter, posts the same reload again and rewrites the title. loadDates opens and
 * closes the database on each call, so no connection is held between refreshes.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pelrirex.fitnessapp.a10dailyexercises.befit21.calendar.CalendarAdapter;
import pelrirex.fitnessapp.a10dailyexercises.befit21.database.DBAdapter;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CalendarFragment extends Fragment {

    /**
     * The month currently on screen; this same object is given to the adapter and is changed in
     * place by the two month methods.
     */
    public GregorianCalendar calendar;
    public GregorianCalendar cellCalendar;
    public Handler handler;
    public Runnable refreshTask = new RefreshTask();
    /**
     * Reused list of date strings; RefreshTask clears it and refills it before passing it to the
     * adapter.
     */
    public ArrayList<String> dateList;
    public CalendarAdapter adapter;
    TextView titleView;
    private DBAdapter database;

    private String bannerName = "CalendarActivityBanner";

    /**
     * Reads column index 1 of every row from getAllDates as a string. An empty cursor gives an
     * empty list, because moveToFirst returns false and the loop body never runs.
     */
    private ArrayList<String> loadDates() {
        ArrayList<String> result = new ArrayList<String>();
        database.open();
        Cursor cursor = database.getAllDates();
        if (cursor.moveToFirst()) {
            do {
                result.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database, so its rows are released while the connection
        // is still open.
        cursor.close();

        database.close();

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.calendar, container, false);
        database = new DBAdapter(getActivity());

        // Sets the default locale for the whole process, so any later default-locale formatting
        // anywhere in the app follows US rules, not only this fragment's.
        Locale.setDefault(Locale.US);

        calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        cellCalendar = (GregorianCalendar) calendar.clone();

        dateList = new ArrayList<>();

        adapter = new CalendarAdapter(getActivity(), calendar);
        // Set up grid view with the calendar adapter
        GridView gridview = (GridView) rootView.findViewById(R.id.gridview);
        gridview.setAdapter(adapter);

        // Load the stored workout dates into the calendar
        handler = new Handler();
        // The Handler is bound to the thread running onCreateView, so the first load runs on the
        // UI thread after this method returns, not inline.
        handler.post(refreshTask);

        TextView title = (TextView) rootView.findViewById(R.id.title);
        title.setText(DateFormat.format("MMMM yyyy", calendar));

        // Previous Month Button
        RelativeLayout previous = (RelativeLayout) rootView.findViewById(R.id.previous);
        previous.setOnClickListener(new PreviousMonthListener());

        // Next Month Button
        RelativeLayout next = (RelativeLayout) rootView.findViewById(R.id.next);
        next.setOnClickListener(new NextMonthListener());

        // This is the same view as title above; it is kept in a field so refreshCalendar can
        // rewrite it after a month change.
        titleView = (TextView) rootView.findViewById(R.id.title);

        return rootView;
    }

    /**
     * Move to previous month item listener
     *
     */
    class PreviousMonthListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            moveToPreviousMonth();
            // The month is moved before refreshing because refreshCalendar formats the title from
            // the calendar as it stands at that moment.
            refreshCalendar();
        }
    }

    /**
     * Move to next month item listener
     *
     */
    class NextMonthListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            moveToNextMonth();
            refreshCalendar();
        }
    }

    /**
     * Move to previous month on calendar
     */
    protected void moveToPreviousMonth() {

        // Wraps at the first month. From January 2024 it sets the year to 2023, the month to the
        // actual maximum (December) and the day to 1. In any other month only MONTH drops by one.
        if (calendar.get(GregorianCalendar.MONTH) == calendar
                .getActualMinimum(GregorianCalendar.MONTH)) {
            calendar.set((calendar.get(GregorianCalendar.YEAR) - 1),
                    calendar.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            calendar.set(GregorianCalendar.MONTH,
                    calendar.get(GregorianCalendar.MONTH) - 1);
        }

    }

    /**
     * Refreshes and redraws calendar adapter
     */
    public void refreshCalendar() {

        adapter.refreshDates();
        adapter.notifyDataSetChanged();
        // Reposts RefreshTask so the stored dates are read from the database again and set on the
        // adapter after refreshDates has run.
        handler.post(refreshTask);

        // Reset title indicating current month
        titleView.setText(DateFormat.format("MMMM yyyy", calendar));

    }

    /**
     * Move to next month of calendar
     */
    protected void moveToNextMonth() {

        // Mirror of the previous-month case. From December 2024 it sets the year to 2025, the
        // month to January and the day to 1. In any other month only MONTH rises by one.
        if (calendar.get(GregorianCalendar.MONTH) == calendar
                .getActualMaximum(GregorianCalendar.MONTH)) {
            calendar.set((calendar.get(GregorianCalendar.YEAR) + 1),
                    calendar.getActualMinimum(GregorianCalendar.MONTH), 1);
        } else {
            calendar.set(GregorianCalendar.MONTH,
                    calendar.get(GregorianCalendar.MONTH) + 1);
        }

    }

    /**
     * Reloads the stored workout dates into the calendar adapter
     */
    class RefreshTask implements Runnable {
        @Override
        public void run() {
            // Clearing first keeps dates from an earlier run, such as a previous month change,
            // from being listed twice.
            dateList.clear();

            ArrayList<String> dates = loadDates();
            for (int i = 0; i < dates.size(); i++) {
                cellCalendar.add(GregorianCalendar.DATE, 1);
                dateList.add(dates.get(i));
            }

            // The adapter receives the field itself, so the next run's clear and refill act on
            // that same list.
            adapter.setSelectedDates(dateList);
            adapter.notifyDataSetChanged();

        }
    }


}
