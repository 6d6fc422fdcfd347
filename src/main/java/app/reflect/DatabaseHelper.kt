/*
 * Abstract SQLiteOpenHelper base whose subclasses must supply table creation and raw SQL execution
 * on top of the standard helper lifecycle.
 */
package app.reflect

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

abstract class DatabaseHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) : SQLiteOpenHelper(context, name, factory, version) {
    abstract fun createTables()
    abstract fun execSql(sql: String)
}
