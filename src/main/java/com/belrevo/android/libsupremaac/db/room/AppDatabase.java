/*
 * Defines the app's Room database, stored as "supremaac-db", as a process-wide singleton. Four
 * migrations take it from version 1 to 5: three add integer timestamp columns to ac_timestamp_data
 * and one creates the ac_bug_report table. Room runs them in sequence, so a version 2 file goes
 * through 2→3, 3→4 and 4→5.
 */
package com.belrevo.android.libsupremaac.db.room;

import app.db.dao.BugReportDao;
import app.db.dao.CardTemplateDao;
import app.db.dao.CardRecordDao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite needs a non-null default to add a NOT NULL column, so existing rows get 0.
            String query = "ALTER TABLE 'ac_timestamp_data' " +
                    "ADD COLUMN 'site_timestamp' " +
                    "INTEGER NOT NULL DEFAULT 0";
            database.execSQL(query);
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The composite key allows one row per type and site; log is the only column that may
            // be null.
            String query = "CREATE TABLE 'ac_bug_report'" +
                    "('type' INTEGER NOT NULL," +
                    "'site_id' TEXT NOT NULL," +
                    "'log' TEXT," +
                    "PRIMARY KEY ('type', 'site_id'));";
            database.execSQL(query);
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String query = "ALTER TABLE 'ac_timestamp_data' " +
                    "ADD COLUMN 'user_template_timestamp' " +
                    "INTEGER NOT NULL DEFAULT 0";
            database.execSQL(query);
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String query = "ALTER TABLE 'ac_timestamp_data' " +
                    "ADD COLUMN 'config_timestamp' " +
                    "INTEGER NOT NULL DEFAULT 0";
            database.execSQL(query);
        }
    };

    /**
     * The first caller's context is kept for the life of the process. The null check is
     * synchronized, so concurrent first calls share a single database.
     */
    public static synchronized AppDatabase getInstance(Context context) {

        if (instance == null) {
            instance = Room.databaseBuilder(context,
                    AppDatabase.class,
                    "supremaac-db")
                    .addMigrations(MIGRATION_1_2,
                            MIGRATION_2_3,
                            MIGRATION_3_4,
                            MIGRATION_4_5)
                    .build();
        }
        return instance;
    }

    /**
     * Room generates these DAO implementations; each getter returns the DAO type it declares.
     */
    public abstract CardRecordDao getSiteDao();
    public abstract CardTemplateDao getBugReportDao();
    public abstract BugReportDao getTimestampDao();

}
