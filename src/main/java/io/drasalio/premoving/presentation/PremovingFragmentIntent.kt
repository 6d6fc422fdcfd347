package io.drasalio.premoving.presentation

import io.drasalio.shared.common.viewmodel.VmIntent

/**
 * OnAppeared is the only intent, sent once from the fragment's onCreate.
 */
sealed interface PremovingFragmentIntent : VmIntent {
    data object OnAppeared : PremovingFragmentIntent //used to call api in vmscope
}
