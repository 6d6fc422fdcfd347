/*
 * Wraps a new driver from the given factory in the generated Database.
 */
@file:JvmName("DriverFactoryKt")

package io.drasalio.shared.infrastructure.database

import io.drasalio.Database

fun createDatabase(driverFactory: DriverFactory): Database {
    return Database(driverFactory.createDriver())
}
