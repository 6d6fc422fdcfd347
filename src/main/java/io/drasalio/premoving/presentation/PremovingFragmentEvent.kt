/*
 * Marker event type for the fragment's view model, with no events declared.
 */
package io.drasalio.premoving.presentation

import io.drasalio.shared.common.viewmodel.VmEvent

internal sealed interface PremovingFragmentEvent : VmEvent
