package io.drasalio.core.common.push

import android.net.Uri

/**
 * Each implementation builds its link on demand, usually from a string resource template.
 */
interface PushMethods {
    /**
     * Converts a push notification to an internal app URI that can be used to deep link to a specific screen.
     *
     * @return A [Uri] pointing to the internal app path
     */
    fun toDeeplinkUri(): Uri
}
