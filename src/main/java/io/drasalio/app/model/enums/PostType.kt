/*
 * Integer post type codes: announcement 0, item 1, poll 2.
 */
package io.drasalio.app.model.enums

object PostType {
    const val ANNOUNCEMENT = 0
    const val ITEM = 1
    const val POLL = 2
}
