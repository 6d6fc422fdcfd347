/*
 * The month needs at least two characters; the year needs exactly four, otherwise it is empty.
 */
package io.drasalio.app.controller.payment

internal fun String.getMonth() = if (length < 2) "" else substring(0, 2)

internal fun String.getYear() = if (length == 4) substring(2) else ""
