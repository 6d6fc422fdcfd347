/*
 * Contract for the Salto OAuth setup: an authorization flow is launched through an
 * ActivityResultLauncher.
 */
package io.drasalio.acs.domain.usecase

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import io.drasalio.acs.domain.usecase.impl.SetupSaltoAcsUseCaseImpl
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

interface SetupSaltoAcsUseCase {

    fun processSaltoAuth(launcher: ActivityResultLauncher<Intent>)

    /**
     * Takes the AppAuth response or exception from that flow and reports the outcome through the
     * listener instead of a return value.
     */
    suspend fun requestTokenWithCode(
        authorizationResponse: AuthorizationResponse?,
        exception: AuthorizationException?,
        listener: SetupSaltoAcsUseCaseImpl.SaltoSetupListener,
    )

}
