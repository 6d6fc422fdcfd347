/*
 * Registers this phone with the access system. It first runs an OAuth authorization-code flow
 * through AppAuth, then enrolls the device with the SDK and fetches its mobile key.
 * processSaltoAuth must run first because it creates the authService that requestTokenWithCode
 * later uses to swap the returned code for a token. The token then goes to processGetMobileKey,
 * which posts the SDK public key to the devices endpoint and passes the server's device id to
 * getMKey. The result reaches the caller only through SaltoSetupListener.
 */
package io.drasalio.acs.domain.usecase.impl

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import co.touchlab.kermit.Logger

import com.elririx.claysdk.api.ClaySDK

import io.drasalio.acs.data.AcsRepository
import io.drasalio.acs.data.model.SaltoCreateDeviceRequest
import io.drasalio.acs.domain.usecase.SetupSaltoAcsUseCase
import io.drasalio.android.core.R
import io.drasalio.android.acs.R as AR
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.extensions.buildAuthToken
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

class SetupSaltoAcsUseCaseImpl(
    private val context: Context,
    private val appResources: AppResources,
    private val acsRepository: AcsRepository,
    dispatcher: CoroutineDispatcher,
) : SetupSaltoAcsUseCase {
    /**
     * Results of a setup attempt. onSaltoSetupOk receives the mobile key first and then the
     * locally generated device id, not the id the server returned.
     */
    interface SaltoSetupListener {
        fun onSaltoSetupError(msg: String? = null)
        fun onSaltoSetupOk(
            mKey: String,
            deviceId: String
        )
    }

    /**
     * Kept between processSaltoAuth and requestTokenWithCode. It stays null until processSaltoAuth
     * has run.
     */
    private var authService: AuthorizationService? = null

    /**
     * Has its own Job, so work launched here is not a child of the caller's coroutine and goes on
     * after requestTokenWithCode returns.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(dispatcher + Job())

    override fun processSaltoAuth(launcher: ActivityResultLauncher<Intent>) {
        val serviceConfig = AuthorizationServiceConfiguration(
            Uri.parse(appResources.getString(R.string.salto_oauth_api)),
            Uri.parse(appResources.getString(R.string.salto_token_api))
        )
        // The S256 challenge method makes the builder create a PKCE code verifier, which
        // createTokenExchangeRequest later sends with the code.
        val asRequest =
            AuthorizationRequest.Builder(
                serviceConfig,
                appResources.getString(R.string.salto_client_id),
                AuthorizationRequest.CODE_CHALLENGE_METHOD_S256,
                Uri.parse(appResources.getString(R.string.salto_redirect_url)),
            ).apply {
                setScope(appResources.getString(R.string.salto_scope))
                // Asks for an authorization code, which is what requestTokenWithCode exchanges for
                // a token.
                setResponseType(RESPONSE_TYPE)
            }.build()
        // Disposes the service from any earlier attempt before it is replaced, so repeated setups
        // don't leave it unreleased.
        authService?.dispose()
        authService = AuthorizationService(context)
        try {
            // The authorization result comes back through the launcher's own result callback, not
            // through this method.
            launcher.launch(authService!!.getAuthorizationRequestIntent(asRequest))
        } catch (e: ActivityNotFoundException) {
            // No activity can handle the request intent. The error is reported, but no listener is
            // involved, so the caller gets no setup callback.
            CrashlyticsKotlin.sendHandledException(e)
        }
    }

    override suspend fun requestTokenWithCode(
        authorizationResponse: AuthorizationResponse?,
        exception: AuthorizationException?,
        listener: SaltoSetupListener
    ) {
        // If processSaltoAuth has never run, this returns without calling the listener at all.
        authService?.let {
            // A null response means authorization failed or was cancelled, and the exception
            // carries the reason.
            if (authorizationResponse == null) {
                Logger.e(exception) { "Authorization failed" }
                listener.onSaltoSetupError(appResources.getString(AR.string.title_access_system_setup_failed))
                return
            }
            // performTokenRequest delivers its answer asynchronously, so this suspend function can
            // return before the listener is called.
            it.performTokenRequest(
                authorizationResponse!!.createTokenExchangeRequest()
            ) { response, ex ->
                if (response != null) {
                    // A token response without an access token still goes ahead, using an empty
                    // string.
                    val accessToken = response.accessToken ?: ""
                    // The device and key calls are suspending, so they are launched in this
                    // class's scope on the injected dispatcher.
                    coroutineScope.launch {
                        when (val result = processGetMobileKey(accessToken)) {
                            is Result.Success -> listener.onSaltoSetupOk(
                                result.data.first,
                                result.data.second
                            )

                            is Result.Error -> listener.onSaltoSetupError(result.error.getMessage())
                        }
                    }
                } else {
                    Logger.e(ex) { "Authorization failed" }
                    listener.onSaltoSetupError(appResources.getString(AR.string.title_access_system_setup_failed))
                }
            }
        }
    }

    // Return a MKey & Device id
    internal suspend fun processGetMobileKey(accessToken: String): Result<Pair<String, String>> {
        // The device name setting can be null. In that case the request uses Build.MODEL instead.
        val deviceName: String? = Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
        // A new random id is made on every call, so each setup enrolls the SDK and the server
        // under a different id.
        val deviceId = UUID.randomUUID().toString()
        // If the SDK fails to initialise with the configured key and this device id, the method
        // returns the generic setup-failed error.
        val claySdk =
            ClaySDK
                .init(
                    context,
                    appResources.getString(R.string.salto_key),
                    deviceId,
                )
                ?: return Result.Error(
                    SpaceErrorResult.General(
                        appResources.getString(AR.string.title_access_system_setup_failed),
                        Exception(appResources.getString(AR.string.title_access_system_setup_failed)),
                    )
                )
        // The SDK's public key is sent to the server, which ties the server device record to this
        // SDK instance.
        val dpk: String = claySdk.publicKey

        val createDeviceRequest =
            SaltoCreateDeviceRequest(
                deviceId,
                deviceName ?: Build.MODEL,
                dpk,
            )
        val result =
            try {
                // The URL is the configured base with "v1.1/me/devices" appended, so the base
                // string must end with a slash.
                acsRepository.createDevice(
                    appResources.getString(R.string.salto_base_url) + "v1.1/me/devices",
                    accessToken.buildAuthToken(),
                    createDeviceRequest
                )
            } catch (e: Exception) {
                CrashlyticsKotlin.sendHandledException(e)
                return Result.Error(
                    SpaceErrorResult.General(
                        appResources.getString(AR.string.title_access_system_setup_failed),
                        Exception(appResources.getString(AR.string.title_access_system_setup_failed))
                    )
                )
            }
        try {
            // A response with a null id skips getMKey and falls through to the error at the end.
            result.id?.let {
                return getMKey(it, deviceId, accessToken)
            }
        } catch (e: Exception) {
            CrashlyticsKotlin.sendHandledException(e)
            return Result.Error(
                SpaceErrorResult.General(
                    appResources.getString(AR.string.title_access_system_setup_failed),
                    Exception(appResources.getString(AR.string.title_access_system_setup_failed))
                )
            )
        }
        return Result.Error(
            SpaceErrorResult.General(
                appResources.getString(AR.string.title_access_system_setup_failed),
                Exception(appResources.getString(AR.string.title_access_system_setup_failed))
            )
        )
    }

    private suspend fun getMKey(
        deviceIdFromServer: String,
        deviceId: String,
        accessToken: String
    ): Result<Pair<String, String>> {
        // Exceptions are reported and become the same generic failure that processGetMobileKey
        // returns.
        try {
            acsRepository
                .getMobileKey(
                    appResources.getString(R.string.salto_base_url) + "v1.1/me/devices/$deviceIdFromServer/mkey",
                    accessToken.buildAuthToken(),
                ).run {
                    // Pairs the key with the local deviceId, not deviceIdFromServer. A null key
                    // gives an error without any report.
                    mKey?.let { return Result.Success(Pair(mKey, deviceId)) }
                    return Result.Error(
                        SpaceErrorResult.General(
                            appResources.getString(AR.string.title_access_system_setup_failed),
                            Exception(appResources.getString(AR.string.title_access_system_setup_failed)),
                        )
                    )
                }
        } catch (e: Exception) {
            CrashlyticsKotlin.sendHandledException(e)
            return Result.Error(
                SpaceErrorResult.General(
                    appResources.getString(AR.string.title_access_system_setup_failed),
                    Exception(appResources.getString(AR.string.title_access_system_setup_failed))
                )
            )
        }
    }

    companion object {
        private const val RESPONSE_TYPE = "code"
    }
}
