/*
 * Formats a price as amount then currency, for example 500 USD.
 */
package io.drasalio.shared.common.model

fun Price.toReadable() = "$amount $currency"
