/*
 * Keeps exercise dates in the SQLite table dates inside the database ExerciseDateDB. open must be
 * called before insertDate or getAllDates, since both use the db field that open fills, and close
 * shuts the helper.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter {
    final Context context;
    DatabaseHelper dbHelper;
    SQLiteDatabase db;

    public DBAdapter(Context ctx) {
        this.context = ctx;
        dbHelper = new DatabaseHelper(context);
    }

    public long insertDate(String date) {
        ContentValues cv = new ContentValues();
        cv.put("date", date);
        // Returns the new row ID, or -1 on failure, such as a date already stored, because the
        // date column is unique.
        return db.insert("dates", null, cv);

    }

    public DBAdapter open() {
        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    public Cursor getAllDates() {

        // Returns all rows in no set order; closing the cursor is left to the caller.
        return db.query("dates", new String[]{
                        "id",
                        "date"},
                null, null, null, null, null);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, "ExerciseDateDB", null,
                    1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL("create table dates (id integer primary key autoincrement, date text not null unique);");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            Log.w("DBAdapter", "Upgrading database from version " + oldVersion
                    + " to " + newVersion
                    + ", which will destroy all old data");

            // Dropping and recreating the table loses every stored date; the helper passes version
            // 1.
            db.execSQL("DROP TABLE IF EXISTS dates");
            onCreate(db);
        }
    }
}
