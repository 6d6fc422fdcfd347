package io.drasalio

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import io.drasalio.shared.feature.access.FavoriteDoorEntityQueries
import io.drasalio.shared.newInstance
import io.drasalio.shared.schema

/**
 * The app's local SQLDelight database: the favourite doors. [DatabaseImpl][io.drasalio.shared.DatabaseImpl]
 * implements it and holds its schema.
 */
interface Database : Transacter {
    val favoriteDoorEntityQueries: FavoriteDoorEntityQueries

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = Database::class.schema

        operator fun invoke(driver: SqlDriver): Database = Database::class.newInstance(driver)
    }
}
