/*
 * A Koin module with createdAtStart false, so each singleton is built on its first request.
 * PushNotificationHandler is only reachable as Dismissible2, and FcmTokenStorage only as
 * Selectable.
 */
package com.belretec.messenger.chat

import android.content.Context
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

public object ViewModelModule {
  public val viewModelModule: Module = module(
        createdAtStart = false,
        moduleDeclaration = ViewModelModule::declareModule,
        )

  private fun declareModule(module: Module) {
    module.single<Selectable> { FcmTokenStorage(get<Context>()) }

    module.single<NotificationChannelSetup> {
      NotificationChannelSetup(
          get<Context>(),
          get<Moshi>(),
          get<String>(StringQualifier("notificationTargetActivity")),
      )
    }

    module.single<Dismissible2> {
      PushNotificationHandler(
          get<LifecycleTracker>(),
          get<CoroutineScope>(),
          get<FormCapability>(),
          get<NotificationChannelSetup>(),
      )
    }
  }
}
