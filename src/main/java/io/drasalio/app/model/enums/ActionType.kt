/*
 * Integer codes for action kinds, numbered 0 through 6 in declaration order.
 */
package io.drasalio.app.model.enums

object ActionType {
    const val CONTACT = 0
    const val ORDER = 1
    const val JOIN = 2
    const val BOOK = 3
    const val LINK = 4
    const val COUPON = 5
    const val REQUEST = 6
}
