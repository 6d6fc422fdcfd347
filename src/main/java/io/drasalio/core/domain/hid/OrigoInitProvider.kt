/*
 * Contract: synchronous initOrigo returning a Result, plus suspending startHid.
 */
package io.drasalio.core.domain.hid

import io.drasalio.shared.common.model.Result

interface OrigoInitProvider {
    fun initOrigo(): Result<Unit>
    suspend fun startHid()
}
