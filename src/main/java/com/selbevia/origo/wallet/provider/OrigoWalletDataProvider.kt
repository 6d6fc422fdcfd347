/*
 * Provisions a wallet card through a remote endpoint and tracks the card's state afterwards.
 * setupEndpoint builds a JSON request describing the device, posts it, and hands the reply to
 * handleSetupResponse. On success, the parsed response is kept in pendingResponse and also saved
 * in secured storage, in a JSON map keyed by application id. restorePendingResponse,
 * startProvisioning and refreshCardStatus work on that pending pair, and syncCardStatuses polls
 * every stored entry and prunes or updates it. Header names, storage keys, request values and log
 * texts are not literals: the companion's helpers build them at runtime from tables that its init
 * block fills in.
 */
package com.selbevia.origo.wallet.provider

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.BlockCounter
import com.selvarel.stream.Counter
import com.selvarel.stream.TableCounter
import com.selvarel.stream.ReflectionCache
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.selbevia.origo.OrigoMobileKeysImpl
import com.selbevia.origo.api.OrigoApplicationProperty
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.ble.OrigoBleSupportHelper
import com.selbevia.origo.api.sds.OrigoSecuredDataStorage
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.network.OrigoHttpClient
import com.selbevia.origo.network.apiendpoint.FormPostEndpoint
import com.selbevia.origo.network.apiendpoint.PathFormatEndpoint
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.provisioning.data.request.Capabilities
import com.selbevia.origo.provisioning.data.request.DeviceProperties
import com.selbevia.origo.provisioning.data.request.GoogleWallet
import com.selbevia.origo.provisioning.data.request.IdentityPositioning
import com.selbevia.origo.provisioning.data.request.OrigoSdkProperties
import com.selbevia.origo.provisioning.data.request.ProvisonDataRequest
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.provisioning.data.response.OrigoProvisionErrorResponse
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse
import com.selbevia.origo.provisioning.data.response.ResponseHeader
import com.selbevia.origo.wallet.WalletIntents
import com.selbevia.origo.wallet.device.DeviceChecks
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import com.selbevia.origo.wallet.listener.OrigoWalletCardStatusListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Response
import org.slf4j.Logger
import java.lang.reflect.Method
import java.net.HttpURLConnection
import kotlin.math.sign

/**
 * Needs a Context for three things: looking up the connectivity service, checking device features
 * and starting wallet activities. Its only mutable instance state is pendingResponse. Storage and
 * HTTP status helpers live in the companion, so they can run without an instance.
 */
class OrigoWalletDataProvider(private val context: Context) {

    /**
     * Holds the application id and the response it belongs to. It stays null until a 201 reply is
     * handled in handleSetupResponse or restorePendingResponse finds a fresh entry. While it is
     * null, startProvisioning only logs an error and refreshCardStatus returns
     * PROVISION_NOT_INITIATED without any network call.
     */
    private var pendingResponse: Pair<String, OrigoProvisionResponse>? = null
    /**
     * Used as the only header name in buildHeaders. The length argument depends on a platform
     * value that is fixed in practice: uptimeMillis is positive once the device is up, so its sign
     * is 1 and the length is 9.
     */
    private val pairKeyName =
        decodeChars("", 10 - SystemClock.uptimeMillis().sign).intern()
    /**
     * getWindowTouchSlop returns a small pixel count, and any value below 256 shifted right by 8
     * is 0, so the length is 6.
     */
    private val storageKeyName =
        decodeChars("", 6 - (ViewConfiguration.getWindowTouchSlop() shr 8)).intern()
    /**
     * View.getDefaultSize(0, 0) takes the UNSPECIFIED branch and returns the size 0, giving a
     * length of 12. This value is the first entry of the bleSettings list sent in the request.
     */
    private val listKeyName =
        decodeChars("", View.getDefaultSize(0, 0) + 12).intern()
    /**
     * A measure spec of 0 is UNSPECIFIED mode, so resolveSizeAndState returns the size 0 and the
     * length is 4.
     */
    private val listValueNameA =
        decodeChars("", 4 - View.resolveSizeAndState(0, 0, 0)).intern()
    /**
     * The third argument is false, so this value is not reversed. It becomes the third bleSettings
     * entry.
     */
    private val listValueNameB =
        decodeStringWithOptions("", intArrayOf(), false).intern()
    /**
     * Shared by two parts of the request: it is the third GoogleWallet argument and the value of
     * IdentityPositioning.
     */
    private val positioningValue =
        decodeStringWithOptions("", intArrayOf(), true).intern()
    /**
     * getScrollBarFadeDuration is far below 65536, so shifting it right by 16 gives 0 and the
     * length is 2.
     */
    private val networkKeyName =
        decodeChars("", 2 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).intern()
    /**
     * Puts a fixed prefix in front of Build.VERSION.RELEASE. The builder's capacity of 24 is only
     * the starting size and grows for longer release strings. DeviceProperties receives the result
     * in its OS-version position.
     */
    private val osVersionName =
        StringBuilder(24).append(
            decodeStringWithOptions("", intArrayOf(), true).intern()
        ).append(Build.VERSION.RELEASE).toString()
    /**
     * First argument of GoogleWallet in buildRequestBody.
     */
    private val walletKeyName =
        decodeStringWithOptions("", intArrayOf(), false).intern()
    /**
     * Key half of the IdentityPositioning pair; positioningValue is the value half.
     */
    private val positioningKeyName =
        decodeStringWithOptions("", intArrayOf(), false).intern()


    /**
     * The request is asynchronous. The body and header are built on the calling thread, and
     * OrigoHttpClient calls back later into handleSetupResponse. That callback receives this
     * provider, so a 201 reply can set pendingResponse. With no connection, nothing is sent and
     * the callback gets NETWORK_ERROR right away on the caller's thread, not through MainScope as
     * on the other failure paths.
     */
    fun setupEndpoint(
        origoApplicationId: String,
        nonceValue: String,
        onRedeemSetupCallback: OrigoEndPointSetupCallback?,
        vararg properties: OrigoApplicationProperty
    ) {
        if (isNetworkAvailable()) {
            // If several properties carry PUSH_ID, the first one wins. If none does, an empty push
            // id goes into the request, so the call never fails for lack of it.
            val pushId = properties.firstOrNull {
                it.pushKey() == OrigoApplicationProperty.Key.PUSH_ID
            }?.value() ?: ""

            val requestBody = buildRequestBody(origoApplicationId, nonceValue, pushId)
            val endpoint = FormPostEndpoint(
                requestBody, buildHeaders()
            )

            // The third callback parameter is ignored. The status code and the raw okhttp Response
            // are both passed on, because handleSetupResponse switches on the code and reads the
            // body itself.
            OrigoHttpClient.getInstance().enqueueRequest(endpoint) { responseCode, response, _ ->
                handleSetupResponse(this, onRedeemSetupCallback, origoApplicationId, responseCode, response)
            }

        } else {
            // getPackedPositionForGroup(0) packs group 0 into the value 0, so its sign is 0 and
            // the message length is 13.
            logger.debug(
                decodeChars("", ExpandableListView.getPackedPositionForGroup(0).sign + 13).intern()
            )
            onRedeemSetupCallback?.onRedeemSetupFailed(
                OrigoEndpointSetupErrorResponse(
                    OrigoProvisioning.SetupStatus.NETWORK_ERROR
                )
            )
        }
    }

    /**
     * Returns a one-element list. The name is pairKeyName, and the value is the SDK's origoVersion
     * followed by a 9-character suffix; MeasureSpec.makeMeasureSpec(0, 0) is 0, so the length
     * argument is 9. FormPostEndpoint receives this list as its headers.
     */
    private fun buildHeaders(): ArrayList<Pair<String, String>> {
        val headerList = ArrayList<Pair<String, String>>()
        val headerName = pairKeyName
        val value =
            StringBuilder(25).append(OrigoMobileKeysApi.getInstance().origoVersion)
            .append(decodeChars("", View.MeasureSpec.makeMeasureSpec(0, 0) + 9).intern())
            .toString()
        headerList.add(Pair(headerName, value))
        return headerList
    }

    private fun buildRequestBody(
        origoApplicationId: String,
        nonceValue: String,
        pushId: String
    ): String {
        // These three checks run on every setup call, so a change in BLE or secure-element state
        // between calls shows up in the next request.
        val hardwareSupportsBle = OrigoBleSupportHelper.hardwareSupportsBle(context)
        val walletFeatureSupported = DeviceChecks.hasActiveSecureElements(context)
        val deviceFeatureSupported = DeviceChecks.hasSecureElements(context)
        // walletFeatureSupported, the active-secure-element check, fills two argument positions
        // and the third position is always true. The order must follow the Capabilities
        // constructor exactly, because the arguments are positional and four of them are Booleans
        // that the compiler cannot tell apart.
        val capabilities = Capabilities(
            hardwareSupportsBle,
            deviceFeatureSupported,
            true,
            walletFeatureSupported,
            walletFeatureSupported
        )
        // getDeviceId is read from DeviceChecks on every call. Build.MANUFACTURER and Build.MODEL
        // come straight from the platform, and the OS field is the prefixed release string built
        // at construction time.
        val deviceProperties = DeviceProperties(
            capabilities, DeviceChecks.getDeviceId(context),
            Build.MANUFACTURER, Build.MODEL, osVersionName
        )
        // The nonce passed to setupEndpoint is carried only here, so the server sees it inside the
        // GoogleWallet part of the request.
        val googleWallet = GoogleWallet(
            walletKeyName,
            nonceValue,
            positioningValue
        )
        val identityPositioning =
            IdentityPositioning(
                positioningKeyName, positioningValue
            )
        // A plain list of three runtime-built strings; Gson writes it as a JSON array in this
        // order.
        val bleSettings =
            listOf(
                listKeyName, listValueNameA, listValueNameB
            )
        // origoVersion is read again here, the same value that buildHeaders puts in the header, so
        // header and body report the same SDK version.
        val origoSdkProperties =
            OrigoSdkProperties(
                OrigoMobileKeysApi.getInstance().origoVersion
            )
        // Mixes two ids: the SDK-wide applicationId from OrigoMobileKeysApi and the
        // origoApplicationId the caller passed in. The latter is also the key under which the
        // reply is stored.
        val request = ProvisonDataRequest(
            OrigoMobileKeysApi.getInstance().applicationId,
            deviceProperties, googleWallet, origoApplicationId, bleSettings, origoSdkProperties,
            pushId, identityPositioning
        )
        // A fresh Gson with default settings is used, so null fields of the request objects are
        // left out of the JSON. The parsing side uses serializeNulls, but that setting only
        // affects serialization.
        return Gson().toJson(request).toString()
    }


    /**
     * Looks up the service by a runtime-built name and casts it to ConnectivityManager. Without an
     * active network it returns false. Otherwise it reports only whether that single active
     * network is connected. syncCardStatuses calls it from a GlobalScope coroutine, so it must not
     * depend on the main thread.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(decodeStringWithOptions("", intArrayOf(), true).intern()) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo ?: return false
        return networkInfo.isConnected
    }


    /**
     * Returns false without touching storage when the id has no stored entry. A fresh entry
     * becomes the pending pair. A stale one is removed and the whole map is written back. For
     * example, an entry generated 59 minutes ago is restored and returns true; one generated 61
     * minutes ago is deleted and returns false.
     */
    fun restorePendingResponse(origoApplicationId: String): Boolean {
        val storedResponses = loadStoredResponses()
        val response = storedResponses[origoApplicationId] ?: return false
        val fresh = checkResponseFresh(response)
        if (fresh) {
            pendingResponse = Pair(origoApplicationId, response)
            logger.debug(
                decodeChars("", View.combineMeasuredStates(0, 0) + 23).intern()
            )
        } else {
            logger.debug(
                decodeChars("", TextUtils.getOffsetAfter("", 0) + 27).intern()
            )
            // The in-memory map is changed first and then persisted as a whole, because storage
            // holds one JSON string for all application ids rather than one entry per id.
            storedResponses.remove(origoApplicationId)
            persistResponseMap(storedResponses)
        }
        return fresh
    }


    /**
     * Blocks the caller on a network request through fetchCardStatus, so it must not run on the
     * main thread. The new status is always written back, even when it is only
     * PROVISION_NOT_INITIATED because the request failed or returned an unmapped code.
     */
    fun refreshCardStatus(): OrigoProvisioning.CardStatus {
        return pendingResponse?.let {
            val response = it.second
            // The card instance id is the only input of fetchCardStatus, which uses it as the path
            // of PathFormatEndpoint.
            val latestStatus = fetchCardStatus(response.provisioningData.googleWallet.cardInstanceId)
            // setCardStatus changes the same object that pendingResponse holds, so the pending
            // pair and storage agree after storeResponse.
            response.setCardStatus(latestStatus)
            storeResponse(it.first, response)
            latestStatus
        } ?: OrigoProvisioning.CardStatus.PROVISION_NOT_INITIATED
    }


    /**
     * Runs on GlobalScope, so the work is not cancelled with any screen and outlives the caller.
     * Each stored entry is polled one after another with a blocking request. Listeners are called
     * only if something was removed or changed, and then on the main thread through MainScope.
     */
    fun syncCardStatuses(listeners: List<OrigoWalletCardStatusListener>) {
        GlobalScope.launch {
            if (isNetworkAvailable()) {
                // The map is loaded once and edited in place. At the end it replaces the stored
                // map, so any entries saved by other calls while the loop runs are overwritten.
                val storedResponses: HashMap<String, OrigoProvisionResponse> = loadStoredResponses()
                logger.debug(
                    decodeSyncMessage(
                        (27529 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                        TextUtils.getTrimmedLength(""),
                        TextUtils.indexOf("", "", 0, 0) + 15
                    ).intern() + storedResponses.size
                )

                // Set by every branch that removes or changes an entry. It decides both the final
                // write and the listener notification.
                var changeFlag = false

                // An explicit iterator is used so entries can be removed during the walk; removing
                // through the map itself would throw ConcurrentModificationException on the next
                // step.
                val iterator = storedResponses.iterator()
                while (iterator.hasNext()) {
                    val mapEntry = iterator.next()
                    val cardInstanceId = mapEntry.value.provisioningData.googleWallet.cardInstanceId
                    val cardStatus = fetchCardStatus(cardInstanceId)
                    logger.debug(
                        decodeSyncMessage(
                            (Color.rgb(0, 0, 0) + 16789356).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 15,
                            (ViewConfiguration.getTapTimeout() shr 16) + 14
                        ).intern() + cardStatus.name
                    )

                    // Branch order decides the result. REVOKED removes an entry of any age. Next,
                    // an entry one hour old or older is removed unless the server says ACTIVE; in
                    // that case nothing happens, not even a status update. Only fresh entries
                    // reach the last two branches.
                    when {
                        cardStatus == OrigoProvisioning.CardStatus.REVOKED -> {
                            iterator.remove()
                            changeFlag = true
                        }

                        // The if has no else. A stale entry whose status is ACTIVE ends this when
                        // with no change, and changeFlag stays false for it.
                        !checkResponseFresh(mapEntry.value) ->
                            if (cardStatus != OrigoProvisioning.CardStatus.ACTIVE) {
                                iterator.remove()
                                changeFlag = true
                            }

                        // PROVISION_NOT_INITIATED is also what fetchCardStatus returns on a failed
                        // request. Such a result therefore never overwrites a stored status; it
                        // only logs the card instance id. An unchanged status is handled the same
                        // way.
                        cardStatus == OrigoProvisioning.CardStatus.PROVISION_NOT_INITIATED
                                || mapEntry.value.cardStatus == cardStatus -> {
                            logger.debug(
                                decodeSyncMessage(
                                    Drawable.resolveOpacity(0, 0).toChar(),
                                    29 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                    13 - Color.argb(0, 0, 0, 0)
                                ).intern() + cardInstanceId
                            )
                        }

                        else -> {
                            mapEntry.value.setCardStatus(cardStatus)
                            // saveResponse reloads storage and writes just this entry. The later
                            // persistResponseMap then overwrites everything with the in-memory
                            // map. That map already contains this change, because setCardStatus
                            // changed the same object.
                            storeResponse(mapEntry.key, mapEntry.value)
                            changeFlag = true
                        }
                    }
                }

                // Logs the map size after removals, which is the number of entries about to be
                // persisted.
                logger.debug(
                    decodeSyncMessage(
                        (1 - Process.getElapsedCpuTime().sign).toChar(),
                        43 - ViewConfiguration.getZoomControlsTimeout().sign,
                        Gravity.getAbsoluteGravity(0, 0) + 18
                    ).intern() + storedResponses.size
                )

                // Persisting happens before listeners are told, so getActiveResponses, called
                // inside the notification, reads the updated map.
                if (changeFlag) {
                    persistResponseMap(storedResponses)
                    logger.debug(
                        decodeSyncMessage(
                            TextUtils.getTrimmedLength("").toChar(),
                            60 - TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 22
                        ).intern()
                    )
                    // A new MainScope is created for each notification. Inside it,
                    // getActiveResponses reloads storage once for each listener rather than once
                    // in total.
                    MainScope().launch {
                        listeners.forEach {
                            it.onWalletCardStatusChanged(getActiveResponses())
                        }
                    }
                } else {
                    // Nothing changed, so storage is left alone and listeners are not called.
                    logger.debug(
                        decodeSyncMessage(
                            (View.resolveSizeAndState(0, 0, 0) + 46096).toChar(),
                            View.MeasureSpec.getSize(0) + 82,
                            24 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        ).intern()
                    )
                }
            } else {
                // With no connection, no entry is checked or removed and listeners are not called;
                // only a log line is written.
                logger.debug(
                    decodeSyncMessage(
                        (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                        106 - TextUtils.indexOf("", ""),
                        26 - Drawable.resolveOpacity(0, 0)
                    ).intern()
                )
            }
        }
    }

    /**
     * Kept as an instance method so instance code writes through one path. It delegates to the
     * companion's read-modify-write saveResponse.
     */
    private fun storeResponse(origoApplicationId: String, response: OrigoProvisionResponse) {
        saveResponse(origoApplicationId, response)
    }

    /**
     * Starts the wallet activity with the provider's context. Which flags the intent needs when
     * that context is not an Activity is up to WalletIntents.createWalletIntent.
     */
    fun openWallet() {
        context.startActivity(WalletIntents.createWalletIntent(context))
    }

    /**
     * The status is set to PROVISION_INITIATED and saved before the activity starts. That way a
     * later sync that compares statuses sees a real change once the server reports ACTIVE. Without
     * a pending pair it logs an error and starts nothing.
     */
    fun startProvisioning() {
        pendingResponse?.let {
            val response = it.second
            response.setCardStatus(OrigoProvisioning.CardStatus.PROVISION_INITIATED)
            storeResponse(it.first, it.second)
            context.startActivity(WalletIntents.createProvisioningIntent(context, response))
        } ?: logger.error(decodeChars("", (ViewConfiguration.getFadingEdgeLength() shr 16) + 29).intern())
    }

    /**
     * Passes the event text through to WalletIntents unchanged; this provider keeps no state for
     * it.
     */
    fun launchWalletEvent(event: String) {
        context.startActivity(WalletIntents.createEventIntent(context, event))
    }


        /**
         * Holds shared state and code for every instance: the lookup tables and keys used by the
         * string-building helpers, the logger, and the storage and HTTP helpers. Property
         * initializers and the init block run in the order they appear. So the field defaults
         * below are assigned first and then replaced by init, and the logger is created last.
         */
        companion object {
            /**
             * Read by decodeBytes as its step table; it is never written after initByteTable.
             */
            private var encodedBytes: ByteArray? = null
            private var byteSeed = 0

            /**
             * The four xorKey chars are read only by decodeChars: A and C in the mixing terms, B
             * and D as the last argument of the reflective round call.
             */
            private var xorKeyD: Char = 0.toChar()
            private var xorKeyA: Char = 0.toChar()
            private var xorKeyB: Char = 0.toChar()
            private var xorKeyC: Char = 0.toChar()
            /**
             * The char table from which decodeStringWithOptions cuts its slices, after passing
             * every entry through a reflective single-int method.
             */
            private var encodedChars: CharArray? = null

            /**
             * subStatusBytes and subStatusByteSeed supply the method names that decodeSubStatus
             * looks up; subStatusChars and subStatusKey are its input table and mixing key.
             */
            private var subStatusBytes: ByteArray? = null
            private var subStatusByteSeed = 0
            private var subStatusChars: CharArray = charArrayOf()
            private var subStatusKey = 0L

            /**
             * The same four roles for decodeSyncMessage and decodeSyncBytes, which build the log
             * texts of syncCardStatuses.
             */
            private var syncBytes: ByteArray? = null
            private var syncByteSeed = 0
            private var syncChars: CharArray = charArrayOf()
            private var syncKey = 0L

            /**
             * Must stay below the field declarations. If it were placed above them, the
             * declarations' own initializers would run afterwards and reset the tables to null and
             * zero.
             */
            init {
                initByteTable()
                initKeys()
                initSubStatusTables()
                initSyncTables()
            }

            /**
             * Named after the class's simple name. Because it is created after init, none of the
             * init steps may log.
             */
            private val logger: Logger = OrigoLogger.getLoggerFactory()
                .getLogger(OrigoWalletDataProvider::class.simpleName)

            /**
             * Sets fixed values; nothing else in the class writes these fields.
             */
            private fun initByteTable() {
                encodedBytes = byteArrayOf()
                byteSeed = 54
            }

            /**
             * Fixed constants. Changing any of them changes the output of every decodeChars call,
             * including the storage key, which would leave the data saved under the old key
             * unreachable.
             */
            private fun initKeys() {
                xorKeyA = '\u956e'
                xorKeyB = '\ucb0b'
                xorKeyC = '\ud1fd'
                xorKeyD = '\u38c2'
                encodedChars = charArrayOf()
            }

            /**
             * Fixed table and key for sub-status texts. They must stay consistent with the
             * server's sub-status codes that reportSetupError compares against.
             */
            private fun initSubStatusTables() {
                subStatusBytes = byteArrayOf()
                subStatusByteSeed = 0
                subStatusChars = charArrayOf()
                subStatusKey = 4827639921067038141L
            }

            /**
             * Fixed table and key for the sync log texts; they affect only log output.
             */
            private fun initSyncTables() {
                syncBytes = byteArrayOf()
                syncByteSeed = 182
                syncChars = charArrayOf()
                syncKey = -3238558970303072964L
            }

            /**
             * Reads the single JSON string that holds every provisioned response. An anonymous
             * TypeToken subclass is needed because it keeps the LinkedHashMap<String,
             * OrigoProvisionResponse> type arguments at runtime; a plain class literal would lose
             * them to erasure. LinkedHashMap keeps entries in stored order, which
             * getActiveResponses and sync iteration follow.
             */
            @JvmStatic
            fun loadStoredResponses(): LinkedHashMap<String, OrigoProvisionResponse> {
                // Must build the same key as saveResponse and persistResponseMap. All three use a
                // length of 14, because each platform value they shift right by 16 is below 65536,
                // and Color.blue(0) is 0.
                val key =
                    decodeChars("", 14 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).intern()
                // The second argument is the default that OrigoSecuredDataStorage returns when
                // nothing has been stored yet.
                val responseString = OrigoSecuredDataStorage.getString(
                    key,
                    decodeStringWithOptions("", intArrayOf(), false).intern()
                )
                val type = object : TypeToken<LinkedHashMap<String, OrigoProvisionResponse>>() {
                }.type
                return Gson().fromJson(responseString, type)
            }

            /**
             * Loads the whole map and keeps only ACTIVE entries in their stored order, so
             * listeners never see pending, initiated or revoked cards. The intermediate map is
             * keyed by application id, so each id gives at most one result.
             */
            @JvmStatic
            fun getActiveResponses(): ArrayList<OrigoProvisionResponse> {
                val storedResponses: HashMap<String, OrigoProvisionResponse> = loadStoredResponses()
                val filteredMap = LinkedHashMap<String, OrigoProvisionResponse>()
                storedResponses.entries.forEach {
                    if (it.value.cardStatus == OrigoProvisioning.CardStatus.ACTIVE)
                        filteredMap[it.key] = it.value
                }
                return ArrayList(filteredMap.values)
            }

            /**
             * Synchronous: execute2 returns the Response directly, so the caller blocks until it
             * finishes. 204 means ACTIVE and 410 means REVOKED. Every other outcome gives
             * PROVISION_NOT_INITIATED, including 261, 200, a server error, and a null Response.
             * For example, a 404 leaves the default in place.
             */
            @JvmStatic
            fun fetchCardStatus(cardStatusApiPath: String): OrigoProvisioning.CardStatus {
                var cardStatus = OrigoProvisioning.CardStatus.PROVISION_NOT_INITIATED

                val response1: Response? = OrigoHttpClient.getInstance().execute2(
                    PathFormatEndpoint(
                        cardStatusApiPath
                    )
                )

                // use closes the response even when mapping throws. The body is never read,
                // because only the status code matters.
                response1?.use {
                    cardStatus = when (it.code) {
                        HttpURLConnection.HTTP_NO_CONTENT -> OrigoProvisioning.CardStatus.ACTIVE
                        HttpURLConnection.HTTP_GONE -> OrigoProvisioning.CardStatus.REVOKED
                        261 -> OrigoProvisioning.CardStatus.PROVISION_NOT_INITIATED
                        else -> OrigoProvisioning.CardStatus.PROVISION_NOT_INITIATED
                    }
                }
                return cardStatus
            }

            /**
             * Reads the current stored map, replaces or adds one key, and writes everything back.
             * A second save for the same application id overwrites the first, and the JSON key
             * order stays where the id was first inserted.
             */
            private fun saveResponse(origoApplicationId: String, response: OrigoProvisionResponse) {
                val storedResponses = loadStoredResponses()
                storedResponses[origoApplicationId] = response
                val jsonString = Gson().toJson(storedResponses)
                OrigoSecuredDataStorage.putString(
                    decodeChars("", 14 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).intern(),
                    jsonString
                )
            }

            /**
             * Writes the map it is given as is, dropping any entry missing from it.
             * restorePendingResponse and syncCardStatuses depend on this to make removals
             * permanent.
             */
            private fun persistResponseMap(responseMap: HashMap<String, OrigoProvisionResponse>) {
                OrigoSecuredDataStorage.putString(
                    decodeChars("", 14 - Color.blue(0)).intern(),
                    Gson().toJson(responseMap)
                )
            }

            /**
             * Uses the wall clock, with the same clock on both sides: generatedTime is set from
             * System.currentTimeMillis when the reply arrives. Example: an age of 3,599,999 ms is
             * fresh and exactly 3,600,000 ms is stale. If the device clock is moved back, the age
             * becomes negative and the entry counts as fresh.
             */
            private fun checkResponseFresh(response: OrigoProvisionResponse): Boolean {
                val now = System.currentTimeMillis()
                val generatedTime = response.getGeneratedTime()
                val expiryThresholdMs = 60 * 60 * 1000 // 1 hour in milliseconds
                return now - generatedTime < expiryThresholdMs
            }

            /**
             * Runs from the HTTP client's callback. Every path that reaches the caller goes
             * through MainScope, so callbacks run on the main thread. Only 201 with a usable body
             * counts as success. Failures are sorted by code: 400 falls back to the body's
             * sub-status, and 403, 500 and all other codes are fixed statuses. Exceptions other
             * than JsonSyntaxException, such as errors while reading the body, are not caught
             * here.
             */
            @JvmStatic
            fun handleSetupResponse(
                provider: OrigoWalletDataProvider,
                onRedeemSetupCallback: OrigoEndPointSetupCallback?,
                origoApplicationId: String,
                responseCode: Int,
                response: Response?
            ) {
                // A null Response means the request produced no reply at all. It is reported as
                // UNKNOWN_ERROR through reportFailure, with only a log message to tell it apart.
                if (response == null) {
                    reportFailure(
                        decodeChars("", (ViewConfiguration.getScrollBarSize() shr 8) + 20).intern(),
                        onRedeemSetupCallback
                    )
                    return
                }
                try {
                    // body.string() consumes the stream, so the body is read once here and the
                    // same text is passed to every branch. A missing body goes to the
                    // reportFailure after the elvis.
                    response.body?.string()?.let { body ->
                        when (responseCode) {
                            201 -> {
                                // A malformed 201 body throws JsonSyntaxException and ends in the
                                // catch below; an empty body parses to null, which the check that
                                // follows rejects.
                                val value = GsonBuilder().serializeNulls().create()
                                    .fromJson(body, OrigoProvisionResponse::class.java)

                                // Both nested objects must be present, because later code reads
                                // provisioningData.googleWallet.cardInstanceId without null
                                // checks. Otherwise the reply is treated as UNKNOWN_ERROR.
                                if (value?.provisioningData != null && value.provisioningData.googleWallet != null) {
                                    value.setCardStatus(OrigoProvisioning.CardStatus.PROVISION_NOT_INITIATED)
                                    // Freshness is measured from local receipt time, not from any
                                    // time sent by the server. That starts the one-hour window
                                    // used by restorePendingResponse and syncCardStatuses.
                                    value.setGeneratedTime(System.currentTimeMillis())
                                    // Set before saving and before the callback, so by the time
                                    // onWalletSetupReady runs, startProvisioning can find the
                                    // pending pair.
                                    provider.pendingResponse = Pair(origoApplicationId, value)
                                    saveResponse(origoApplicationId, value)
                                    MainScope().launch {
                                        onRedeemSetupCallback?.onWalletSetupReady()
                                    }
                                } else {
                                    // Passing a non-null status makes reportSetupError skip
                                    // parsing the body and report that status directly.
                                    reportSetupError(body, onRedeemSetupCallback, OrigoProvisioning.SetupStatus.UNKNOWN_ERROR)
                                }
                            }
                            // Only a 400 passes a null fallback, which makes reportSetupError read
                            // the error body and map its sub-status code.
                            400 -> reportSetupError(body, onRedeemSetupCallback, null)
                            403 -> reportSetupError(body, onRedeemSetupCallback, OrigoProvisioning.SetupStatus.INVALID_APPLICATION_ID)
                            500 -> reportSetupError(body, onRedeemSetupCallback, OrigoProvisioning.SetupStatus.INTERNAL_SERVER_ERROR)
                            else -> reportSetupError(body, onRedeemSetupCallback, OrigoProvisioning.SetupStatus.UNKNOWN_ERROR)
                        }
                    } ?: reportFailure(
                        decodeStringWithOptions("", intArrayOf(), true).intern(),
                        onRedeemSetupCallback
                    )
                } catch (error: JsonSyntaxException) {
                    // Reached only when the 201 body is malformed, because the other branches
                    // leave parsing to reportSetupError, which catches its own errors.
                    reportFailure(
                        decodeChars("", 20 - TextUtils.getOffsetBefore("", 0)).intern(),
                        onRedeemSetupCallback
                    )
                }
            }

            /**
             * The caller always receives UNKNOWN_ERROR; the message reaches only the debug log, as
             * the argument of a runtime-built format string.
             */
            private fun reportFailure(message: String, onRedeemSetupCallback: OrigoEndPointSetupCallback?) {
                logger.debug(
                    decodeStringWithOptions("", intArrayOf(), true).intern(),
                    message
                )
                MainScope().launch {
                    onRedeemSetupCallback?.onRedeemSetupFailed(
                        OrigoEndpointSetupErrorResponse(
                            OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                        )
                    )
                }
            }

            /**
             * Requires the SDK's registered implementation to be OrigoMobileKeysImpl; otherwise
             * the cast throws before any callback runs. With a fallback status, the body is
             * ignored: the stored environment is cleared and that status is reported on the main
             * thread.
             */
            private fun reportSetupError(
                rawError: String,
                callback: OrigoEndPointSetupCallback?,
                fallbackCode: OrigoProvisioning.SetupStatus?
            ) {
                val impl = OrigoMobileKeysApi.getInstance().origoMobileKeysImpl as OrigoMobileKeysImpl
                if (fallbackCode != null) {
                    MainScope().launch {
                        impl.clearLastStoredEnvironment()
                        callback?.onRedeemSetupFailed(OrigoEndpointSetupErrorResponse(fallbackCode))
                    }
                    return
                }

                // Parsing runs on the calling thread. Its result is captured in this variable for
                // the main-thread block below.
                var responseHeader: ResponseHeader? = null

                try {
                    val errorResponse = GsonBuilder()
                        .serializeNulls()
                        .create()
                        .fromJson(rawError, OrigoProvisionErrorResponse::class.java)
                    // A JSON null body parses to a null errorResponse, which leaves responseHeader
                    // null as well.
                    responseHeader = errorResponse?.responseHeader
                    logger.debug(
                        responseHeader?.statusMessage
                            ?: decodeStringWithOptions("", intArrayOf(), false).intern()
                    )
                } catch (error: JsonSyntaxException) {
                    // A malformed body is only logged; the null header then leads to
                    // UNKNOWN_ERROR.
                    logger.debug(error.message)
                }

                MainScope().launch {
                    val header = responseHeader

                    // This early return reports UNKNOWN_ERROR without clearing the stored
                    // environment, unlike both other failure paths in this method.
                    if (header == null) {
                        callback?.onRedeemSetupFailed(
                            OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.UNKNOWN_ERROR)
                        )
                        return@launch
                    }

                    val errorCode = header.subStatusCode
                    // The args come from platform calls with fixed results; for example, a
                    // long-press timeout far below 65536, shifted right by 16, gives an offset of
                    // 0.
                    val provisionCode = decodeSubStatus(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        ViewConfiguration.getLongPressTimeout() shr 16,
                        19 - Process.getElapsedCpuTime().sign
                    ).intern()

                    // A match is not reported as a failure: initProvision is started instead, and
                    // the callback is not called on this path.
                    if (errorCode == provisionCode) {
                        impl.initProvision()
                    } else {
                        impl.clearLastStoredEnvironment()
                        // Switches on hashCode first and then confirms with full string equality,
                        // because different strings can share a hash. A hash match with unequal
                        // text, or any unlisted code, becomes UNKNOWN_ERROR.
                        val status = when (errorCode.hashCode()) {
                            -1343109392 ->
                                if (errorCode == decodeSubStatus(
                                        (KeyEvent.keyCodeFromString("") + 62327).toChar(),
                                        19 - AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                                        ViewConfiguration.getZoomControlsTimeout().sign + 23
                                    ).intern()
                                ) OrigoProvisioning.SetupStatus.MULTIPLE_WALLET_NOT_SUPPORTED
                                else OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                            -773349283 ->
                                if (errorCode == decodeSubStatus(
                                        (KeyEvent.keyCodeFromString("") + 57969).toChar(),
                                        MotionEvent.axisFromString("") + 85,
                                        (KeyEvent.getMaxKeyCode() shr 16) + 22
                                    ).intern()
                                ) OrigoProvisioning.SetupStatus.INVALID_ISSUANCE_TOKEN
                                else OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                            // Color.rgb(0, 0, 0) is -16777216 as an Int, so -16777174 minus it
                            // gives an offset of 42 into the sub-status table.
                            194310720 ->
                                if (errorCode == decodeSubStatus(
                                        (53177 - SystemClock.elapsedRealtime().sign).toChar(),
                                        -16777174 - Color.rgb(0, 0, 0),
                                        22 - KeyEvent.getDeadChar(0, 0)
                                    ).intern()
                                ) OrigoProvisioning.SetupStatus.INVALID_APPLICATION_ID
                                else OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                            334958011 ->
                                if (errorCode == decodeSubStatus(
                                        View.getDefaultSize(0, 0).toChar(),
                                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 106,
                                        22 - View.resolveSize(0, 0)
                                    ).intern()
                                ) OrigoProvisioning.SetupStatus.ISSUANCE_TOKEN_EXPIRED
                                else OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                            1512995736 ->
                                if (errorCode == decodeSubStatus(
                                        View.MeasureSpec.getMode(0).toChar(),
                                        TextUtils.getOffsetAfter("", 0) + 64,
                                        20 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                                    ).intern()
                                ) OrigoProvisioning.SetupStatus.UNSUPPORTED_REQUEST
                                else OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                            else -> OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                        }

                        // Reached only after clearStoredEnvironment has run, so the caller sees
                        // the error with the environment already reset.
                        callback?.onRedeemSetupFailed(OrigoEndpointSetupErrorResponse(status))
                    }
                }
            }

            // Equivalent of String(bytes, 0): every byte becomes a char with a zero high byte.
            private fun asciiString(bytes: ByteArray): String =
                String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

            // Decrypts pairs of chars in 16 rounds; the round function is looked up reflectively.
            private fun decodeChars(
                originalString: String,
                length: Int
            ): String {
                // Works on pairs of chars, so the source length must be even; an odd length makes
                // source[position + 1] go out of bounds on the last pair. The result keeps the
                // source length and is then cut to length chars.
                val source = originalString.toCharArray()
                // Position is advanced only by the reflective call at the end of each pair. The
                // loop ends only if that call moves position forward.
                val counter = BlockCounter()
                val result = CharArray(source.size)
                counter.position = 0
                val block = CharArray(2)
                while (counter.position < source.size) {
                    block[0] = source[counter.position]
                    block[1] = source[counter.position + 1]
                    // Restarted for every pair. It falls by 40503 each round, so after 16 rounds
                    // it is 58224 − 648048 = −589824; Int arithmetic keeps it negative without
                    // wrapping.
                    var sum = 58224
                    for (round in 0 until 16) {
                        val high = block[1]
                        val low = block[0]
                        // Only the low 16 bits of the xor with the 64-bit constant survive the
                        // toInt().toChar() step. They are added to the left-shifted half before
                        // the xor with the sum term.
                        val mixedLow = (low.code + sum) xor
                            ((low.code shl 4) + (xorKeyA.code.toLong() xor 0x3f0ee20401723a63L).toInt().toChar().code)
                        val shiftedLow = low.code ushr 5
                        val newHigh = try {
                            // The Method is resolved once and cached under this integer key; every
                            // later round and call reuses it without reflection lookups.
                            var method = ReflectionCache.cache[-1924546331]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    829 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                    ((ViewConfiguration.getLongPressTimeout() shr 16) + 55886).toChar(),
                                    19 - Gravity.getAbsoluteGravity(0, 0)
                                ) as Class<*>
                                // The name comes from decodeBytes, and the signature is four
                                // primitive ints, matching the four Int arguments passed in the
                                // invoke below.
                                method = type.getMethod(
                                    decodeBytes(0, 0, 0),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                )
                                ReflectionCache.cache[-1924546331] = method
                            }
                            (method as Method).invoke(null, high.code, mixedLow, shiftedLow, xorKeyD.code) as Char
                        } catch (e: Throwable) {
                            // invoke wraps exceptions thrown by the target in
                            // InvocationTargetException. Rethrowing the cause makes the target's
                            // own exception reach the caller.
                            throw e.cause ?: e
                        }
                        // The first half-round's output replaces the second char at once, because
                        // the next half-round mixes in the new value.
                        block[1] = newHigh
                        val lowAgain = block[0]
                        val mixedHigh = (newHigh.code + sum) xor
                            ((newHigh.code shl 4) + (xorKeyC.code.toLong() xor 0x3f0ee20401723a63L).toInt().toChar().code)
                        val shiftedHigh = newHigh.code ushr 5
                        // Uses the same cached Method as the first half-round, so whichever lookup
                        // runs first fills the cache for both.
                        val newLow = try {
                            var method = ReflectionCache.cache[-1924546331]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 829,
                                    ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 55886).toChar(),
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19
                                ) as Class<*>
                                method = type.getMethod(
                                    decodeBytes(0, 0, 0),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                )
                                ReflectionCache.cache[-1924546331] = method
                            }
                            (method as Method).invoke(null, lowAgain.code, mixedHigh, shiftedHigh, xorKeyB.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        block[0] = newLow
                        // Changing after both half-rounds keeps the pairing of sum values
                        // identical for every pair.
                        sum -= 40503
                    }
                    result[counter.position] = block[0]
                    result[counter.position + 1] = block[1]
                    // The counter is passed as both arguments. Advancing by two is what the
                    // pairwise reads require, but that step is up to the reflected method.
                    try {
                        var method = ReflectionCache.cache[339271358]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                17 - Drawable.resolveOpacity(0, 0),
                                (SystemClock.uptimeMillis().sign + 44322).toChar(),
                                17 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.cache[339271358] = method
                        }
                        (method as Method).invoke(null, counter, counter)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // length must not exceed the source length, or String(result, 0, length) throws.
                return String(result, 0, length)
            }

            // Takes a slice of the char table, then optionally unmasks, rotates, reverses and shifts it.
            private fun decodeStringWithOptions(
                input: String?,
                selectedOptions: IntArray,
                isReverse: Boolean
            ): String {
                // The input is used only as per-position flags: a byte equal to 1 chooses one of
                // two combining methods for that char. A null input skips that stage completely.
                val bytes = input?.toByteArray(charset(""))
                val counter = TableCounter()
                // selectedOptions must hold at least four entries: slice start, slice length,
                // amount to subtract, and rotation.
                val start = selectedOptions[0]
                val length = selectedOptions[1]
                val subtract = selectedOptions[2]
                val rotation = selectedOptions[3]
                var table = encodedChars
                // Each char of the whole table passes through a single-int reflective method
                // before the slice is taken, so the cost grows with the table size, not with the
                // slice length.
                if (table != null) {
                    val decodedTable = CharArray(table.size)
                    for (index in table.indices) {
                        val encoded = table[index]
                        decodedTable[index] = try {
                            var method = ReflectionCache.cache[-11983955]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                        .let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 84,
                                    (35829 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                                    ExpandableListView.getPackedPositionGroup(0L) + 19
                                ) as Class<*>
                                method = type.getMethod(decodeBytes(0, 10, 0), Int::class.javaPrimitiveType)
                                ReflectionCache.cache[-11983955] = method
                            }
                            (method as Method).invoke(null, encoded.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    table = decodedTable
                }
                var characters = CharArray(length)
                // start + length must fit inside the table, or arraycopy throws.
                System.arraycopy(table, start, characters, 0, length)
                if (bytes != null) {
                    val unmasked = CharArray(length)
                    counter.position = 0
                    var previous = '\u0000'
                    while (counter.position < length) {
                        val position = counter.position
                        val current = characters[counter.position]
                        if (bytes[counter.position].toInt() == 1) {
                            unmasked[position] = try {
                                var method = ReflectionCache.cache[-1075137416]
                                if (method == null) {
                                    val type = ReflectionCache.loadClass(
                                        TextUtils.indexOf("", "") + 829,
                                        (55886 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                                        SystemClock.uptimeMillis().sign + 18
                                    ) as Class<*>
                                    method = type.getMethod(
                                        decodeBytes(0, 13, 0),
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                    )
                                    ReflectionCache.cache[-1075137416] = method
                                }
                                (method as Method).invoke(null, current.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        } else {
                            unmasked[position] = try {
                                var method = ReflectionCache.cache[-807475251]
                                if (method == null) {
                                    method = (ReflectionCache.loadClass(
                                        SystemClock.elapsedRealtimeNanos().sign + 1352,
                                        (SystemClock.uptimeMillis().sign - 1).toChar(),
                                        16 - ImageFormat.getBitsPerPixel(0)
                                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                    ReflectionCache.cache[-807475251] = method
                                }
                                (method as Method).invoke(null, current.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                        // The previous value is the combined output rather than the raw input,
                        // which is what chains the positions together.
                        previous = unmasked[counter.position]
                        try {
                            var method = ReflectionCache.cache[1107899802]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    319 - (ViewConfiguration.getScrollBarSize() shr 8),
                                    (TextUtils.indexOf("", '0') + 1).toChar(),
                                    -16777189 - Color.rgb(0, 0, 0)
                                ) as Class<*>
                                method = type.getMethod(decodeBytes(0, 5, 0), Any::class.java, Any::class.java)
                                ReflectionCache.cache[1107899802] = method
                            }
                            (method as Method).invoke(null, counter, counter)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    characters = unmasked
                }

                // Rotates left by rotation. Example: length 5, rotation 2, "abcde": the split is
                // 3, "ab" goes to indices 3–4 and "cde" to 0–2, giving "cdeab". A rotation larger
                // than length makes the split negative and arraycopy throws.
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(characters, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, characters, split, rotation)
                    System.arraycopy(copy, rotation, characters, 0, split)
                }

                // Runs after the rotation, so the two steps do not commute. Reversing "cdeab"
                // gives "baedc".
                if (isReverse) {
                    val reversed = CharArray(length)
                    counter.position = 0
                    while (counter.position < length) {
                        reversed[counter.position] = characters[length - counter.position - 1]
                        counter.position = counter.position + 1
                    }
                    characters = reversed
                }

                // Subtracts from every char after rotating and reversing; for example, a subtract
                // of 3 turns 'd' (100) into 'a' (97).
                if (subtract > 0) {
                    counter.position = 0
                    while (counter.position < length) {
                        characters[counter.position] = characters[counter.position] - selectedOptions[2]
                        counter.position = counter.position + 1
                    }
                }

                return String(characters)
            }

            // Builds a reflected method name from the byte table.
            private fun decodeBytes(key: Short, seed: Byte, length: Short): String {
                // Makes length × 3 + 1 bytes. The first byte is 115 − seed, and each following
                // byte is the previous one minus the next table entry, starting at table index key
                // × 3 + 4. With length 0 only the first byte is written and the table is never
                // read.
                var value = 115 - seed
                var tableIndex = key * 3 + 4
                val size = length * 3 + 1
                val table = encodedBytes
                val output = ByteArray(size)
                var outIndex = 0
                // A null table moves the start index on and negates the starting value. Any length
                // above 0 would then reach table!! and throw, so only one-byte results work
                // without a table.
                if (table == null) {
                    tableIndex++
                    value = -value + size
                }
                while (true) {
                    output[outIndex] = value.toByte()
                    // Pre-increment makes the check come right after each write, so exactly size
                    // bytes are produced.
                    if (++outIndex == size) {
                        // Each byte maps to the char with the same low 8 bits, so negative bytes
                        // give chars 128–255, not negative values.
                        return asciiString(output)
                    }
                    val step = table!![tableIndex]
                    tableIndex++
                    value = -step + value
                }
            }

            /**
             * Builds length chars from subStatusChars starting at offset, so offset + length must
             * fit the table. Each char becomes a Long, is mixed with its position, subStatusKey
             * and the key char, and is then cut down to its low 16 bits. The method names come
             * from decodeSubStatusBytes.
             */
            private fun decodeSubStatus(key: Char, offset: Int, length: Int): String {
                val counter = Counter()
                val values = LongArray(length)
                counter.position = 0
                while (counter.position < length) {
                    val index = counter.position
                    val encoded = subStatusChars[offset + counter.position]
                    val raw = try {
                        // Shares cache keys with decodeSyncMessage. Whichever runs first stores
                        // the Method, and the other reuses it without its own lookup, so both
                        // lookups must resolve the same method.
                        var method = ReflectionCache.cache[-719734517]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                923 - View.MeasureSpec.getMode(0),
                                (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                                20 - TextUtils.getOffsetAfter("", 0)
                            ) as Class<*>
                            val seed = subStatusByteSeed.toByte()
                            method = type.getMethod(
                                decodeSubStatusBytes(seed.toInt(), seed.toInt(), seed.toInt()),
                                Int::class.javaPrimitiveType
                            )
                            ReflectionCache.cache[-719734517] = method
                        }
                        (method as Method).invoke(null, encoded.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The position is an input to the mix, so the same table char gives different
                    // output at different positions.
                    val position = counter.position.toLong()
                    val seedKey = subStatusKey
                    val mixed = try {
                        var method = ReflectionCache.cache[-1040197129]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                TextUtils.lastIndexOf("", '0') + 1,
                                (KeyEvent.normalizeMetaState(0) + 13594).toChar(),
                                View.MeasureSpec.getSize(0) + 17
                            ) as Class<*>).getMethod(
                                "",
                                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            ReflectionCache.cache[-1040197129] = method
                        }
                        (method as Method).invoke(null, raw, position, seedKey, key.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[index] = mixed
                    try {
                        var method = ReflectionCache.cache[-1536256189]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                1138 - TextUtils.lastIndexOf("", '0', 0),
                                (KeyEvent.keyCodeFromString("") + 30530).toChar(),
                                19 - Process.getGidForName("")
                            ) as Class<*>
                            val seed = subStatusByteSeed.toByte()
                            method = type.getMethod(
                                decodeSubStatusBytes(seed.toInt(), (seed + 1).toByte().toInt(), seed.toInt()),
                                Any::class.java, Any::class.java
                            )
                            ReflectionCache.cache[-1536256189] = method
                        }
                        (method as Method).invoke(null, counter, counter)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                val characters = CharArray(length)
                counter.position = 0
                while (counter.position < length) {
                    // toInt() and then toChar() keep only the low 16 bits of each mixed Long.
                    characters[counter.position] = values[counter.position].toInt().toChar()
                    try {
                        var method = ReflectionCache.cache[-1536256189]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                KeyEvent.getDeadChar(0, 0) + 1139,
                                (30531 - SystemClock.elapsedRealtime().sign).toChar(),
                                19 - TextUtils.lastIndexOf("", '0', 0, 0)
                            ) as Class<*>
                            val seed = subStatusByteSeed.toByte()
                            method = type.getMethod(
                                decodeSubStatusBytes(seed.toInt(), (seed + 1).toByte().toInt(), seed.toInt()),
                                Any::class.java, Any::class.java
                            )
                            ReflectionCache.cache[-1536256189] = method
                        }
                        (method as Method).invoke(null, counter, counter)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                return String(characters)
            }

            /**
             * Makes third × 3 + 1 bytes, starting from second × 3 + 100 and subtracting one table
             * step per byte, with steps read from index first × 3 + 4. With a table present and
             * third 0, it returns the single first byte. Without a table, step starts at last and
             * the first write is value − last.
             */
            private fun decodeSubStatusBytes(first: Int, second: Int, third: Int): String {
                val table = subStatusBytes
                val last = third * 3
                var value = second * 3 + 100
                var tableIndex = first * 3 + 4
                val output = ByteArray(last + 1)
                var step: Int
                var outIndex: Int
                if (table == null) {
                    step = last
                    outIndex = 0
                } else {
                    output[0] = value.toByte()
                    outIndex = 1
                    // Returns early because the loop below always writes at least one more byte,
                    // which would overflow a one-byte array.
                    if (last == 0) {
                        return asciiString(output)
                    }
                    step = table[tableIndex].toInt()
                }
                while (true) {
                    tableIndex++
                    value += -step
                    val current = outIndex
                    output[current] = value.toByte()
                    outIndex = current + 1
                    // Exits after writing index last, so the array is exactly full; with a null
                    // table and last 0 that happens on the first pass.
                    if (current == last) {
                        break
                    }
                    step = table!![tableIndex].toInt()
                }
                return asciiString(output)
            }

            /**
             * Same steps as decodeSubStatus, but using syncChars and syncKey, with method names
             * from decodeSyncBytes. offset + length must fit within syncChars.
             */
            private fun decodeSyncMessage(key: Char, offset: Int, length: Int): String {
                val counter = Counter()
                val values = LongArray(length)
                counter.position = 0
                while (counter.position < length) {
                    val index = counter.position
                    val encoded = syncChars[offset + counter.position]
                    val raw = try {
                        var method = ReflectionCache.cache[-719734517]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 923,
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                20 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            ) as Class<*>
                            // The cache slot is shared with decodeSubStatus, so this lookup only
                            // runs if decodeSyncMessage fills the slot first.
                            method = type.getMethod(decodeSyncBytes(0, 0, 0), Int::class.javaPrimitiveType)
                            ReflectionCache.cache[-719734517] = method
                        }
                        (method as Method).invoke(null, encoded.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val position = counter.position.toLong()
                    val seedKey = syncKey
                    val mixed = try {
                        var method = ReflectionCache.cache[-1040197129]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                View.combineMeasuredStates(0, 0),
                                (View.MeasureSpec.makeMeasureSpec(0, 0) + 13594).toChar(),
                                TextUtils.lastIndexOf("", '0', 0) + 18
                            ) as Class<*>).getMethod(
                                "",
                                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            ReflectionCache.cache[-1040197129] = method
                        }
                        (method as Method).invoke(null, raw, position, seedKey, key.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[index] = mixed
                    try {
                        var method = ReflectionCache.cache[-1536256189]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                TypedValue.complexToFloat(0)
                                    .let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 1139,
                                (30530 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 20
                            ) as Class<*>
                            // The second argument is 0, so decodeSyncBytes starts at table index
                            // 4; the first argument 1 raises the starting value to 103.
                            method = type.getMethod(decodeSyncBytes(1, 0, 0), Any::class.java, Any::class.java)
                            ReflectionCache.cache[-1536256189] = method
                        }
                        (method as Method).invoke(null, counter, counter)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                val characters = CharArray(length)
                counter.position = 0
                while (counter.position < length) {
                    characters[counter.position] = values[counter.position].toInt().toChar()
                    try {
                        var method = ReflectionCache.cache[-1536256189]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                1138 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (30530 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                                20 - Gravity.getAbsoluteGravity(0, 0)
                            ) as Class<*>
                            method = type.getMethod(decodeSyncBytes(1, 0, 0), Any::class.java, Any::class.java)
                            ReflectionCache.cache[-1536256189] = method
                        }
                        (method as Method).invoke(null, counter, counter)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                return String(characters)
            }

            private fun decodeSyncBytes(first: Byte, second: Byte, third: Short): String {
                // Makes third × 2 + 1 bytes. The first is first × 3 + 100, and each next byte
                // subtracts the table entry at the running index, which starts at 4 − second × 4.
                // A second of 1 would start at index 0.
                var value = first * 3 + 100
                val table = syncBytes
                var tableIndex = 4 - second * 4
                val size = third * 2 + 1
                val output = ByteArray(size)
                var outIndex = 0
                // Without a table, the start becomes the index minus the value and the index moves
                // on. Anything longer than one byte would then throw at table!!.
                if (table == null) {
                    value = -value + tableIndex
                    tableIndex++
                }
                while (true) {
                    val next = outIndex + 1
                    output[outIndex] = value.toByte()
                    // Checked right after each write, so a size of 1, from third 0, returns
                    // without reading the table.
                    if (next == size) {
                        return asciiString(output)
                    }
                    value = -table!![tableIndex] + value
                    tableIndex++
                    outIndex = next
                }
            }
        }
}
