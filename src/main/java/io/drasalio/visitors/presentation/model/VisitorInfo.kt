/*
 * Holds visitor form input with a per-field invalid flag, each false by default.
 */
package io.drasalio.visitors.presentation.model

import kotlin.random.Random

data class VisitorInfo(
    val firstName: String,
    val lastName: String,
    val email: String,
    val invalidFirstName: Boolean = false,
    val invalidLastName: Boolean = false,
    val invalidEmail: Boolean = false
) {
    companion object {
        val empty = VisitorInfo("", "", "")
        /**
         * Both random suffixes are drawn once, when the companion initialises, and range from 0 to
         * 1000 inclusive.
         */
        val emptyDebug = VisitorInfo(
            "Janus", "Novákus ${Random.nextInt(0, 1001)}",
            "blbost-${Random.nextInt(0, 1001)}@kravina.haha"
        )
    }
}
