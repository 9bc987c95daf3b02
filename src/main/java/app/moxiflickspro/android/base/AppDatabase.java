/*
 * Room database of CurrentStackFragment rows, version 1 with no schema export, reached through a
 * lazily built singleton that also hands out its DAO.
 */
package app.moxiflickspro.android.base;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {CurrentStackFragment.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract CurrentStackFragmentDao currentStackFragmentDao();

    /** One instance; main-thread queries are allowed, as fragments query on the main thread. */
    public static synchronized AppDatabase getInstance(Context context) {
        // The method is synchronized on the class, so concurrent first calls build only one
        // instance; using the application context keeps the instance from holding an activity.
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
