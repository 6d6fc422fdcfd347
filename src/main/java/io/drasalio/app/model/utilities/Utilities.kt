package io.drasalio.app.model.utilities

/**
 * Safe cast that returns null when the value is null or not a T.
 */
inline fun <reified T : Any> cast(from: Any?): T? = from as? T
