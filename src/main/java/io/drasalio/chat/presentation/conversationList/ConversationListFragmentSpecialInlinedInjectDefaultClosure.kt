/*
 * Lazily resolves a Clock from the Koin scope of the given ComponentCallbacks, using the optional
 * qualifier and parameters; resolution happens on each invoke, not at construction.
 */
package io.drasalio.chat.presentation.conversationList

import android.content.ComponentCallbacks
import kotlinx.datetime.Clock
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ConversationListFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Clock {
    override fun invoke(): Clock {
        return callbacks.getKoinScope().get(Clock::class, qualifier, parameters)
    }
}
