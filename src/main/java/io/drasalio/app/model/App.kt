package io.drasalio.app.model

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.selbevia.origo.OrigoKeysApiFactory
import com.selbevia.origo.api.OrigoMobileKeys
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.OrigoReaderConnectionController
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.LocaleManager
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.mvvm.access.model.HidInteractor
import io.drasalio.app.mvvm.access.model.OpenLockTrigger

/**
 * The Application of the earlier app: holds the application context, the event bus and the HID
 * access objects that its screens share, and hands the mobile keys SDK to HidInteractor.
 */
open class App : Application(), OrigoKeysApiFactory {

	companion object {
		@SuppressLint("StaticFieldLeak")
		lateinit var context: Context

		/** Carries results between screens (photo picks, dialog inputs, polls). */
		val bus = Bus(ThreadEnforcer.ANY)

		val hidInteractor: HidInteractor by lazy { HidInteractor() }

		val closestLockTrigger: OpenLockTrigger by lazy { OpenLockTrigger() }

		/** True while a screen of the app is started. */
		fun isInForeground(): Boolean =
			ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

		/**
		 * Called once a push token is known and a user is signed in: posts this device unless the
		 * same token and language were sent already or a post is under way.
		 */
		fun didGetFcmTokenAndLoggedIn() {
			if (User.current == null || Preferences.deviceToken == null || DrasalioApi.isSendingUserDevice) return
			if (Preferences.deviceToken == Preferences.lastSentDeviceToken &&
				LocaleManager.appLocale.language == Preferences.lastSentDeviceLang) return
			DrasalioApi.isSendingUserDevice = true
			DrasalioApi.postUserDevice { }
		}
	}

	private val mobileKeysApi: OrigoMobileKeysApi by lazy { OrigoMobileKeysApi.getInstance() }

	override fun onCreate() {
		super.onCreate()
		context = this
		DrasalioApi.setup()
	}

	override fun getMobileKeys(): OrigoMobileKeys? = mobileKeysApi.getMobileKeys()

	override fun getReaderConnectionController(): OrigoReaderConnectionController =
		mobileKeysApi.getOrigiReaderConnectionController()

	override fun getOrigoScanConfiguration(): OrigoScanConfiguration =
		getReaderConnectionController().getScanConfiguration()
}
