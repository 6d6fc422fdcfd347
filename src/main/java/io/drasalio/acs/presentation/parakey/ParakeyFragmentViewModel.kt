package io.drasalio.acs.presentation.parakey

import io.drasalio.core.presentation.base.viewmodel.BaseViewModel

/**
 * Holds no state; it exists so the fragment can satisfy BaseFragment's view model type.
 */
class ParakeyFragmentViewModel : BaseViewModel()
