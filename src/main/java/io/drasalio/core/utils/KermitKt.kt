/*
 * Builds a Kermit logger tagged with the simple class name, with "UseCase" shortened to "UC" and
 * the result cut to 23 characters.
 */
@file:JvmName("KermitKt")

package io.drasalio.core.utils

import co.touchlab.kermit.Logger

inline fun <reified T : Any> T.classNameLogger(): Logger =
    Logger.withTag(this::class.simpleName!!.replace("UseCase", "UC").take(23))
