/*
 * Binds a view model's onIntent as a one-argument function that forwards each space-switching
 * intent to the bound receiver.
 */
package io.drasalio.auth.presentation.screen.spaceSelection

import io.drasalio.core.presentation.spaceswitching.SpaceSwitchingIntent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver must be a SpaceSelectionFragmentViewModel, or invoke throws ClassCastException when
 * it casts.
 */
internal class SpaceSelectionFragmentFragmentContentOnIntentClosure1x1(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        SpaceSelectionFragmentViewModel::class.java,
        "onIntent",
        "onIntent(Lio/drasalio/core/presentation/base/viewmodel/VMIntent;)V",
        0
    ),
    Function1<SpaceSwitchingIntent, Any?> {
    /**
     * Returns Unit, which satisfies the Any? result type of Function1.
     */
    override fun invoke(intent: SpaceSwitchingIntent) {
        (this.receiver as SpaceSelectionFragmentViewModel).onIntent(intent)
    }
}
