package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.presentation.base.viewmodel.VMIntent

import kotlin.jvm.JvmInline

/**
 * User intents for the package detail screen.
 *
 * [Appeared] selects the shipment to show. [Refresh] re-fetches the current
 * shipment. [Unlock] unlocks the locker of the current shipment; on success
 * [PackageState.showLockerUnlocked] is set, and [DismissLockerUnlocked] clears it.
 */
sealed interface PackageIntent : VMIntent {
    /**
     * The id is non-null here, so the null reset branch in onAppeared is never reached from this
     * intent.
     */
    @JvmInline value class Appeared(val shipmentId: String) : PackageIntent
    data object Refresh : PackageIntent
    data object Unlock : PackageIntent
    data object DismissError : PackageIntent
    /**
     * Only clears the flag; detail is not refetched.
     */
    data object DismissLockerUnlocked : PackageIntent
}
