/*
 * Integer order states, from NEW at 0 to CANCELLED at 3.
 */
package io.drasalio.app.model.enums

object OrderState {
    const val NEW = 0
    const val PROGRESS = 1
    const val DONE = 2
    const val CANCELLED = 3
}
