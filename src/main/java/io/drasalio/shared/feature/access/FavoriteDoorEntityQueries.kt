/*
 * Reads, inserts and deletes favourite doors with hand-written SQL through a SqlDriver. The select
 * returns a Query that runs its SQL again each time it is executed. That query registers its
 * listeners on the FavoriteDoorEntity table. The insert and the delete notify that same table once
 * their statement has run. This is how a flow built on the select picks up changes. Inside a
 * transaction, the notice waits until the transaction ends.
 */
package io.drasalio.shared.feature.access

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * The queries on the FavoriteDoorEntity table. Every change notifies the listeners of the
 * table, so flows of the select query emit again.
 */
class FavoriteDoorEntityQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {

    /**
     * The mapper reads the columns by position, in the order of the SELECT list. The !! calls mean
     * every column must be non-null in each returned row.
     */
    fun selectBySpaceAndUserAndAcsSystem(
        space_id: String,
        user_id: String,
        acs_system: String,
    ): Query<FavoriteDoorEntity> = SelectBySpaceAndUserAndAcsSystemQuery(space_id, user_id, acs_system) { cursor ->
        FavoriteDoorEntity(
            door_id = cursor.getString(0)!!,
            user_id = cursor.getString(1)!!,
            space_id = cursor.getString(2)!!,
            time_favorited = cursor.getLong(3)!!,
            acs_system = cursor.getString(4)!!,
        )
    }

    fun insertFavoriteDoor(
        door_id: String,
        user_id: String,
        space_id: String,
        time_favorited: Long,
        acs_system: String,
    ) {
        // The statement identifier lets the driver reuse the prepared statement. The 5 is the
        // number of placeholders that the binder below fills.
        driver.execute(
            INSERT_ID,
            """
            |INSERT INTO FavoriteDoorEntity (door_id, user_id, space_id, time_favorited, acs_system)
            |VALUES (?, ?, ?, ?, ?)
            """.trimMargin(),
            5,
        ) {
            // Bind indexes start at 0 and follow the order of the question marks in the SQL.
            bindString(0, door_id)
            bindString(1, user_id)
            bindString(2, space_id)
            bindLong(3, time_favorited)
            bindString(4, acs_system)
        }
        // Without this notice, listeners of the select query would not learn of the new row.
        notifyQueries(INSERT_ID) { emit -> emit(TABLE) }
    }

    /**
     * Deletes every row that matches all four keys, so a duplicated favourite is removed in full.
     * If no row matches, nothing is deleted, but listeners are still notified.
     */
    fun removeDoor(
        door_id: String,
        user_id: String,
        space_id: String,
        acs_system: String,
    ) {
        driver.execute(
            REMOVE_ID,
            """
            |DELETE FROM FavoriteDoorEntity
            |WHERE door_id = ? AND user_id = ? AND space_id = ? AND acs_system = ?
            """.trimMargin(),
            4,
        ) {
            bindString(0, door_id)
            bindString(1, user_id)
            bindString(2, space_id)
            bindString(3, acs_system)
        }
        notifyQueries(REMOVE_ID) { emit -> emit(TABLE) }
    }

    /**
     * An inner class, so it shares the outer driver. Each instance keeps its own filter values for
     * later executions.
     */
    private inner class SelectBySpaceAndUserAndAcsSystemQuery<out T : Any>(
        val space_id: String,
        val user_id: String,
        val acs_system: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {

        /**
         * Registering on the table name is what connects this query to the notices sent by
         * insertFavoriteDoor and removeDoor.
         */
        override fun addListener(listener: Listener) {
            driver.addListener(TABLE, listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener(TABLE, listener = listener)
        }

        /**
         * The filter values are bound in the same order as the WHERE clause: space, then user,
         * then ACS system.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                SELECT_ID,
                """
                |SELECT door_id, user_id, space_id, time_favorited, acs_system FROM FavoriteDoorEntity
                |WHERE space_id = ? AND user_id = ? AND acs_system = ?
                """.trimMargin(),
                mapper,
                3,
            ) {
                bindString(0, space_id)
                bindString(1, user_id)
                bindString(2, acs_system)
            }
    }

    /**
     * Each statement needs its own identifier, because the driver may cache prepared statements by
     * that number.
     */
    private companion object {
        const val TABLE = "FavoriteDoorEntity"
        const val SELECT_ID = 1_001
        const val INSERT_ID = 1_002
        const val REMOVE_ID = 1_003
    }
}
