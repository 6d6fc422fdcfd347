/*
 * Immutable view state holding only the search query, which is empty by default.
 */
package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.presentation.base.viewmodel.VMState

data class PickUpState(
    val query: String = ""
) : VMState
