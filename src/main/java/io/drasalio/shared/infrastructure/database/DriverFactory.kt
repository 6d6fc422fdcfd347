/*
 * Builds the SQLDelight driver that opens the app's single SQLite file through the Android
 * context, using the generated schema to create or migrate it.
 */
package io.drasalio.shared.infrastructure.database

import android.content.Context

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

import io.drasalio.Database

class DriverFactory(private val context: Context) {
    fun createDriver(): SqlDriver =
        AndroidSqliteDriver(
            schema = Database.Schema,
            context = context,
            name = DATABASE_NAME,
        )

    companion object {
        private const val DATABASE_NAME = "drasalio.db"
    }
}
