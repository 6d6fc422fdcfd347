/*
 * Suspends for two seconds, then ends the whole process with exit status zero.
 */
package io.drasalio.profile.presentation.settings

import kotlinx.coroutines.delay
import kotlin.system.exitProcess
import kotlin.time.Duration.Companion.seconds

internal suspend fun exitAfterDelay() {
    delay(2.seconds)
    exitProcess(0)
}
