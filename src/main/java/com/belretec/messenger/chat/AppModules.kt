/*
 * Builds the Koin dependency graph for the chat networking stack. Seven named Moshi adapter
 * factories are declared as singletons and injected by qualifier into one Moshi instance. Retrofit
 * and the socket client share that Moshi instance and a single OkHttpClient. The socket client is
 * wrapped by the ping monitor, and both go into the socket component with the network connection,
 * lifecycle tracker and dispatcher provider. Koin builds each singleton lazily on first request,
 * so declaration order does not matter, but every type fetched with get() must be resolvable when
 * its first dependent is built.
 */
package com.belretec.messenger.chat

import android.content.Context
import android.os.Build
import com.belretec.messenger.network.adapter.UriAdapter
import com.squareup.moshi.JsonAdapter.Factory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.core.module.Module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object AppModules {

    /**
     * Each qualifier string must match exactly between the single() that declares it and the get()
     * in provideMoshi. A mismatch fails only at runtime, when Moshi is first resolved.
     */
    internal val module: Module = module {
        single(named("adapter_ws_event")) { provideWsEventAdapter() }
        single(named("adapter_ws_message_payload")) { provideWsMessagePayloadAdapter() }
        single(named("adapter_ws_message_sender")) { provideWsMessageSenderAdapter() }
        single(named("outgoing_messages")) { provideOutgoingMessagesAdapter() }
        single(named("adapter_form_field")) { provideFormFieldAdapter() }
        single(named("adapter_form_validation")) { provideFormValidationAdapter() }
        single(named("adapter_widget_mode")) { provideWidgetModeAdapter() }
        // This singleton is unqualified, so any plain get<Moshi>() receives it, and Retrofit and
        // the socket client parse with the same adapters.
        single {
            provideMoshi(
                wsEventAdapter = get(named("adapter_ws_event")),
                wsMessagePayloadAdapter = get(named("adapter_ws_message_payload")),
                wsMessageSenderAdapter = get(named("adapter_ws_message_sender")),
                outgoingMessagesAdapter = get(named("outgoing_messages")),
                formFieldAdapter = get(named("adapter_form_field")),
                formValidationAdapter = get(named("adapter_form_validation")),
                widgetModeAdapter = get(named("adapter_widget_mode"))
            )
        }
        single { provideOkHttpClient(utilities = get()) }
        single { provideRetrofit(client = get(), moshi = get()) }
        // SocketClient gets the shared OkHttpClient, so the 3-second ping interval set there
        // applies to any web socket opened through that client.
        single { provideWebSocketClient(okHttpClient = get(), moshi = get(), coroutineScope = get()) }
        single { provideLocalStore(context = get()) }
        // PingPongMonitor wraps the same SocketClient singleton that SocketComponent receives
        // below, so both hold one instance.
        single { provideEventSource(visibilityTracker = get()) }
        single {
            provideSessionManager(
                networkConnection = get(),
                visibilityTracker = get(),
                lifecycleTracker = get(),
                eventSource = get(),
                appCoroutineDispatchers = get()
            )
        }
    }

    private fun provideWsEventAdapter(): Factory = WsEventAdapters.adapterFactoryLazy.value
    /**
     * Reading .value initialises each lazy holder on the first call. The cast to Factory throws
     * ClassCastException at resolution time if the held value is another type.
     */
    private fun provideWsMessagePayloadAdapter(): Factory = WsEventAdapters2.factory.value as Factory

    /**
     * Builds the one shared HTTP client. An application interceptor stamps fixed headers on every
     * request, and ping frames go out every 3 seconds on web sockets opened through it.
     */
    private fun provideOkHttpClient(utilities: Helpers): OkHttpClient {
        // Configured but not attached to the client.
        val loggingInterceptor = HttpLoggingInterceptor()
            .apply {
                level = HttpLoggingInterceptor.Level.HEADERS
            }
        return OkHttpClient.Builder()
            .addInterceptor {
                val chain = it
                val request =
                    chain.request().newBuilder()
                        .apply {
                            // header() replaces any value already set under the same name, so
                            // these two headers override per-request values.
                            header(
                                "Origin",
                                "Example Chat SDK Android/1.7.1"
                            )
                            // Build.VERSION.RELEASE is the OS version string, giving for example
                            // "Android 13".
                            header(
                                "User-Agent",
                                "Android ${Build.VERSION.RELEASE}"
                            )
                        }
                        .build()

                // The rebuilt request is forwarded instead of the original, which is what carries
                // the added headers to the network.
                return@addInterceptor chain.proceed(request)
            }
            .pingInterval(3, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Relative paths in Retrofit service methods resolve against this base URL. asLenient() lets
     * the Moshi converter accept JSON that strict parsing would reject.
     */
    private fun provideRetrofit(client: OkHttpClient, moshi: Moshi): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl("https://chat-edge.example")
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .build()
    }

    private fun provideWebSocketClient(
        okHttpClient: OkHttpClient,
        moshi: Moshi,
        coroutineScope: CoroutineScope
    ): SocketClient {
        return SocketClient(
            httpClient = okHttpClient,
            moshi = moshi,
            scope = coroutineScope
        )
    }

    private fun provideLocalStore(
        context: Context
    ): NetworkConnection {
        return NetworkConnection(
            context = context
        )
    }

    private fun provideEventSource(
        visibilityTracker: SocketClient
    ): PingPongMonitor {
        return PingPongMonitor(
            wrappedSocket = visibilityTracker
        )
    }

    private fun provideSessionManager(
        networkConnection: NetworkConnection,
        visibilityTracker: SocketClient,
        lifecycleTracker: LifecycleTracker,
        eventSource: PingPongMonitor,
        appCoroutineDispatchers: DispatcherProvider
    ): SocketComponent {
        return SocketComponent(
            networkConnection = networkConnection,
            wrappedSocket = visibilityTracker,
            messengerVisibilityObserver = lifecycleTracker,
            pingComponent = eventSource,
            dispatchers = appCoroutineDispatchers
        )
    }

    private fun provideWsMessageSenderAdapter(): Factory = SenderAdapterFactory.senderAdapter.value as Factory
    private fun provideOutgoingMessagesAdapter(): Factory = MessagePartJson.lazyFactory.value as Factory
    private fun provideFormFieldAdapter(): Factory = FormFieldAdapters.fieldAdapter.value as Factory
    private fun provideFormValidationAdapter(): Factory = FormValidationAdapters.adapterFactory.value as Factory
    private fun provideWidgetModeAdapter(): Factory = WidgetModeAdapters.widgetModeAdapter.value as Factory

    private fun provideMoshi(
        wsEventAdapter: Factory,
        wsMessagePayloadAdapter: Factory,
        wsMessageSenderAdapter: Factory,
        outgoingMessagesAdapter: Factory,
        formFieldAdapter: Factory,
        formValidationAdapter: Factory,
        widgetModeAdapter: Factory
    ): Moshi {
        // Moshi asks factories in the order they were added and uses the first one that returns an
        // adapter. The Date adapter and the custom factories therefore take precedence over
        // KotlinJsonAdapterFactory, which is added last as the reflective fallback for remaining
        // Kotlin classes.
        return Moshi
            .Builder()
            .add(
                Date::class.java,
                Rfc3339DateJsonAdapter()
            )
            .add(
                wsEventAdapter
            )
            .add(
                wsMessagePayloadAdapter
            )
            .add(
                wsMessageSenderAdapter
            )
            .add(
                outgoingMessagesAdapter
            )
            .add(
                formFieldAdapter
            )
            .add(
                formValidationAdapter
            )
            .add(
                widgetModeAdapter
            )
            .add(
                UriAdapter
            )
            .add(
                KotlinJsonAdapterFactory()
            )
            .build()
    }

    /**
     * Exposes the internal module to callers outside this Kotlin module that start Koin.
     */
    val appModule: Module
        get() = module
}
