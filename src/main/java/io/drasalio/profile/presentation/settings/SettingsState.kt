/*
 * Holds the settings screen's state as one immutable value implementing VMState, so any change
 * needs a new instance, typically through copy.
 */
package io.drasalio.profile.presentation.settings

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.shared.common.model.ErrorResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Every field has a default, so SettingsState() starts not loading, not logged in, with empty
 * strings, an empty allEnvs list and a null error.
 */
data class SettingsState(
    val isLoading: Boolean = false,
    val isDebug: Boolean = false,
    val isUserLoggedIn: Boolean = false,
    val envUrl: String = "",
    val allEnvs: ImmutableList<Pair<String, String>> = persistentListOf(),
    val appVersion: String = "",
    val gdprEmail: String = "",
    val faqUrl: String = "",
    val imprintUrl: String = "",
    val canChangePassword: Boolean = false,
    val logoutDone: Boolean = false,
    val error: ErrorResult? = null
) : VMState
