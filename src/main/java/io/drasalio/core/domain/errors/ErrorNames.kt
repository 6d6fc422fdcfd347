/*
 * Turns any ErrorResult into display text through the getMessage extension. Plain messages return
 * their text as is. Resource messages are looked up with a Context, by default the one registered
 * in Koin's root scope, and are formatted with their arguments when there are any.
 */
package io.drasalio.core.domain.errors

import android.content.Context
import io.drasalio.shared.common.infrastructure.error.OtherErrorResult
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.feature.myspace.domain.errors.NewsFeedErrorResult
import kotlin.reflect.KClass
import org.koin.core.context.GlobalContext

private val crashingErrors = listOf<KClass<out ErrorResult>>(
    SpaceErrorResult.SpaceIdNotFound::class,
    SpaceErrorResult.UserNotLoggedIn::class,
    AuthErrorResult.NoInvitationCodeException::class,
    NewsFeedErrorResult.NotificationStateAlreadyChanged::class,
    OtherErrorResult.UserHasNotTenantId::class,
    OtherErrorResult.NoResultSpaceEntrance::class,
    )

/**
 * The default Context is resolved from Koin's global root scope on each call, so calling without a
 * context needs Koin to be started with a Context definition.
 */
fun ErrorResult.getMessage(
    context: Context = GlobalContext.get().scopeRegistry.rootScope.get(
        Context::class, null, null)): String {

    // The match is by exact runtime class using ==, so a subclass of a listed class does not
    // count.
    if (crashingErrors.any { it == this::class }) {
    }
    return when (val error = message) {
        is ErrorResult.ErrorMessage.Plain -> error.text
        is ErrorResult.ErrorMessage.Resource -> {
            val str = error.resource.getString(context = context)
            // Formatting goes through String.format with the default locale. For example, a
            // resource "%1$s failed" with args ["Upload"] gives "Upload failed".
            if (error.args.isNotEmpty()) {
                String.format(str, *error.args.toTypedArray())
            } else {
                str
            }
        }
    }
}
