/*
 * Runs app-wide startup and acts as the factory for Origo mobile keys and for both Coil 2 and Coil
 * 3 image loaders. onCreate sets Kermit logging to report through Crashlytics, starts Koin,
 * enables Crashlytics collection, and sets up Flipper and Pendo. It then resolves preferences and
 * runs Origo init on the calling thread, timing each step with monotonic marks and reporting it
 * through the "Startup" logger. Intercom, Dixa and Google Places follow in a main-thread
 * coroutine. Koin must be started before any getKoinScope lookup, so startKoin stays first among
 * the dependency-using steps.
 */
package io.drasalio.drasalio3.presenter

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleObserver
import co.touchlab.kermit.ExperimentalKermitApi
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import co.touchlab.kermit.crashlytics.CrashlyticsLogWriter
import coil.ImageLoaderFactory
import coil3.PlatformContext
import coil3.SingletonImageLoader
import com.google.android.libraries.places.api.Places
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selbevia.origo.OrigoKeysApiFactory
import com.selbevia.origo.api.OrigoMobileKeys
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.OrigoReaderConnectionController
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import io.drasalio.acs.di.acsModule
import io.drasalio.auth.di.authModule
import io.drasalio.chat.di.chatModule
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.di.coreSpaceModule
import io.drasalio.core.domain.hid.InitOrigoUseCase
import io.drasalio.core.utils.FlipperInit
import io.drasalio.core.utils.coil.CoilImageLoaderFactory
import io.drasalio.dixa.di.dixaModule
import io.drasalio.dixa.domain.usecase.InitDixaUseCase
import io.drasalio.documents.di.documentsModule
import io.drasalio.intercom.di.intercomModule
import io.drasalio.intercom.domain.usecase.InitIntercomUseCase
import io.drasalio.metering.di.meteringModule
import io.drasalio.mypup.di.myPupModule
import io.drasalio.newsfeed.di.newsFeedModule
import io.drasalio.people.di.peopleModule
import io.drasalio.premoving.di.premovingModule
import io.drasalio.profile.di.profileModule
import io.drasalio.services.di.servicesModule
import io.drasalio.shared.di.initKoin
import io.drasalio.shared.feature.util.getAsyncImageLoader
import io.drasalio.drasalio3.R
import io.drasalio.ticketing.di.ticketingModule
import io.drasalio.totp.di.coreTotpModule
import io.drasalio.visitors.di.visitorsModule
import kotlin.time.TimeSource
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import sdk.pendo.io.Pendo
import sdk.pendo.io.PendoPhasesCallbackInterface

/**
 * Open so it can be subclassed; implements the Origo key factory plus the Coil 2
 * ImageLoaderFactory and the Coil 3 SingletonImageLoader.Factory, so one class serves all three.
 */
open class App : Application(), LifecycleObserver, OrigoKeysApiFactory, ImageLoaderFactory, SingletonImageLoader.Factory {

    private val logger = Logger.withTag("Startup")

    /**
     * SupervisorJob keeps one failing child from cancelling the scope or its other children; work
     * launched here runs on the main thread.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val initOrigo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<InitOrigoUseCase>()
    }

    /**
     * Fetched on first use by any Origo override below, not during onCreate.
     */
    private val mobileKeysFactory: OrigoMobileKeysApi by lazy {
        OrigoMobileKeysApi.getInstance()
    }

    override fun onCreate() {
        super.onCreate()

        Logger.setMinSeverity(Severity.Error)
        // The first severity sets the lowest level the Crashlytics writer records; the second sets
        // the level at which it reports to Crashlytics as a non-fatal error.
        @OptIn(ExperimentalKermitApi::class)
        Logger.addLogWriter(CrashlyticsLogWriter(Severity.Info, Severity.Warn))

        // Start Koin
        val koinStart = TimeSource.Monotonic.markNow()
        // Has to run before the getKoinScope calls further down, which fail if no Koin instance
        // has been started.
        startKoin()
        val koinEnd = koinStart.elapsedNow()
        logger.i { "Koin took $koinEnd to initialize" }

        val firebaseStart = TimeSource.Monotonic.markNow()
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
        val firebaseEnd = firebaseStart.elapsedNow()
        logger.i { "Firebase took $firebaseEnd to initialize" }

        // Setup debug extensions
        initFlipper(applicationContext)

        val pendoStart = TimeSource.Monotonic.markNow()
        // The measured time covers only the setup call; the callbacks can arrive later and only
        // log, so a failed Pendo init does not stop startup.
        Pendo.setup(this@App, getString(R.string.pendo_app_key), Pendo.PendoOptions(), object:
            PendoPhasesCallbackInterface {
            override fun onInitComplete() {
                logger.i { "Pendo init completed." }
            }

            override fun onInitFailed() {
                logger.w { "Pendo init failed." }
            }

            override fun onInitStarted() {
                logger.i { "Pendo init started." }
            }

        })
        val pendoEnd = pendoStart.elapsedNow()
        logger.i { "Pendo took $pendoEnd to initialize" }

        val prefStart = TimeSource.Monotonic.markNow()
        // The result is discarded; the lookup only makes Koin build the repository now, so its
        // cost shows up in this timing.
        getKoinScope().get<PreferencesRepository>()
        val preferenceEnd = prefStart.elapsedNow()
        logger.i { "Preferences took $preferenceEnd to initialize" }

        val origoStart = TimeSource.Monotonic.markNow()
        // Runs on the main thread and blocks onCreate until it returns.
        getKoinScope().get<InitOrigoUseCase>().invoke()
        val origoEnd = origoStart.elapsedNow()
        logger.i { "Origo took $origoEnd to initialize" }

        // Intercom is initialized before Dixa because the calls are sequential in one coroutine;
        // an exception here ends this coroutine without cancelling applicationScope.
        applicationScope.launch(Dispatchers.Main) {
            val iiuc = getKoinScope().get<InitIntercomUseCase>()
            iiuc.invoke()

            val iduc = getKoinScope().get<InitDixaUseCase>()
            iduc.invoke()

            // The guard skips Places.initialize if Places was already set up, with results in US
            // English.
            if (!Places.isInitialized()) {
                Places.initialize(
                    applicationContext,
                    getString(R.string.google_api_key),
                    Locale.US
                )
            }
        }
    }

    private fun startKoin() {
        val modules = listOf(
            acsModule,
            authModule,
            chatModule,
            coreSpaceModule,
            coreTotpModule,
            documentsModule,
            meteringModule,
            myPupModule,
            newsFeedModule,
            peopleModule,
            profileModule,
            servicesModule,
            ticketingModule,
            visitorsModule,
            acsModule,
            documentsModule,
            intercomModule,
            dixaModule,
            premovingModule
        )
        // Koin gets the Application as its Android context so modules can inject Context.
        initKoin {
            androidContext(this@App)
            modules(modules)
        }
    }

    private fun initFlipper(context: Context) {
        FlipperInit.init(context)
    }

    /**
     * Any Throwable from the Origo SDK is logged and turned into null, so callers have to handle
     * missing keys.
     */
    override fun getMobileKeys(): OrigoMobileKeys? =
        try {
            mobileKeysFactory.getMobileKeys()
        } catch (exeption: Throwable) {
            logger.e(exeption) { "Could not get Origo mobile keys" }
            null
        }

    /**
     * Unlike getMobileKeys, SDK exceptions here reach the caller.
     */
    override fun getReaderConnectionController(): OrigoReaderConnectionController =
        mobileKeysFactory.getOrigiReaderConnectionController()

    override fun getOrigoScanConfiguration(): OrigoScanConfiguration =
        readerConnectionController.getScanConfiguration()

    /**
     * Coil 2 path: builds a loader through CoilImageLoaderFactory bound to this Application.
     */
    override fun newImageLoader() = CoilImageLoaderFactory(this).newImageLoader()

    /**
     * Coil 3 path: the SingletonImageLoader calls this with the platform context it is given.
     */
    override fun newImageLoader(context: PlatformContext) = getAsyncImageLoader(context)

    override fun onLowMemory() {
        super.onLowMemory()
    }
}
