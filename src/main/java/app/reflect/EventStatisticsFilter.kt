/*
 * Decides which statistics events pass, using a set of allowed event names. The set is first read
 * from preferences and defaults to the description of every ErrorKind. A background GET to a
 * device-specific URL replaces it on success, and the new set is saved back to preferences. map
 * returns the event unchanged when its descriptor's description is in the current set, otherwise
 * null, so until the response arrives the stored or default set applies.
 */
package app.reflect

import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Build
import app.reflect.StringDecoder.decodePair
import app.reflect.StringDecoder.decodeTriple
import com.assaabloy.mobilekeys.api.internal.statistics.ValidEventFilter
import com.google.gson.Gson
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.util.HashSet
import java.util.concurrent.Executor

/**
 * When baseUrl is null, because the address could not form a URL, startSync fetches nothing and
 * the stored set stays in force.
 */
class EventStatisticsFilter(
    context: Context,
    key: String,
    private val preferences: SharedPreferences,
    private val endpointClient: HttpEndpointClient,
    private val baseUrl: String? = UrlBuilder.createUrlInternal(PrefKeys.getPackageKey(context), key),
    private val executor: Executor = AsyncTask.THREAD_POOL_EXECUTOR
) : ErrorMapper {
    /**
     * getStringSet returns the non-null default when nothing is stored, so the first run lets
     * every known kind pass and the !! holds.
     */
    private var eventFilter = ValidEventFilter(
        preferences.getStringSet(
            decodePair(
                "",
                (ConstantSourceC.nextInt() xor 0x7f185e5f).toChar(),
                (ConstantSourceA.nextInt() xor 0x9c699737.toInt()).toChar()
            ),
            allEventNames
        )!!
    )

    constructor(context: Context, key: String) : this(
        context,
        key,
        MobileKeysSettings.getDefaultPreferences(context),
        HttpEndpointClient()
    )

    /**
     * Kotlin runs initializers in source order, so eventFilter is already set before the sync
     * starts.
     */
    init {
        startSync()
    }

    private fun startSync() {
        baseUrl?.let { url ->
            executeTask(createTask(endpointClient.deferRequest(url, EndpointApi.RequestMethod.GET, null), { logger }, {
                // Only a successful response replaces the filter; on failure the previous set
                // stays in use.
                if (it.isSuccess) {
                    eventFilter = Gson().fromJson(it.body, ValidEventFilter::class.java)
                    // Persisting the fetched set lets the next instance start from it. apply
                    // writes asynchronously.
                    preferences
                        .edit()
                        .putStringSet(
                            decodePair(
                                "",
                                (ConstantSourceB.nextInt() xor 0xe746d299.toInt()).toChar(),
                                (ConstantSourceD.nextInt() xor 0x75638).toChar()
                            ),
                            eventFilter.getEvents()
                        )
                        .apply()
                }
            }))
        }
    }

    /**
     * Runs on the injected executor, which defaults to the shared AsyncTask pool.
     */
    private fun executeTask(task: AsyncTask<Unit, Unit, *>) {
        task.executeOnExecutor(executor)
    }

    /**
     * Built anew on each access, with one entry per ErrorKind value; equal descriptions collapse
     * into one entry.
     */
    private val allEventNames: MutableSet<String>
        get() = HashSet<String>().apply {
            ConfigHolder.ErrorKind.values().forEach { add(it.describe()) }
        }

    /**
     * An event whose descriptor describes to a name in the set comes back as the same object; any
     * other event gives null.
     */
    override fun map(event: ConfigHolder) = event.takeIf {
        eventFilter.getEvents().contains(event.descriptor.describe())
    }

    companion object UrlBuilder {
        private val logger = LoggerFactory2.getLogger(UrlBuilder::class.java)
        private val tripleDecodedText = decodeTriple(
            "",
            (ConstantSourceA.nextInt() xor 0x9c6997ac.toInt()).toChar(),
            (ConstantSourceD.nextInt() xor 0x7560a).toChar(),
            (ConstantSourceC.nextInt() xor 0x7f185ee1).toChar()
        )
        private val pairDecodedText = decodePair(
            "",
            (ConstantSourceD.nextInt() xor 0x7563c).toChar(),
            (ConstantSourceD.nextInt() xor 0x75636).toChar()
        )

        // Appends device details and the key to the path of the given address; null if it is not a valid URL.
        private fun createUrlInternal(address: String, packageKey: String): String? {
            return try {
                val url = URL(address)
                val path = buildSuffix(packageKey)

                URI(
                    url.protocol,
                    null,
                    url.host,
                    url.port,
                    url.path + path,
                    null,
                    null
                ).toURL().toExternalForm()
            } catch (e: MalformedURLException) {
                logger
                null
            } catch (e: URISyntaxException) {
                logger
                null
            }
        }

        /**
         * The suffix is a fixed prefix, then manufacturer, model and OS release separated by '/',
         * a fixed separator, the key and a trailing '/'.
         */
        private fun buildSuffix(packageKey: String) =
            StringBuilder(
                decodeTriple(
                    "",
                    (ConstantSourceC.nextInt() xor 0x7f185e3e).toChar(),
                    (ConstantSourceC.nextInt() xor 0x7f185e62).toChar(),
                    (ConstantSourceD.nextInt() xor 0x7563a).toChar()
                )
            )
                .append(Build.MANUFACTURER).append('/').append(Build.MODEL).append('/').append(Build.VERSION.RELEASE)
                .append(
                    decodePair(
                        "",
                        (ConstantSourceB.nextInt() xor 0xe746d2ba.toInt()).toChar(),
                        (ConstantSourceA.nextInt() xor 0x9c699738.toInt()).toChar()
                    )
                )
                .append(packageKey)
                .append('/')
                .toString()
    }
}
