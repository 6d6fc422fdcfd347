/*
 * Turns settings intents into state changes and side effects. Appeared reads the legal links, the
 * GDPR address, the environment list and the current environment, then copies them into state in
 * one update. Log out wraps the logout use case in a loading flag, and the email action starts a
 * mail app through the injected context. A logout error stays in state.error until DismissError
 * clears it, and a finished logout sets logoutDone until DismissLogout clears it. Debug-only
 * intents switch the environment URL and break a token.
 */
package io.drasalio.profile.presentation.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.drasalio.core.domain.useCase.LogoutUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.profile.domain.useCase.BreakTokensUseCase
import io.drasalio.profile.domain.useCase.GetAvailableEnvironmentsUseCase
import io.drasalio.profile.domain.useCase.GetEnvUrlUseCase
import io.drasalio.profile.domain.useCase.GetFAQUrlUseCase
import io.drasalio.profile.domain.useCase.GetGDPREmailUseCase
import io.drasalio.profile.domain.useCase.GetImprintUrlUseCase
import io.drasalio.profile.domain.useCase.SetEnvUrlUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.extension.onError
import io.drasalio.shared.common.extension.onSuccess
import io.drasalio.shared.feature.util.domain.model.SignUpMethod
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.core.data.preferences.PreferencesRepository
import kotlinx.collections.immutable.toImmutableList

/**
 * The settings screens: legal links, security (your data, password, two-factor), the environment
 * switch of debug builds, and log out.
 */
class SettingsViewModel(
    private val context: Context,
    private val getFAQUrl: GetFAQUrlUseCase,
    private val getImprintUrl: GetImprintUrlUseCase,
    private val getGDPREmail: GetGDPREmailUseCase,
    private val getEnvUrl: GetEnvUrlUseCase,
    private val setEnvUrl: SetEnvUrlUseCase,
    private val getAvailableEnvironments: GetAvailableEnvironmentsUseCase,
    private val breakTokens: BreakTokensUseCase,
    private val logout: LogoutUseCase,
    private val appInfo: AppInfoProvider,
    private val settings: SettingsRepository,
    private val preferences: PreferencesRepository,
) : BaseIntentViewModel<SettingsState, SettingsIntent>(SettingsState()) {

    override suspend fun applyIntent(intent: SettingsIntent) {
        when (intent) {
            SettingsIntent.Appeared -> load()
            SettingsIntent.WriteEmail -> writeEmail()
            SettingsIntent.Logout -> logOut()
            // logOut runs to completion first, so exitAfterDelay starts only after state holds the
            // success or the error.
            SettingsIntent.LogoutAndKill -> {
                logOut()
                exitAfterDelay()
            }
            SettingsIntent.DismissLogout -> updateState { copy(logoutDone = false) }
            is SettingsIntent.BreakToken -> breakTokens(intent.isAuth)
            SettingsIntent.DismissError -> updateState { copy(error = null) }
            is SettingsIntent.EnvChosen -> {
                // The state copy follows the use case call, so the home page row shows the chosen
                // URL without another load.
                setEnvUrl(intent.envUrl)
                updateState { copy(envUrl = intent.envUrl) }
            }
        }
    }

    /**
     * Each lookup that fails falls back to an empty string or list through getOrNull().orEmpty(),
     * so one failure does not stop the others; all five reads finish before the single state
     * update.
     */
    private suspend fun load() {
        val faqUrl = getFAQUrl().getOrNull().orEmpty()
        val imprintUrl = getImprintUrl().getOrNull().orEmpty()
        val gdprEmail = getGDPREmail().getOrNull().orEmpty()
        val envUrl = getEnvUrl().getOrNull()?.toString().orEmpty()
        val allEnvs = getAvailableEnvironments().getOrNull().orEmpty()
        // isUserLoggedIn counts only a non-blank auth token; canChangePassword is true when no
        // sign-up method is stored or the method is EMAIL, and any other method turns it off.
        updateState {
            copy(
                isDebug = appInfo.isDebug,
                isUserLoggedIn = !settings.authToken.isNullOrBlank(),
                appVersion = appInfo.appVersion.name,
                envUrl = envUrl,
                allEnvs = allEnvs.toImmutableList(),
                gdprEmail = gdprEmail,
                faqUrl = faqUrl,
                imprintUrl = imprintUrl,
                canChangePassword = preferences.authMethod == null || preferences.authMethod == SignUpMethod.EMAIL,
            )
        }
    }

    /**
     * Builds a mailto URI from the GDPR address stored by load, so it depends on Appeared having
     * run first; FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
     * Activity, and runCatching drops the failure when no app takes the intent.
     */
    private fun writeEmail() {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${state.gdprEmail}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }

    /**
     * isLoading is set before the call and cleared on both outcomes; success also sets logoutDone,
     * and an error is kept in state.
     */
    private suspend fun logOut() {
        updateState { copy(isLoading = true) }
        logout()
            .onSuccess { updateState { copy(isLoading = false, logoutDone = true) } }
            .onError { error -> updateState { copy(isLoading = false, error = error) } }
    }
}
