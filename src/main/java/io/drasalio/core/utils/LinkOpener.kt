/*
 * Abstraction for opening a URL or dialing a phone number, reporting the outcome as a Result.
 */
package io.drasalio.core.utils

import io.drasalio.shared.common.model.Result

import kotlin.Unit

interface LinkOpener {
    fun open(url: String): Result<Unit>
    fun openPhoneNumber(number: String): Result<Unit>
}
