package io.drasalio.core.presentation.main

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to MainActivity.closeDrawer.
internal class MainActivityOnCreateClosure5x1x1(
    receiver: Any
) : FunctionReferenceImpl(
    0,
    receiver,
    MainActivity::class.java,
    "closeDrawer",
    "closeDrawer()V",
    0
),
    () -> Unit {
    /**
     * The receiver is cast back to MainActivity on each call, so only an activity instance may be
     * bound here.
     */
    override fun invoke() = (this.receiver as MainActivity).closeDrawer()
}
