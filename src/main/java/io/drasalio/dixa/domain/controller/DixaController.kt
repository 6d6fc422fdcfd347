/*
 * Declares every call the use cases in this package make on the chat client: startup, login and
 * logout, launcher show and hide with a visibility stream, push handling and user details.
 * IsDixaAvailableUseCaseImpl calls awaitInitialized before it reads config.
 */
package io.drasalio.dixa.domain.controller

import android.app.Activity
import com.google.firebase.messaging.RemoteMessage
import io.drasalio.core.domain.model.DixaLauncherVisibility
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.flow.Flow

interface DixaController {

    val launcherVisibilityFlow: Flow<DixaLauncherVisibility>

    fun setAuthenticationToken()

    suspend fun sendToken(token: String)

    suspend fun init()

    suspend fun login(userId: String): Result<Unit>

    suspend fun launchDixa(activity: Activity)

    /**
     * bottomPadding defaults to null, so callers may leave it out.
     */
    suspend fun showLauncher(bottomPadding: Int? = null)

    suspend fun hideLauncher()

    fun logout()

    fun handleDixaPush(remoteMessage: RemoteMessage)

    fun updateUserInfo(name: String, email: String)

    suspend fun awaitInitialized()
}
