/*
 * Forwards each DixaController call to the injected DixaSource without changing arguments or
 * results. The one exception is sendToken, which first suspends until initialization completes.
 * The controller keeps no state of its own.
 */
package io.drasalio.dixa.data

import android.app.Activity
import com.google.firebase.messaging.RemoteMessage
import io.drasalio.core.domain.model.DixaLauncherVisibility
import io.drasalio.dixa.domain.controller.DixaController
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.flow.Flow

class DixaControllerImpl(
    private val dixaSource: DixaSource,
) : DixaController {
    override suspend fun init() = dixaSource.init()

    override suspend fun awaitInitialized() = dixaSource.awaitInitialized()

    override suspend fun launchDixa(activity: Activity) = dixaSource.launchDixa(activity)

    /**
     * A null bottomPadding is passed along explicitly, so the default declared on
     * DixaSource.showLauncher does not apply here.
     */
    override suspend fun showLauncher(bottomPadding: Int?) = dixaSource.showLauncher(bottomPadding)

    override suspend fun hideLauncher() = dixaSource.hideLauncher()

    /**
     * The getter reads the source's flow on every access instead of caching it, so collectors see
     * whatever flow the source exposes at that moment.
     */
    override val launcherVisibilityFlow: Flow<DixaLauncherVisibility>
        get() = dixaSource.launcherVisibilityFlow

    override suspend fun login(userId: String): Result<Unit> = dixaSource.login(userId)

    override fun setAuthenticationToken() = dixaSource.setAuthenticationToken()

    override fun logout() = dixaSource.logout()

    override fun updateUserInfo(name: String, email: String) =
        dixaSource.updateUserInfo(name, email)

    override suspend fun sendToken(token: String) {
        // The token is only handed over once the SDK has finished initializing.
        awaitInitialized()
        // If awaitInitialized never returns, this coroutine stays suspended and the token is never
        // handed to the source.
        dixaSource.sendToken(token)
    }

    override fun handleDixaPush(remoteMessage: RemoteMessage) =
        dixaSource.handleDixaPush(remoteMessage)
}
