/*
 * Holds the app's single set of API clients, the shared Gson setup and the in-memory session
 * state. setup() must run first, since it assigns every lateinit field; reading one before that
 * throws. A login or token refresh goes through processAuthResponse, which stores the user,
 * persists the refresh token, keeps the bearer token in memory and signs in to Firebase.
 * postUserDevice registers this device for notifications once a session exists. A full logout runs
 * removeFcmToken, then the user transaction, then removeDevice and finishLogout, which clears
 * state through logout() and restarts the task at LoadingActivity.
 */
package io.drasalio.app.model.api

import android.content.Intent
import android.provider.Settings
import android.util.Log

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.drasalio.drasalio2.BuildConfig
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.controller.login.LoadingActivity
import io.drasalio.app.model.App
import io.drasalio.app.model.Endpoint
import io.drasalio.app.model.Environment
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.ItemType
import io.drasalio.app.model.enums.UserDevicePlatform
import io.drasalio.app.model.model.IdResponse
import io.drasalio.app.model.model.booking.Amenity
import io.drasalio.app.model.model.booking.CICOAmenity
import io.drasalio.app.model.model.booking.MeetingRoom
import io.drasalio.app.model.model.booking.OtherAmenity
import io.drasalio.app.model.model.booking.Parking
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.calltoaction.CallToAction
import io.drasalio.app.model.model.externalservice.ZomatoRestaurant
import io.drasalio.app.model.model.order.Price
import io.drasalio.app.model.model.order.PriceAdapter
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.model.user.updateTransaction
import io.drasalio.app.model.model.userdevice.UserDevice
import io.drasalio.app.model.requests.RefreshTokenRequest
import io.drasalio.app.model.responses.AuthResponse
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.ItemTypeAdapter
import io.drasalio.app.model.utilities.LocaleManager
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.model.utilities.UtcDateTypeAdapter
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemBadge
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.Entity
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import retrofit2.Call

/**
 * Kotlin object, so there is one instance per process and every caller shares its fields.
 */
object DrasalioApi {

    // ------------------------------------
    // region Attributes
    // ------------------------------------
    lateinit var service: DrasalioApiService
    /**
     * Each service field below is assigned only in setup().
     */
    lateinit var analyticsService: AnalyticsApiService
    lateinit var unsplashService: UnsplashApiService
    lateinit var zomatoService: ZomatoApiService
    lateinit var adyenService: AdyenApiService
    lateinit var saltoService: SaltoApiService
    lateinit var locationService: LocationApiService

    /**
     * Prod builds always use Environment.Prod; other builds pick one from the debug endpoint
     * preference.
     */
    lateinit var environment: Environment
    /**
     * Configured in setup() with the polymorphic adapters and the Date, ItemType and Price
     * adapters.
     */
    lateinit var gson: Gson
    lateinit var dateFormat: DateFormat

    /**
     * Kept with its "Bearer " prefix and never persisted, so it is null after a process restart
     * until a login or refreshToken() succeeds; null also means postUserDevice sends nothing.
     */
    var authToken: String? = null
    var firebaseToken: String? = null
    lateinit var mFunctions: FirebaseFunctions

    // Reset once a user device post has completed
    internal var isSendingUserDevice = false
    // For app force updates
    internal var forceUpdateDisplayed = false

    // endregion ---------------------------

    // ------------------------------------
    // region Initialize
    // ------------------------------------

    fun setup() {
        // The Z pattern writes a numeric offset, so with the UTC zone below every formatted value
        // ends in "+0000".
        dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        // Gson reads the "type" field to choose the subclass, and a label that is not registered
        // fails parsing. With false, the type field is removed when reading and added when
        // writing.
        val displayItemsTypeFactory = RuntimeTypeAdapterFactory.of(DisplayItem::class.java, "type", false)
                .registerSubtype(DisplayItem.ServiceProviderDisplayItem::class.java, "service_provider")
                .registerSubtype(DisplayItem.ProductDisplayItem::class.java, "product")
                .registerSubtype(DisplayItem.PerkDisplayItem::class.java, "perk")
                .registerSubtype(DisplayItem.ZomatoRestaurantDisplayItem::class.java, "zomato_restaurant")
                .registerSubtype(DisplayItem.AmenityDisplayItem::class.java, "amenity")
                .registerSubtype(DisplayItem.BookCheckInCheckOutDisplayItem::class.java, "book_check_in_check_out")
                .registerSubtype(DisplayItem.BookMeetingRoomDisplayItem::class.java, "book_meeting_room")
                .registerSubtype(DisplayItem.BookParkingSpotDisplayItem::class.java, "book_parking_spot")
        // Nested payloads get their own factory, so a DisplayItem and its data each resolve their
        // subtype from their own "type" field.
        val dataTypeFactory = RuntimeTypeAdapterFactory.of(DisplayItemData::class.java, "type", false)
                .registerSubtype(DisplayItemData.ReferenceData::class.java, "reference")
                .registerSubtype(DisplayItemData.EntityData::class.java, "entity")
        val displayItemBadgeFactory = RuntimeTypeAdapterFactory.of(DisplayItemBadge::class.java, "type", false)
                .registerSubtype(DisplayItemBadge.VacancyBadge::class.java, "vacancy")

        // This discriminator is "entity_type", not "type".
        val entityFactory = RuntimeTypeAdapterFactory.of(Entity::class.java, "entity_type", false)
                .registerSubtype(ZomatoRestaurant::class.java, "zomato_restaurant")
        // With true, the "type" field stays in the JSON given to the subclass and is not added
        // again when writing.
        val callToActionFactory = RuntimeTypeAdapterFactory.of(CallToAction::class.java, "type", true)
                .registerSubtype(CallToAction.SendEmail::class.java, "send_email")
                .registerSubtype(CallToAction.CallPhone::class.java, "call_phone")
                .registerSubtype(CallToAction.SendRequest::class.java, "send_request")
                .registerSubtype(CallToAction.GetCoupon::class.java, "get_coupon")
                .registerSubtype(CallToAction.OpenUrl::class.java, "open_url")
                .registerSubtype(CallToAction.DoNothing::class.java, "do_nothing")

        val builder = GsonBuilder()
                .registerTypeAdapterFactory(displayItemsTypeFactory)
                .registerTypeAdapterFactory(dataTypeFactory)
                .registerTypeAdapterFactory(displayItemBadgeFactory)
                .registerTypeAdapterFactory(entityFactory)
                .registerTypeAdapterFactory(callToActionFactory)
                .registerTypeAdapter(Date::class.java, UtcDateTypeAdapter())
                .registerTypeAdapter(ItemType::class.java, ItemTypeAdapter())
                .registerTypeAdapter(Price::class.java, PriceAdapter())
                .registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(Amenity::class.java, "type", true)
                        .also { factory ->
                            factory.registerSubtype(MeetingRoom::class.java, "meetingRoom")
                            // These Amenity labels are camelCase while the factories above use
                            // snake_case; each must match the server's value exactly.
                            factory.registerSubtype(Parking::class.java, "parking")
                            factory.registerSubtype(CICOAmenity::class.java, "checkInCheckOut")
                            factory.registerSubtype(OtherAmenity::class.java, "other")
                        })
        // Calling setup() again builds a new Gson and replaces every service.
        gson = builder.create()

        environment = if (BuildConfig.FLAVOR == "prod") {
            Environment.Prod()
        } else {
            // valueOf throws IllegalArgumentException for a stored string that is not an Endpoint
            // name, and the else branch rejects Endpoint values that have no Environment here.
            when (val endpoint = Endpoint.valueOf(Preferences.Debug.endpoint)) {
                Endpoint.STAGING ->             Environment.Staging()
                Endpoint.STAGING_DOCKER ->      Environment.StagingDocker()
                Endpoint.PREPROD ->             Environment.Preprod()
                Endpoint.CUSTOM ->              Environment.Custom()
                else -> throw IllegalArgumentException("Unsupported endpoint \"$endpoint\".")
            }
        }

        // The clients are created after gson and environment are assigned above.
        service = RetrofitFactory.createDrasalioApiService()
        analyticsService = RetrofitFactory.createAnalyticsApiService()
        unsplashService = RetrofitFactory.createUnsplashApiService()
        zomatoService = RetrofitFactory.createZomatoApiService()
        adyenService = RetrofitFactory.createAdyenApiService()
        mFunctions = FirebaseFunctions.getInstance()
        saltoService = RetrofitFactory.createSaltoApiService()
        locationService = RetrofitFactory.createLocationApiService()
    }

    // endregion ---------------------------

    // ------------------------------------
    // region Authentication
    // ------------------------------------

    fun processAuthResponse(response: AuthResponse, completion: ((Throwable?) -> Unit)?) {
        // With no user, the completion gets an NPE and no session state changes.
        if (response.user == null) {
            completion?.invoke(NullPointerException())
            return
        }

        val userId = response.user!!.id
        // When the response omits buildings, the current user's list is kept; if both are null,
        // locatedIn becomes null.
        val userBuildings = response.userBuildings ?: User.current?.locatedIn
        val user = response.user!!
        user.userBuildingsKicked = response.userBuildingsKicked
        user.locatedIn = userBuildings
        User.current = user
        Preferences.loggedUserId = userId

        // Assumes configuration and tokens are present; only the user is checked.
        Preferences.termsChangedDate = response.configuration.termsChangedDate

        FirebaseCrashlytics.getInstance().apply {
            setUserId(userId)
            setCustomKey("language", LocaleManager.appLocale.language)
        }

        // Only the refresh token is persisted; the access token lives in memory.
        Preferences.refreshToken = response.tokens.refreshToken
        authToken = "Bearer ${response.tokens.token}"
        firebaseToken = response.tokens.firebaseToken
        // The completion fires only after Firebase sign-in finishes, with its exception, or null
        // on success.
        FirebaseAuth.getInstance().signInWithCustomToken(response.tokens.firebaseToken).addOnCompleteListener {
            it.exception?.printStackTrace()
            completion?.invoke(it.exception)
        }
    }

    fun postUserDevice(completion: (Exception?) -> Unit) {
        val token = Preferences.deviceToken
        val language = LocaleManager.appLocale.language
        // Without a session or a device token, nothing is sent and the completion gets null, as on
        // success.
        if (authToken == null || token == null) {
            completion(null)
        } else {
            // The system "device_name" setting may be absent, in which case the name is null.
            val name = Settings.System.getString(App.context.contentResolver, "device_name")
            val device = UserDevice(
                    platform = UserDevicePlatform.ANDROID,
                    name = name,
                    notificationToken = token,
                    language = language,
                    firebaseNotificationToken = token)

            service.postUserDevice(device).process(IdResponse::class.java) { response, error ->
                isSendingUserDevice = false
                if (response != null) {
                    // The last sent token and language are recorded only when the server returns
                    // an id.
                    Preferences.deviceId = response.id
                    Preferences.lastSentDeviceToken = token
                    Preferences.lastSentDeviceLang = language
                }
                completion(error)
            }
        }
    }

    /**
     * Clears session and device state locally, with no network call.
     */
    fun logout() {
        authToken = null
        Preferences.refreshToken = null
        Preferences.loggedUserId = null
        Preferences.currentBuildingId = null
        Preferences.deviceId = null
        Preferences.lastSentDeviceToken = null
        Preferences.lastSentDeviceLang = null
        Preferences.lastUsedPaymentMethod = null
        Building.current = null
        User.current = null
    }

    fun fullLogout(activity: BaseActivity) {
        removeFcmToken(activity, activity.showProgressDialog())
        // Runs right after removal starts, without waiting for it to finish.
        App.hidInteractor.unregisterEndpoint()
    }

    /**
     * Blocks on call.execute(), so it must not run on the main thread. Returns true only when the
     * refresh call returns a body; a missing refresh token, a network error or a null body all log
     * out and return false.
     */
    fun refreshToken(): Boolean {
        var success = false
        if (Preferences.refreshToken == null) {
            Log.e("Refresh failure", "REFRESH FAILURE")
            logout()
        } else {
            val request = RefreshTokenRequest(Preferences.refreshToken!!)
            val call: Call<AuthResponse> = service.refreshTokenSync(request)
            try {
                val response = call.execute().body()!!
                // Passing no completion means the result is true before Firebase sign-in has
                // finished.
                processAuthResponse(response, null)
                success = true
            } catch (exception: Exception){
                exception.printStackTrace()
                logout()
            }
        }
        return success
    }

    private fun removeFcmToken(activity: BaseActivity, progressDialog: ProgressDialogWrapper) {
        // The value is the current User object, not an id.
        val userId = User.current
        val token = Preferences.deviceToken
        // Without a user or a device token, the token step is skipped and the device is deleted
        // directly.
        if (userId == null || token == null) {
            removeDevice(activity, progressDialog)
        } else {
            userId.updateTransaction(DrasalioApiRemoveFcmTokenClosure(token, userId), DrasalioApiRemoveFcmTokenClosure2(activity, progressDialog))
        }
    }

    internal fun removeDevice(activity: BaseActivity, progressDialog: ProgressDialogWrapper) {
        // With no stored device id there is nothing to delete on the server.
        if (Preferences.deviceId == null) {
            finishLogout(activity, progressDialog)
        } else {
            // The result is ignored, so logout goes on even if the delete fails.
            DrasalioApi.service.deleteUserDevice(Preferences.deviceId!!).process(Unit::class.java) { _, _ ->
                progressDialog.dismiss()
                finishLogout(activity, progressDialog)
            }
        }
    }

    internal fun finishLogout(activity: BaseActivity, progressDialog: ProgressDialogWrapper) {
        progressDialog.dismiss()
        // Tracked before logout() clears the user, so it runs while the session data is still set.
        Analytics.track(AnalyticsEvent.LOGGED_OUT)
        logout()

        val intent = Intent(activity, LoadingActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so LoadingActivity becomes the
        // only activity and Back cannot return to screens from the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    // endregion ---------------------------

}
