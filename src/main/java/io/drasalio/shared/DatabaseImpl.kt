/*
 * Builds and upgrades the SQLite schema for the single FavoriteDoorEntity table, and gives out its
 * query object over the driver passed to the constructor. create makes the version-2 table
 * directly. migrate moves an older database forward through migrateInternal and runs caller
 * callbacks at the version boundaries they name.
 */
package io.drasalio.shared

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import io.drasalio.Database
import io.drasalio.shared.feature.access.FavoriteDoorEntityQueries

internal class DatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), Database {
  public override val favoriteDoorEntityQueries: FavoriteDoorEntityQueries =
      FavoriteDoorEntityQueries(driver)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    public override val version: Long
      get() = 2

    // A freshly created table has acs_system with no default, so every insert must supply it. Only
    // a migrated table carries a default for that column.
    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      driver.execute(null, """
          |CREATE TABLE FavoriteDoorEntity (
          |    door_id TEXT NOT NULL,
          |    user_id TEXT NOT NULL,
          |    space_id TEXT NOT NULL,
          |    time_favorited INTEGER NOT NULL,
          |    acs_system TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.Value<Unit> {
      // This step runs whenever the range crosses version 1. Rows are copied into a rebuilt table
      // that then takes the old name, so queries keep using one table name.
      if (oldVersion <= 1L && newVersion > 1L) {
        driver.execute(null, """
            |CREATE TABLE FavoriteDoorEntityNew (
            |    door_id TEXT NOT NULL,
            |    user_id TEXT NOT NULL,
            |    space_id TEXT NOT NULL,
            |    time_favorited INTEGER NOT NULL,
            |    acs_system TEXT NOT NULL DEFAULT 'SECOM'
            |)
            """.trimMargin(), 0)
        // acs_system is left out of the column list, so every copied row gets the column default.
        // door_id is cast to text whatever the old column stored.
        driver.execute(null, """
            |INSERT INTO FavoriteDoorEntityNew (door_id, user_id, space_id, time_favorited)
            |SELECT CAST(door_id AS TEXT), user_id, space_id, time_favorited FROM FavoriteDoorEntity
            """.trimMargin(), 0)
        // The drop must come before the rename, because the target name stays taken until the old
        // table is gone.
        driver.execute(null, "DROP TABLE FavoriteDoorEntity", 0)
        driver.execute(null, "ALTER TABLE FavoriteDoorEntityNew RENAME TO FavoriteDoorEntity", 0)
      }
      return QueryResult.Unit
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      var lastVersion = oldVersion
      // Only callbacks with afterVersion in oldVersion..newVersion-1 run, in ascending order. For
      // example, with old 1, new 2 and one callback at 1, the code runs migrateInternal(1, 2),
      // then the callback, and lastVersion becomes 2, so the tail step is skipped. A second
      // callback at 1 calls migrateInternal(2, 2), which does nothing.
      for (callback in callbacks.filter {
          it.afterVersion in oldVersion..(newVersion - 1)
        }.sortedBy { callback ->
          callback.afterVersion
        }) {
        migrateInternal(driver, lastVersion, callback.afterVersion + 1)
        callback.block(driver)
        lastVersion = callback.afterVersion + 1
      }
      if (lastVersion < newVersion) {
        migrateInternal(driver, lastVersion, newVersion)
      }
      return QueryResult.Unit
    }
  }
}
