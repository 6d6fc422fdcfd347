/*
 * Sends a provisioning redemption request for the device and turns the server's reply into either
 * a provisioning result or a setup failure. redeem checks connectivity, builds a JSON body from
 * device capabilities, identifiers and the caller's setup response, and enqueues a form POST
 * carrying one header. The HTTP completion goes to handleResponse, which picks a target on 201 and
 * otherwise hands the body to handleSetupError to choose a SetupStatus. Failures reach
 * OrigoEndPointSetupCallback, mostly launched on MainScope, while success goes to
 * ProvisionCallback. Every fixed string comes from companion decoders that run reflectively
 * resolved static methods, cached in EncodedResourceLoader.cache, over keyed char or int blocks.
 */
package com.selbevia.origo.provisioning.endpoint

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.selvarel.stream.CharPermuter
import com.selvarel.stream.Counter
import com.selvarel.stream.ReflectionCache.EncodedResourceLoader
import com.selvarel.stream.WordMixer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.selbevia.origo.OrigoMobileKeysImpl
import com.selbevia.origo.api.OrigoApplicationProperty
import com.selbevia.origo.api.OrigoMobileKeys
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.ble.OrigoBleSupportHelper
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.network.apiendpoint.FormPostEndpoint
import com.selbevia.origo.network.OrigoHttpClient
import com.selbevia.origo.provisioning.OrigoProvisioning.SetupStatus
import com.selbevia.origo.provisioning.callback.ProvisionCallback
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
import com.selbevia.origo.wallet.device.DeviceChecks
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Response
import org.slf4j.Logger
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Holds only the Context. Every string field below is decoded once per instance at construction,
 * so creating an instance runs the decoders for each field before redeem can be called.
 */
class EndpointSetupHandler(private val context: Context) {

    /**
     * Decoded with decodeRounds, whose second argument is the number of chars kept; the value
     * becomes the first argument of IdentityPositioning.
     */
    private val positioningName: String =
        decodeRounds("", 12 - SystemClock.elapsedRealtimeNanos().sign).intern()

    /**
     * A decoded prefix followed by the OS release string, passed as the last argument of
     * DeviceProperties. The 24 is only the builder's starting capacity, not a limit.
     */
    private val userAgent: String = StringBuilder(24)
        .append(decodeKeyed("", 1 - (KeyEvent.getMaxKeyCode() shr 16)).intern())
        .append(Build.VERSION.RELEASE)
        .toString()

    /**
     * Used twice in buildRequestJson, as the third argument of GoogleWallet and the second of
     * IdentityPositioning, so both parts of the body carry the same value.
     */
    private val issuerKey: String =
        decodeKeyed("", 1 - View.getDefaultSize(0, 0)).intern()

    /**
     * First argument of GoogleWallet, sent alongside the caller's platform string.
     */
    private val walletName: String =
        decodeKeyed("", 1 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).intern()

    /**
     * With platformName and deviceHeaderName it forms the three-element list in the request body,
     * in the order clientHeaderName, platformName, deviceHeaderName.
     */
    private val clientHeaderName: String =
        decodeKeyed("", 1 - View.getDefaultSize(0, 0)).intern()

    private val deviceHeaderName: String =
        decodeKeyed("", KeyEvent.keyCodeFromString("") + 1).intern()

    /**
     * Decoded with decodeRounds rather than decodeKeyed, so the second argument sets how many
     * chars are kept rather than seeding a permutation.
     */
    private val platformName: String =
        decodeRounds("", 4 - TextUtils.getOffsetBefore("", 0)).intern()

    private val sdkHeaderName: String =
        decodeKeyed("", (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1).intern()

    /**
     * Name of the only header that buildHeaders sends.
     */
    private val versionHeaderName: String =
        decodeKeyed("", -ExpandableListView.getPackedPositionForChild(0, 0).sign).intern()

    /**
     * The outcome arrives asynchronously through one of the two callbacks, never as a return
     * value. endPointSetupResponse is embedded unchanged in the request body, and platform goes
     * into the GoogleWallet part.
     */
    fun redeem(
        endPointSetupResponse: String,
        platform: String,
        endPointSetupCallback: OrigoEndPointSetupCallback?,
        properties: Array<OrigoApplicationProperty>,
        provisionCallback: ProvisionCallback
    ) {
        // When offline, no request is built or sent.
        if (isNetworkConnected()) {
            // The token is the value of the first property whose key is PUSH_ID; with no such
            // property, or a null value, an empty string is sent.
            val token = properties.firstOrNull { it.pushKey() == OrigoApplicationProperty.Key.PUSH_ID }?.value() ?: ""
            // The completion lambda ignores its third argument and forwards the status code and
            // response; the thread it runs on is decided by OrigoHttpClient.
            OrigoHttpClient.getInstance().enqueueRequest(
                FormPostEndpoint(
                    buildRequestJson(endPointSetupResponse, platform, token),
                    buildHeaders()
                )
            ) { httpCode, response, _ ->
                handleResponse(endPointSetupCallback, provisionCallback, httpCode, response)
            }
        } else {
            logger.debug(decodeRounds("", 13 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).intern())
            // Unlike the other failure paths, this callback runs directly on the caller's thread
            // instead of being launched on MainScope.
            endPointSetupCallback?.onRedeemSetupFailed(OrigoEndpointSetupErrorResponse(SetupStatus.NETWORK_ERROR))
        }
    }

    /**
     * Both logs and fails the setup: the message is logged with endPointSetupResponse as its
     * argument, then UNKNOWN_ERROR is delivered. Every caller in handleResponse passes a decoded
     * message here, not a server body.
     */
    private fun log(endPointSetupResponse: String, endPointSetupCallback: OrigoEndPointSetupCallback?) {
        logger.debug(decodeKeyed("", 1 - (Process.myTid() shr 22)).intern(), endPointSetupResponse)
        // A new MainScope is created per call and launch returns at once, so the callback runs
        // later on the main dispatcher.
        MainScope().launch {
            endPointSetupCallback?.onRedeemSetupFailed(
                OrigoEndpointSetupErrorResponse(
                    SetupStatus.UNKNOWN_ERROR
                )
            )
        }
    }

    /**
     * A non-null setupStatus is reported unchanged; null means the status must come from the sub
     * status code in the error body. Every path reports a failure except one sub status code,
     * which calls initProvision instead.
     */
    private fun handleSetupError(
        endPointSetupResponse: String,
        endPointSetupCallback: OrigoEndPointSetupCallback?,
        setupStatus: SetupStatus?
    ) {
        // The cast expects the API instance to hold an OrigoMobileKeysImpl; it is taken before
        // either branch because both need its methods.
        val origoMobileKeys = OrigoMobileKeysApi.getInstance().origoMobileKeysImpl as OrigoMobileKeysImpl
        if (setupStatus != null) {
            MainScope().launch {
                // The stored environment is cleared before the failure is reported, so the
                // callback already sees the cleared state.
                origoMobileKeys.clearLastStoredEnvironment()
                endPointSetupCallback?.onRedeemSetupFailed(OrigoEndpointSetupErrorResponse(setupStatus))
            }
        } else {
            // Parsing runs on the calling thread; only its result crosses into the coroutine,
            // through responseHeader.
            var responseHeader: ResponseHeader? = null
            try {
                val gson = GsonBuilder().serializeNulls().create()
                val setupErrorResponse =
                    gson.fromJson(endPointSetupResponse, OrigoProvisionErrorResponse::class.java)
                responseHeader = setupErrorResponse?.responseHeader
                // When the header or its status message is missing, a fixed decoded text is logged
                // instead.
                logger.debug(
                    responseHeader?.statusMessage
                        ?: decodeRounds("", 18 - MotionEvent.axisFromString("")).intern()
                )
            } catch (e: JsonSyntaxException) {
                // A parse error leaves responseHeader null, which later yields UNKNOWN_ERROR.
                logger.debug(e.message)
            }
            MainScope().launch {
                // Copied into a local val because a captured var cannot be smart-cast after the
                // null check.
                val header = responseHeader
                if (header == null) {
                    endPointSetupCallback?.onRedeemSetupFailed(OrigoEndpointSetupErrorResponse(SetupStatus.UNKNOWN_ERROR))
                } else {
                    val subStatusCode = header.subStatusCode
                    // For this one code, initProvision is called instead of reporting a failure,
                    // and the stored environment is not cleared. Each code is decoded anew at
                    // every comparison.
                    if (subStatusCode == decodeSubStatus(intArrayOf(), 66 - AndroidCharacter.getMirror('0').code).intern()) {
                        origoMobileKeys.initProvision()
                    } else {
                        origoMobileKeys.clearLastStoredEnvironment()
                        // Codes are compared in order and the first match wins; any value not
                        // listed becomes UNKNOWN_ERROR.
                        val status = when (subStatusCode) {
                            decodeSubStatus(intArrayOf(), 23 - TextUtils.lastIndexOf("", '0', 0)).intern() ->
                                SetupStatus.MULTIPLE_WALLET_NOT_SUPPORTED
                            decodeSubStatus(intArrayOf(), 22 - TextUtils.getOffsetBefore("", 0)).intern() ->
                                SetupStatus.INVALID_ISSUANCE_TOKEN
                            decodeSubStatus(intArrayOf(), (ViewConfiguration.getKeyRepeatDelay() shr 16) + 22).intern() ->
                                SetupStatus.INVALID_APPLICATION_ID
                            decodeSubStatus(intArrayOf(), 22 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).intern() ->
                                SetupStatus.ISSUANCE_TOKEN_EXPIRED
                            decodeSubStatus(intArrayOf(), (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 20).intern() ->
                                SetupStatus.UNSUPPORTED_REQUEST
                            else -> SetupStatus.UNKNOWN_ERROR
                        }
                        endPointSetupCallback?.onRedeemSetupFailed(OrigoEndpointSetupErrorResponse(status))
                    }
                }
            }
        }
    }

    /**
     * Routes by HTTP status after reading the body once as a string. Any path that does not reach
     * a callback itself goes through log, which reports UNKNOWN_ERROR.
     */
    private fun handleResponse(
        endPointSetupCallback: OrigoEndPointSetupCallback?,
        provisionCallback: ProvisionCallback,
        httpCode: Int,
        response: Response?
    ) {
        // A null response fails through log without looking at httpCode.
        if (response == null) {
            log(decodeRounds("", 19 - TextUtils.indexOf("", '0')).intern(), endPointSetupCallback)
            return
        }
        try {
            // string() consumes the body, so it is read only here and passed to every branch. A
            // null body makes the let yield null; otherwise every when branch gives Unit, so
            // handled is non-null.
            val handled = response.body?.string()?.let { responseJson ->
                when (httpCode) {
                    // Created
                    201 -> {
                        val gson = GsonBuilder().serializeNulls().create()
                        val setupResponse = gson.fromJson(responseJson, OrigoProvisionResponse::class.java)
                        // A null parse result or missing provisioningData both report
                        // INTERNAL_SERVER_ERROR.
                        if (setupResponse?.provisioningData == null) {
                            handleSetupError(responseJson, endPointSetupCallback, SetupStatus.INTERNAL_SERVER_ERROR)
                        } else if (setupResponse.provisioningData.googleWallet != null) {
                            provisionCallback.onProvisioned(OrigoMobileKeys.Target.GOOGLE_WALLET, setupResponse)
                        } else if (setupResponse.provisioningData.origoPositioningResponse != null) {
                            provisionCallback.onProvisioned(OrigoMobileKeys.Target.OIP, setupResponse)
                        } else {
                            // A 201 whose provisioningData has neither part counts as an unknown
                            // error.
                            handleSetupError(responseJson, endPointSetupCallback, SetupStatus.UNKNOWN_ERROR)
                        }
                    }

                    // Bad request: the sub status of the error body decides the outcome
                    400 -> handleSetupError(responseJson, endPointSetupCallback, null)

                    // Forbidden
                    403 -> handleSetupError(
                        responseJson,
                        endPointSetupCallback,
                        SetupStatus.INVALID_APPLICATION_ID
                    )

                    // Internal server error
                    500 -> handleSetupError(
                        responseJson,
                        endPointSetupCallback,
                        SetupStatus.INTERNAL_SERVER_ERROR
                    )

                    else -> handleSetupError(responseJson, endPointSetupCallback, SetupStatus.UNKNOWN_ERROR)
                }
            }
            // Reached only when the body was null. PointF.length(0, 0) is 0, so the sign
            // expression adds 0 to 19.
            if (handled == null) {
                val distance = PointF.length(0.0f, 0.0f)
                log(
                    decodeRounds("", (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1) + 19).intern(),
                    endPointSetupCallback
                )
            }
        } catch (e: JsonSyntaxException) {
            // Only the 201 parse can throw here, since handleSetupError catches its own
            // JsonSyntaxException; the reply is then reported as UNKNOWN_ERROR through log.
            log(decodeRounds("", (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 20).intern(), endPointSetupCallback)
        }
    }

    /**
     * Builds the single header the request carries: versionHeaderName mapped to the SDK version
     * text followed by a decoded suffix. A new mutable list is returned on each call.
     */
    private fun buildHeaders(): ArrayList<Pair<String, String>> {
        val headers = ArrayList<Pair<String, String>>()
        headers.add(
            Pair(
                versionHeaderName,
                OrigoMobileKeysApi.getInstance().origoVersion.toString() + decodeRounds("", 9 - View.MeasureSpec.getSize(0)).intern()
            )
        )
        return headers
    }

    /**
     * Device facts are gathered at call time, not at construction, so each request reflects the
     * current BLE and secure element state.
     */
    private fun buildRequestJson(
        endPointSetupResponse: String,
        platform: String,
        token: String
    ): String {
        val supportsBleAdvertising = OrigoBleSupportHelper.hardwareSupportsBle(context)
        val activeSEs = DeviceChecks.hasActiveSecureElements(context)
        val foundSEs = DeviceChecks.hasSecureElements(context)

        // Active secure elements fill both of the last two arguments and the third is always true;
        // meaning follows the Capabilities constructor order.
        val capabilities = Capabilities(
            supportsBleAdvertising,
            foundSEs,
            true,
            activeSEs,
            activeSEs
        )
        val deviceId = DeviceChecks.getDeviceId(context)

        val deviceProperties = DeviceProperties(
            capabilities,
            deviceId,
            Build.MANUFACTURER,
            Build.MODEL,
            userAgent
        )

        val googleWallet = GoogleWallet(
            walletName,
            platform,
            issuerKey
        )

        val identityPositioning = IdentityPositioning(
            positioningName,
            issuerKey
        )

        // The default Gson used here leaves null fields out of the body, unlike the serializeNulls
        // instances built for parsing. toString() on the returned String yields the same text.
        return Gson().toJson(
            ProvisonDataRequest(
                OrigoMobileKeysApi.getInstance().applicationId,
                deviceProperties,
                googleWallet,
                endPointSetupResponse,
                listOf(clientHeaderName, platformName, deviceHeaderName),
                OrigoSdkProperties(OrigoMobileKeysApi.getInstance().origoVersion),
                token,
                identityPositioning
            )
        ).toString()
    }

    /**
     * The service name passed to getSystemService is decoded on every call.
     */
    private fun isNetworkConnected(): Boolean {
        val connectivityManager =
            context.getSystemService(
                decodeKeyed("", 1 - (ViewConfiguration.getLongPressTimeout() shr 16)).intern()
            ) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo, meaning no default network, gives false; otherwise the result
        // is that network's connected state.
        return networkInfo != null && networkInfo.isConnected
    }

    companion object {
        /**
         * Byte table read by decodeMethodName for names longer than one byte; when it is null the
         * start value is shifted instead.
         */
        private val nameTable: ByteArray? = byteArrayOf()
        /**
         * Masked with 3 in decodeKeyed to form the name seed.
         */
        private const val NAME_SEED_MASK = 245
        /**
         * Counterpart table for decodeSubStatusMethodName.
         */
        private val subStatusNameTable: ByteArray? = byteArrayOf()
        /**
         * Key words for decodeSubStatus. Each passes through a reflectively found int-to-int
         * method before use, and at least 18 are needed because the rounds read indices 0 to 17.
         */
        private val subStatusKeys: IntArray? = intArrayOf()

        /**
         * decodeKeyed uses CHAR_KEY twice: XORed with a second constant as the permutation key,
         * and unchanged as the key passed to the per-char method.
         */
        private const val CHAR_KEY = -2030964697972265777L
        /**
         * Each half mask is XORed with one Long constant and cut to a char in decodeRounds; the
         * half keys go unchanged to the reflective round method.
         */
        private const val FIRST_HALF_MASK = '\ud116'
        private const val SECOND_HALF_KEY = '\u9754'
        private const val SECOND_HALF_MASK = '\u847c'
        private const val FIRST_HALF_KEY = '\u264e'

        /**
         * Shared by all instances and named after the class's simple name.
         */
        private val logger: Logger =
            OrigoLogger.getLoggerFactory().getLogger(EndpointSetupHandler::class.simpleName)

        // Decodes a protected string whose first four chars seed the permutation.
        private fun decodeKeyed(encoded: String, seed: Int): String {
            // Output is every permuted char after the fourth, so the input must be at least four
            // chars long. Each later char is XORed with one of the first four, chosen by position
            // mod 4, then turned into its final value by a cached reflective method taking that
            // value, the offset past the first four, and CHAR_KEY. For position 6 the XOR partner
            // is decoded[2] and the offset is 2.
            val permuter = CharPermuter()
            val decoded = CharPermuter.permuteChars(CHAR_KEY xor 0xc4484fd203232644uL.toLong(), encoded.toCharArray(), seed)
            // Starting at 4 leaves the four seed chars untouched.
            permuter.position = 4
            while (permuter.position < decoded.size) {
                permuter.offset = permuter.position - 4
                val index = permuter.position
                val mixed = (decoded[permuter.position].code xor decoded[permuter.position % 4].code).toLong()
                val offset = permuter.offset.toLong()
                val key = CHAR_KEY
                val decodedChar = try {
                    // Lookups are keyed by fixed ints in a shared cache, so loadClass and
                    // getMethod run only on the first miss for each key; later calls, from any
                    // decoder, reuse the stored Method.
                    var method = EncodedResourceLoader.cache.get(276012118)
                    if (method == null) {
                        val type = EncodedResourceLoader.loadClass(
                            TextUtils.indexOf("", "", 0, 0) + 213,
                            (ExpandableListView.getPackedPositionType(0L) + 57913).toChar(),
                            MotionEvent.axisFromString("") + 27
                        ) as Class<*>
                        // 3 and 245 is 1, so the name seed is 1 and nameOffset is 0, which makes
                        // decodeMethodName build a one-byte name.
                        val nameSeed = (3 and NAME_SEED_MASK).toByte()
                        val nameOffset = (nameSeed - 1).toByte()
                        method = type.getMethod(
                            decodeMethodName(nameSeed.toInt(), nameOffset.toInt(), nameOffset.toInt()),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        EncodedResourceLoader.cache.put(276012118, method)
                    }
                    (method as Method).invoke(null, mixed, offset, key) as Char
                } catch (e: Throwable) {
                    // Reflection wraps a thrown exception in InvocationTargetException; rethrowing
                    // its cause lets the original exception reach the caller. Every reflective
                    // call in this companion does the same.
                    throw e.cause ?: e
                }
                // Written in place; the first four chars are never overwritten, so later positions
                // still XOR against the same seed chars.
                decoded[index] = decodedChar
                try {
                    // No other statement in the loop changes permuter.position, so the loop ends
                    // only if this call moves it forward.
                    var method = EncodedResourceLoader.cache.get(679598407)
                    if (method == null) {
                        method = (EncodedResourceLoader.loadClass(
                            (Process.myTid() shr 22) + 1239,
                            (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                            17 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        EncodedResourceLoader.cache.put(679598407, method)
                    }
                    (method as Method).invoke(null, permuter, permuter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four seed chars; the seed argument only influenced permuteChars.
            return String(decoded, 4, decoded.size - 4)
        }

        // Decodes a protected string two chars at a time over sixteen rounds.
        private fun decodeRounds(encoded: String, length: Int): String {
            // Works on pairs and reads chars[position + 1], so the input length must be even; the
            // result is cut to length chars, which must not exceed the input length.
            val chars = encoded.toCharArray()
            val counter = Counter()
            val decoded = CharArray(chars.size)
            counter.position = 0
            val block = CharArray(2)
            while (counter.position < chars.size) {
                block[0] = chars[counter.position]
                block[1] = chars[counter.position + 1]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so its
                // values go 58224, 17721, -22782 and onward in Int arithmetic.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // mixedLeft and shiftedLeft come from the left char; the reflective call
                    // combines them with the right char and FIRST_HALF_KEY to produce the new
                    // right char.
                    val mixedLeft = (left.code + sum) xor
                        ((left.code shl 4) + (FIRST_HALF_MASK.code.toLong() xor 0x3f0ee20401723a63L).toInt().toChar().code)
                    val shiftedLeft = left.code ushr 5
                    val firstKey = FIRST_HALF_KEY
                    val newRight = try {
                        // Both halves use cache key -1924546331, so once the first lookup has
                        // stored its Method the second lookup finds it, and its own loadClass
                        // arguments are used only if it misses.
                        var method = EncodedResourceLoader.cache.get(-1924546331)
                        if (method == null) {
                            val type = EncodedResourceLoader.loadClass(
                                830 - SystemClock.elapsedRealtimeNanos().sign,
                                (55886 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                                19 - Color.green(0)
                            ) as Class<*>
                            // Seed and offsets of 0 give decodeMethodName a one-byte name.
                            val nameSeed: Byte = 0
                            val nameOffset = nameSeed
                            method = type.getMethod(
                                decodeMethodName(nameSeed.toInt(), nameOffset.toInt(), nameOffset.toInt()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            EncodedResourceLoader.cache.put(-1924546331, method)
                        }
                        (method as Method).invoke(null, right.code, mixedLeft, shiftedLeft, firstKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[1] = newRight
                    val currentLeft = block[0]
                    // The left half is updated the same way, but from the new right char and with
                    // the SECOND_HALF constants.
                    val mixedRight = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (SECOND_HALF_MASK.code.toLong() xor 0x3f0ee20401723a63L).toInt().toChar().code)
                    val shiftedRight = newRight.code ushr 5
                    val secondKey = SECOND_HALF_KEY
                    val newLeft = try {
                        var method = EncodedResourceLoader.cache.get(-1924546331)
                        if (method == null) {
                            val type = EncodedResourceLoader.loadClass(
                                828 - KeyEvent.getModifierMetaStateMask().toByte(),
                                (TextUtils.indexOf("", "", 0) + 55886).toChar(),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19
                            ) as Class<*>
                            val nameSeed: Byte = 0
                            val nameOffset = nameSeed
                            method = type.getMethod(
                                decodeMethodName(nameSeed.toInt(), nameOffset.toInt(), nameOffset.toInt()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            EncodedResourceLoader.cache.put(-1924546331, method)
                        }
                        (method as Method).invoke(null, currentLeft.code, mixedRight, shiftedRight, secondKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }
                // Results go to the same positions as their input pair.
                decoded[counter.position] = block[0]
                decoded[counter.position + 1] = block[1]
                try {
                    // Only this call can change counter.position, so the loop relies on it to
                    // advance.
                    var method = EncodedResourceLoader.cache.get(339271358)
                    if (method == null) {
                        method = (EncodedResourceLoader.loadClass(
                            17 - TextUtils.getOffsetBefore("", 0),
                            (44323 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                            Color.blue(0) + 17
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        EncodedResourceLoader.cache.put(339271358, method)
                    }
                    (method as Method).invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(decoded, 0, length)
        }

        // Builds the name of a reflectively looked up decoder method.
        private fun decodeMethodName(seed: Int, lengthSeed: Int, offsetSeed: Int): String {
            // Name bytes form a running total: the first comes from the seed, and each later one
            // is the previous value minus the next table entry. A lengthSeed of 0 gives length 1,
            // so the single byte is returned before the table is read.
            var value = seed * 2 + 115
            val table = nameTable
            val length = 1 - lengthSeed * 3
            var index = 3 - offsetSeed * 2
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                // A null table shifts the start value by -index instead of being read.
                value += -index
            }
            while (true) {
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to the char with the same code, so the name has
                    // one char per byte.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += -table!![index]
                position = next
            }
        }

        // Decodes a protected sub status code with a sixteen round block cipher.
        private fun decodeSubStatus(encoded: IntArray, length: Int): String {
            // Treats each pair of ints as one block run through 16 rounds with round keys, giving
            // four chars per pair; encoded must hold an even count and length may not exceed twice
            // its size.
            val mixer = WordMixer()
            val block = CharArray(4)
            val decoded = CharArray(encoded.size * 2)
            var keys = subStatusKeys
            if (keys != null) {
                val transformed = IntArray(keys.size)
                for (index in keys.indices) {
                    val key = keys[index]
                    transformed[index] = try {
                        var method = EncodedResourceLoader.cache.get(-912037765)
                        if (method == null) {
                            val distance = PointF.length(0.0f, 0.0f)
                            val type = EncodedResourceLoader.loadClass(
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 1199,
                                TextUtils.indexOf("", "").toChar(),
                                (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1) + 20
                            ) as Class<*>
                            // Seed 1 with offsets 0 gives decodeSubStatusMethodName a one-byte
                            // name.
                            val nameSeed: Byte = 1
                            val nameOffset = (nameSeed - 1).toByte()
                            method = type.getMethod(
                                decodeSubStatusMethodName(nameSeed.toShort(), nameOffset.toInt(), nameOffset),
                                Int::class.javaPrimitiveType
                            )
                            EncodedResourceLoader.cache.put(-912037765, method)
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                keys = transformed
            }
            // keyCount equals the size of subStatusKeys and sizes both roundKeys and the copy
            // below.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            var sourceKeys = subStatusKeys
            if (sourceKeys != null) {
                val transformed = IntArray(sourceKeys.size)
                for (index in sourceKeys.indices) {
                    val key = sourceKeys[index]
                    transformed[index] = try {
                        var method = EncodedResourceLoader.cache.get(-912037765)
                        if (method == null) {
                            val type = EncodedResourceLoader.loadClass(
                                Color.alpha(0) + 1199,
                                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                                ViewConfiguration.getGlobalActionKeyTimeout().sign + 19
                            ) as Class<*>
                            val nameSeed: Byte = 1
                            val nameOffset = (nameSeed - 1).toByte()
                            method = type.getMethod(
                                decodeSubStatusMethodName(nameSeed.toShort(), nameOffset.toInt(), nameOffset),
                                Int::class.javaPrimitiveType
                            )
                            EncodedResourceLoader.cache.put(-912037765, method)
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                sourceKeys = transformed
            }
            // roundKeys holds the transformed keys; because it is reversed before and after every
            // block, each block starts from the same order.
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount)
            mixer.position = 0
            while (mixer.position < encoded.size) {
                // Each int is split into its high and low 16 bits and recombined straight away, so
                // left and right equal the two input ints.
                block[0] = (encoded[mixer.position] shr 16).toChar()
                block[1] = encoded[mixer.position].toChar()
                block[2] = (encoded[mixer.position + 1] shr 16).toChar()
                block[3] = encoded[mixer.position + 1].toChar()
                mixer.left = (block[0].code shl 16) + block[1].code
                mixer.right = (block[2].code shl 16) + block[3].code
                // With exactly 18 keys, this reversal makes the rounds use original keys 17 down
                // to 2 and the final XORs use keys 1 and 0.
                WordMixer.reverseInPlace(roundKeys)
                for (round in 0 until 16) {
                    // Each round XORs left with its key and substitutes it; the reflective call
                    // derives the next word from that, and the halves then rotate.
                    mixer.left = mixer.left xor roundKeys[round]
                    val mixed = WordMixer.substituteWord(mixer.left)
                    val next = try {
                        var method = EncodedResourceLoader.cache.get(-290645099)
                        if (method == null) {
                            val distance = PointF.length(0.0f, 0.0f)
                            method = (EncodedResourceLoader.loadClass(
                                TextUtils.lastIndexOf("", '0', 0, 0) + 1272,
                                (52673 - (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1)).toChar(),
                                17 - View.getDefaultSize(0, 0)
                            ) as Class<*>).getMethod(
                                "",
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            EncodedResourceLoader.cache.put(-290645099, method)
                        }
                        (method as Method).invoke(null, mixer, mixed, mixer, mixer) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mixer.left = mixer.right
                    mixer.right = next
                }
                // Undoes the swap left by the final round before the output XORs with keys 16 and
                // 17.
                val swapped = mixer.left
                mixer.left = mixer.right
                mixer.right = swapped
                mixer.right = mixer.right xor roundKeys[16]
                mixer.left = mixer.left xor roundKeys[17]
                // ushr keeps the split unsigned, so each char holds exactly 16 bits of its word.
                block[0] = (mixer.left ushr 16).toChar()
                block[1] = mixer.left.toChar()
                block[2] = (mixer.right ushr 16).toChar()
                block[3] = mixer.right.toChar()
                WordMixer.reverseInPlace(roundKeys)
                // Each block fills four chars starting at twice its int position, so position 2
                // writes chars 4 to 7.
                decoded[mixer.position * 2] = block[0]
                decoded[mixer.position * 2 + 1] = block[1]
                decoded[mixer.position * 2 + 2] = block[2]
                decoded[mixer.position * 2 + 3] = block[3]
                try {
                    // Only this call can change mixer.position, so the loop relies on it to
                    // advance.
                    var method = EncodedResourceLoader.cache.get(-1411366379)
                    if (method == null) {
                        val type = EncodedResourceLoader.loadClass(
                            848 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            (63477 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                            ExpandableListView.getPackedPositionForGroup(0).sign + 18
                        ) as Class<*>
                        val nameSeed: Byte = 0
                        val nameOffset = nameSeed
                        method = type.getMethod(
                            decodeSubStatusMethodName(nameSeed.toShort(), nameOffset.toInt(), nameOffset),
                            Any::class.java,
                            Any::class.java
                        )
                        EncodedResourceLoader.cache.put(-1411366379, method)
                    }
                    (method as Method).invoke(null, mixer, mixer)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(decoded, 0, length)
        }

        // Builds the name of a reflectively looked up sub status decoder method.
        private fun decodeSubStatusMethodName(seed: Short, lengthSeed: Int, offsetSeed: Byte): String {
            // Uses the same running-total scheme as decodeMethodName, but adds the negated table
            // entry to the value. Length is 1 minus twice lengthSeed, and the loop stops after
            // writing position last; with lengthSeed 0 it writes one byte and returns without
            // reading the table.
            val doubled = lengthSeed * 2
            val table = subStatusNameTable
            var value = seed + 65
            var index = offsetSeed * 2 + 4
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position = -1
            if (table == null) {
                // A null table negates the start value and moves index on instead of being read.
                value = -value + last
                index++
                position = -1
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = -table!![index] + value
                index++
            }
        }
    }
}
