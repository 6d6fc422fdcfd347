/*
 * Immutable screen state. With both defaults (not loading, no parcel), BoxDetailScreen chooses the
 * error content.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.detail

import io.drasalio.shared.common.viewmodel.VmState
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel

data class BringmeDetailState(
    val loading: Boolean = false,
    val selectedParcel: BringmeParcel? = null
) : VmState
