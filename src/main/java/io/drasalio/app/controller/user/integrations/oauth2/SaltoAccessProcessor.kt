package io.drasalio.app.controller.user.integrations.oauth2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import io.drasalio.app.model.App
import com.elririx.claysdk.api.ClaySDK
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.controller.newsfeed.MainActivity
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.requests.SaltoCreateDeviceRequest
import io.drasalio.app.model.responses.SaltoCreateDeviceResponse
import io.drasalio.app.model.responses.SaltoKeyResponse
import io.drasalio.drasalio2.R
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import java.util.UUID

/**
 * Sets up the Salto door access after the user signed in to Salto (OAuth2 code flow): trades the
 * code for a token, registers this device with the Salto API under the door SDK's public key and
 * keeps the device id and the mobile key that the API hands out in encrypted preferences.
 */
class SaltoAccessProcessor(activity: Activity) {

	private val authService = AuthorizationService(activity)

	/**
	 * Opens the Salto sign-in (OAuth2 code flow with a PKCE challenge); its answer comes back to
	 * [activity]'s onActivityResult under MainActivity.activitySalto, which hands it to
	 * requestTokenWithCode.
	 */
	fun processSaltoAuthorization(activity: Activity) {
		val serviceConfig = AuthorizationServiceConfiguration(
			Uri.parse(activity.getString(R.string.salto_oauth_api)),
			Uri.parse(activity.getString(R.string.salto_token_api))
		)
		val request = AuthorizationRequest.Builder(
			serviceConfig,
			activity.getString(R.string.salto_client_id),
			ResponseTypeValues.CODE,
			Uri.parse(activity.getString(R.string.salto_redirect_url))
		).setScope(activity.getString(R.string.salto_scope)).build()
		try {
			activity.startActivityForResult(authService.getAuthorizationRequestIntent(request), MainActivity.activitySalto)
		} catch (e: ActivityNotFoundException) {
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}

	fun requestTokenWithCode(
		activity: Activity,
		context: Context,
		dialog: ProgressDialogWrapper,
		response: AuthorizationResponse,
		ex: AuthorizationException?
	) {
		ex?.let { FirebaseCrashlytics.getInstance().recordException(it) }
		authService.performTokenRequest(response.createTokenExchangeRequest()) { tokenResponse, exception ->
			val accessToken = tokenResponse?.accessToken
			if (accessToken == null) {
				exception?.let { FirebaseCrashlytics.getInstance().recordException(it) }
				fail(activity, dialog)
				return@performTokenRequest
			}
			token = accessToken
			val deviceId = getDeviceId(context) ?: UUID.randomUUID().toString()
			val publicKey = try {
				ClaySDK.init(context, DrasalioApi.environment.baseSaltoApiKey, deviceId).publicKey
			} catch (e: Exception) {
				FirebaseCrashlytics.getInstance().recordException(e)
				fail(activity, dialog)
				return@performTokenRequest
			}
			DrasalioApi.saltoService.createDevice(SaltoCreateDeviceRequest(deviceId, Build.MODEL, publicKey))
				.process(SaltoCreateDeviceResponse::class.java) { device, _ ->
					val serverDeviceId = device?.id
					if (serverDeviceId == null) {
						fail(activity, dialog)
						return@process
					}
					DrasalioApi.saltoService.getMobileKey(serverDeviceId)
						.process(SaltoKeyResponse::class.java) { key, _ ->
							dialog.dismiss()
							val mKey = key?.mKey
							if (mKey == null) {
								fail(activity, dialog)
							} else {
								preferences(context).edit().putString(KEY_DEVICE_ID, deviceId).putString(KEY_MKEY, mKey).apply()
							}
						}
				}
		}
	}

	private fun fail(activity: Activity, dialog: ProgressDialogWrapper) {
		activity.runOnUiThread {
			dialog.dismiss()
			Toast.makeText(activity, R.string.error_server_error, Toast.LENGTH_SHORT).show()
		}
	}

	companion object {
		private const val KEY_DEVICE_ID = "salto_device_id"
		private const val KEY_MKEY = "salto_mkey"

		/** The Salto API token of the last sign-in; SaltoApiInterceptor sends it. */
		var token: String? = null

		/** The key under which the encrypted preferences of the access systems are kept. */
		val masterKeyAlias: MasterKey by lazy {
			MasterKey.Builder(App.context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
		}

		private fun preferences(context: Context): SharedPreferences = EncryptedSharedPreferences.create(
			context,
			"secret_shared_prefs",
			masterKeyAlias,
			EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
			EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
		)

		fun getMKey(context: Context): String? = preferences(context).getString(KEY_MKEY, null)

		fun getDeviceId(context: Context): String? = preferences(context).getString(KEY_DEVICE_ID, null)

		fun isAccessSystemSet(context: Context): Boolean = getMKey(context) != null && getDeviceId(context) != null

		fun clearReceivedKeys(context: Context) {
			preferences(context).edit().remove(KEY_MKEY).remove(KEY_DEVICE_ID).apply()
		}
	}
}
