/*
 * Declares the Dixa operations the controller delegates to: setup and waiting for it, opening the
 * chat, launcher control and its visibility flow, login and session calls, and push token and
 * message handling.
 */
package io.drasalio.dixa.data

import android.app.Activity
import com.google.firebase.messaging.RemoteMessage
import io.drasalio.core.domain.model.DixaLauncherVisibility
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.flow.Flow

interface DixaSource {
    suspend fun init()

    suspend fun awaitInitialized()

    suspend fun launchDixa(activity: Activity)

    /**
     * The null default lets callers show the launcher without giving a padding.
     */
    suspend fun showLauncher(bottomPadding: Int? = null)

    suspend fun hideLauncher()

    val launcherVisibilityFlow: Flow<DixaLauncherVisibility>

    suspend fun login(userId: String): Result<Unit>

    fun setAuthenticationToken()

    fun logout()

    fun updateUserInfo(name: String, email: String)

    fun sendToken(token: String)

    fun handleDixaPush(remoteMessage: RemoteMessage)
}
