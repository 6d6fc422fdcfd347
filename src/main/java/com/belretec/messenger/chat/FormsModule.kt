/*
 * Builds the Koin module for the forms feature. One Moshi singleton, fed by four qualified
 * JsonAdapter.Factory singletons plus date and URI adapters, backs the Retrofit client that
 * creates FormsService for FormRepository. FormSubmitter and FormViewModel resolve their
 * dependencies from the same graph. Each provider is an extension property on Module, so reading
 * it inside the module block registers its definition.
 */
package com.belretec.messenger.chat

import com.belretec.messenger.form.without.conversation.data.network.FormsService
import com.belretec.messenger.network.adapter.UriAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

object FormsModule {

    /**
     * Each bare property read registers one definition; dropping a line leaves that type
     * unregistered, so any get() for it fails when resolved.
     */
    val formsModule = module {
        provideRetrofit
        provideFormsService
        provideFieldAdapterFactory
        provideFieldValidationAdapterFactory
        provideFormResponseErrorAdapterFactory
        provideFailedValidationAdapterFactory
        provideMoshi
        provideFormsRepository
        provideFormsInteractor
        provideViewModel
    }

    /**
     * The bound FileOperations must also implement FieldMarker, or the cast throws
     * ClassCastException when the submitter is first created.
     */
    private val Module.provideFormsInteractor: KoinDefinition<FormSubmitter>
        get() = single { (FormSubmitter(get(), get<FileOperations>() as FieldMarker)) }

    /**
     * All five arguments are resolved by type, so each needs an unqualified definition in the
     * graph.
     */
    private val Module.provideViewModel: KoinDefinition<FormViewModel>
        get() = viewModel {
            FormViewModel(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

    private val Module.provideRetrofit: KoinDefinition<Retrofit>
        get() = single {

            // Configured but never added to the client
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.HEADERS

            // newBuilder keeps the shared client's settings but disables redirects, so 3xx
            // responses reach Retrofit instead of being followed.
            val okHttpClient = get<OkHttpClient>().newBuilder()
                .followRedirects(false)
                .build()

            Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("https://forms.northwind.example")
                .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()).asLenient())
                .build()
        }

    private val Module.provideFormsService: KoinDefinition<FormsService>
        get() = single { get<Retrofit>().create(FormsService::class.java) }

    /**
     * Moshi tries adapters in the order added, so the qualified factories and UriAdapter take
     * precedence and KotlinJsonAdapterFactory, added last, handles the remaining Kotlin classes by
     * reflection.
     */
    private val Module.provideMoshi
        get() = single {
            Moshi.Builder()
                .add(Date::class.java, Rfc3339DateJsonAdapter())
                .add(get<JsonAdapter.Factory>(qualifier = fieldAdapterQualifier))
                .add(get<JsonAdapter.Factory>(qualifier = formFieldValidationAdapterQualifier))
                .add(get<JsonAdapter.Factory>(qualifier = formResponseErrorAdapterQualifier))
                .add(get<JsonAdapter.Factory>(qualifier = failedValidationAdapterQualifier))
                .add(UriAdapter)
                .add(KotlinJsonAdapterFactory())
                .build()
        }

    private val Module.provideFormsRepository: KoinDefinition<FormRepository>
        get() = single { FormRepository(get()) }

    /**
     * Each read creates a new qualifier, but named() qualifiers compare by their string, so
     * lookups still match the registered definition.
     */
    private val formFieldValidationAdapterQualifier get() = named("form_field_validation_adapter")
    private val Module.provideFieldValidationAdapterFactory: KoinDefinition<JsonAdapter.Factory>
        get() = single(qualifier = formFieldValidationAdapterQualifier) {
            // Like the three factories below, the cast is checked only when Moshi first requests
            // this factory, and a mismatch throws ClassCastException then.
            ValidationAdapters.validationAdapter.value as JsonAdapter.Factory
        }

    private val fieldAdapterQualifier get() = named("field_adapter")
    private val Module.provideFieldAdapterFactory: KoinDefinition<JsonAdapter.Factory>
        get() = single(qualifier = fieldAdapterQualifier) {
            FormFieldDtoAdapters.fieldAdapter.value as JsonAdapter.Factory
        }

    private val formResponseErrorAdapterQualifier get() = named("form_response_error_adapter")
    private val Module.provideFormResponseErrorAdapterFactory: KoinDefinition<JsonAdapter.Factory>
        get() = single(qualifier = formResponseErrorAdapterQualifier) {
            FormErrorAdapters.adapterFactory.value as JsonAdapter.Factory
        }

    private val failedValidationAdapterQualifier get() = named("failed_validation_adapter")
    private val Module.provideFailedValidationAdapterFactory: KoinDefinition<JsonAdapter.Factory>
        get() = single(qualifier = failedValidationAdapterQualifier) {
            FormFieldErrorAdapters.adapterFactory.value as JsonAdapter.Factory
        }
}
