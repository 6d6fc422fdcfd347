/*
 * Exposes the schema and a constructor on Database::class, so callers reach the internal
 * DatabaseImpl only through the Database interface.
 */
@file:JvmName("DatabaseImplKt")

package io.drasalio.shared

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import io.drasalio.Database

import kotlin.Unit
import kotlin.reflect.KClass

public val KClass<Database>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = DatabaseImpl.Schema

public fun KClass<Database>.newInstance(driver: SqlDriver): Database = DatabaseImpl(driver)
