/*
 * Runs app-start setup for Firebase, Facebook and Intercom through AndroidX App Startup. create
 * hands the context to initAll, which calls the three setup steps in a fixed order, one after
 * another. Each step is timed with measureTime, and its duration is logged. Firebase and Facebook
 * failures are logged instead of thrown, so a failed step never stops the steps after it.
 */
package io.drasalio.drasalio3.presenter

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.startup.Initializer

import co.touchlab.kermit.Logger

import com.facebook.FacebookSdk
import com.google.errorprone.annotations.Keep
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformanceInitializer
import com.google.firebase.perf.application.AppStateMonitor
import com.google.firebase.perf.config.ConfigResolver
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.session.SessionManager

import io.intercom.android.sdk.LateInitializationPreparer

import kotlin.time.measureTime

@Keep
class StartupInitializer : Initializer<Unit> {

    private val logger = Logger.withTag("StartupInitializer")

    override fun create(context: Context) {
        initAll(context)
    }

    /**
     * An empty list means App Startup needs to run no other Initializer before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    /**
     * The steps run on the calling thread, with Firebase first, then Facebook, then Intercom. Each
     * duration is logged only after its step returns, so a slow step delays every later step.
     */
    fun initAll(context: Context) {
        logger.i { "Starting initialization" }

        measureTime { initFirebaseApp(context) }.also {
            logger.i { "Firebase took $it to initialize" }
        }

        measureTime { initFacebook(context) }.also {
            logger.i { "Facebook took $it to initialize" }
        }

        measureTime { initIntercom(context) }.also {
            logger.i { "Intercom took $it to initialize" }
        }
    }

    private fun initFirebasePerformance(context: Context) {
        logger.d { "Init Firebase performance" }
        ConfigResolver.getInstance().setContentProviderContext(context)

        AppStateMonitor.getInstance().apply {
            registerActivityLifecycleCallbacks(context)
            registerForAppColdStart(FirebasePerformanceInitializer())
        }

        AppStartTrace.getInstance().apply {
            registerActivityLifecycleCallbacks(context)
            Handler(Looper.getMainLooper()).post(AppStartTrace.StartFromBackgroundRunnable(this))
        }

        SessionManager.getInstance().initializeGaugeCollection()
    }

    private fun initFirebaseApp(context: Context) {
        logger.d { "Init Firebase app" }
        // initializeApp returns null when it cannot build the default app. The null is only logged
        // here, so startup goes on without a Firebase app.
        FirebaseApp.initializeApp(context)
            .also {
                if (it == null) {
                    logger.e { "FirebaseApp initialization failed" }
                }
            }
    }

    private fun initFacebook(context: Context) {
        logger.d { "Init Facebook" }
        // Any Exception from sdkInitialize is logged and swallowed, so the Intercom step still
        // runs.
        try {
            FacebookSdk.sdkInitialize(context)
        } catch (e: Exception) {
            logger.e(e) { "Failed to auto initialize the Facebook SDK" }
        }
    }

    private fun initIntercom(
        context: Context
    ) {
        // Registers the app with Intercom's late-initialization preparer. The context passed to
        // create must be the Application instance, because it is cast to one here.
        LateInitializationPreparer.getInstance()
            .register(context as Application)
    }

}
