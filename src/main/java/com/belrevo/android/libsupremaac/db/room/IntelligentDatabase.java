/*
 * Defines a Room database that exposes two DAOs, keeps one shared instance, and carries a chain of
 * raw-SQL schema migrations that step version by version from 1 through 7. getInstance builds the
 * database once and registers every migration, so Room can move an older on-disk schema forward
 * one step at a time. Two of the steps rebuild a table to change its primary key. They create a
 * copy with the new key, copy the rows across, drop the old table and rename the copy, because
 * SQLite cannot alter a primary key in place.
 */
package com.belrevo.android.libsupremaac.db.room;

import access.db.dao.EngineApi;
import app.db.dao.LogDao;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room generates the concrete subclass, which implements the two abstract DAO getters.
 */
public abstract class IntelligentDatabase  extends RoomDatabase {
    abstract public LogDao getAccessDao();

    abstract public EngineApi getIntelligentDao();

    /**
     * Set only by getInstance, and returned to every later caller.
     */
    public static IntelligentDatabase instance;

    /**
     * Rebuilds access_device so that its primary key becomes the pair (serial, access_level_id),
     * and adds a foreign key to access_level.id.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1,2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String TEMP_TABLE_NAME = "intelligent_migration1to2";
            String createDeletingTable =
                    "CREATE TABLE '" + TEMP_TABLE_NAME
                            + "'"
                            + "('access_level_id' TEXT NOT NULL"
                            + ", 'serial' TEXT NOT NULL"
                            + ",'model' TEXT"
                            + ", 'name' TEXT"
                            + ", 'time_zone' TEXT"
                            + ", CONSTRAINT primaryKeys"
                            + " PRIMARY KEY ('serial'"
                            + ", 'access_level_id')"
                            + ",FOREIGN KEY ('access_level_id"
                            + "') REFERENCES '"
                            + "access_level"
                            + "'('id"
                            + "') ON UPDATE NO ACTION ON DELETE NO ACTION)";
            database.execSQL(createDeletingTable);

            // SELECT * maps columns by position, not by name. The old access_device must therefore
            // hold exactly these five columns in this order, or the statement fails. Two old rows
            // with the same serial and access_level_id would break the new key and abort the
            // migration.
            String insertFromTarget =
                    "INSERT INTO '" + TEMP_TABLE_NAME + "'"
                            + "('access_level_id'"
                            + ", 'serial"
                            + "', 'model'"
                            + ", 'name'"
                            + ", 'time_zone') "
                            + "SELECT * FROM 'access_device'";
            database.execSQL(insertFromTarget);
            // The old table must be dropped before the rename, because its name is still taken
            // until then.
            String dropTargetTable = "DROP TABLE '"
                    + "access_device'";
            database.execSQL(dropTargetTable);
            String renameTable = "ALTER TABLE '" + TEMP_TABLE_NAME + "'" +
                    " RENAME TO '"
                    + "access_device'";
            database.execSQL(renameTable);
        }
    };

    /**
     * Creates access_floors with access_level_id alone as its key, then adds nullable columns to
     * two existing tables. Rows already in those tables get NULL in the new columns.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2,3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String createDeletingTable =
                    "CREATE TABLE 'access_floors'"
                                + "('access_level_id"
                                + "' TEXT NOT NULL"
                                + ",'device_id"
                                + "' TEXT NOT NULL"
                                + ",'floors' TEXT"
                                + ",PRIMARY KEY ('"
                                + "access_level_id')"
                                + ",FOREIGN KEY('access_level_id')"
                                + " REFERENCES 'access_level'('"
                                + "id')"
                                + ");";
            database.execSQL(createDeletingTable);

            String addCol = "ALTER TABLE 'access_device'"
                    + " ADD COLUMN device_id TEXT";
            database.execSQL(addCol);

            addCol = "ALTER TABLE 'access_level'"
                    + " ADD COLUMN component TEXT";
            database.execSQL(addCol);
        }
    };
    /**
     * A NOT NULL column added by ALTER TABLE must have a default. Every existing access_level row
     * therefore gets -1 for both start_date and end_date.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3,4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String addCol = "ALTER TABLE 'access_level'"
                    + " ADD COLUMN start_date INTEGER NOT NULL DEFAULT -1";
            database.execSQL(addCol);

            addCol = "ALTER TABLE 'access_level'"
                    + " ADD COLUMN end_date INTEGER NOT NULL DEFAULT -1";
            database.execSQL(addCol);

        }
    };
    /**
     * Widens the access_floors key from access_level_id alone to (access_level_id, device_id).
     * After this step, one access level can hold a floors row for each device, using the same
     * copy, drop and rename steps as MIGRATION_1_2.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4,5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            String createDeletingTable =
                    "CREATE TABLE 'access_floors_for_migration'"
                            + "('access_level_id"
                            + "' TEXT NOT NULL"
                            + ",'device_id"
                            + "' TEXT NOT NULL"
                            + ",'floors' TEXT"
                            + ",PRIMARY KEY ('"
                            + "access_level_id"
                            + "', 'device_id')"
                            + ",FOREIGN KEY('access_level_id')"
                            + " REFERENCES 'access_level'('"
                            + "id')"
                            + ");";
            database.execSQL(createDeletingTable);

            // The positional SELECT * works here because MIGRATION_2_3 created access_floors with
            // exactly these three columns in this order.
            String insertFromTarget =
                    "INSERT INTO 'access_floors_for_migration'"
                            + "('access_level_id"
                            + "', 'device_id"
                            + "', 'floors')"
                            + " SELECT * FROM 'access_floors'";
            database.execSQL(insertFromTarget);

            String dropTargetTable = "DROP TABLE '"
                    + "access_floors'";
            database.execSQL(dropTargetTable);

            String renameTable = "ALTER TABLE 'access_floors_for_migration'"
                    + " RENAME TO '"
                    + "access_floors'";
            database.execSQL(renameTable);
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5,6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // The new column is nullable, so existing devices get NULL for it.
            String addCol = "ALTER TABLE 'access_device'"
                    + " ADD COLUMN device_public_key TEXT";
            database.execSQL(addCol);
        }
    };

    public static final Migration MIGRATION_6_7 = new Migration(6,7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String tableName = "holiday_access_time";

            // IF NOT EXISTS lets this step succeed even if holiday_access_time is already present.
            String addCol = "CREATE TABLE IF NOT EXISTS '" + tableName + "' ("
                    + "'id' INTEGER NOT NULL,"
                    + "'holiday_id' TEXT,"
                    + "'holiday_time_id' TEXT,"
                    + "'st' TEXT,"
                    + "'et' TEXT,"
                    + "PRIMARY KEY ('id'),"
                    + "FOREIGN KEY ('holiday_id') REFERENCES 'holiday'('id'),"
                    + "FOREIGN KEY ('holiday_time_id') REFERENCES 'holiday_time'('id')"
                    + ");";
            database.execSQL(addCol);
        }
    };

    /**
     * Lazy init under the class lock, so only one database instance is built on first use.
     */
    public static synchronized IntelligentDatabase getInstance(Context context) {
        // Because the method is synchronized, the null check and the assignment cannot interleave
        // between threads. The context from the first call is the one used to build the database,
        // and contexts passed on later calls are ignored. For example, a file at version 3 is
        // upgraded by running MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6 and MIGRATION_6_7 in
        // that order.
        if (instance == null) {
            instance = Room.databaseBuilder(context,
                    IntelligentDatabase.class, "intelligent-db")
                    .addMigrations(MIGRATION_1_2
                            , MIGRATION_2_3
                            , MIGRATION_3_4
                            , MIGRATION_4_5
                            , MIGRATION_5_6
                            , MIGRATION_6_7)
                    .build();
        }
        // Every call after the first returns this same object without rebuilding it.
        return instance;
    }

}
