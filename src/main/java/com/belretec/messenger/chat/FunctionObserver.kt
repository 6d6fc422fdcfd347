package com.belretec.messenger.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a `function` to an [Observer]; two adapters are equal when they wrap the same function.
 */
class FunctionObserver(private val function: IdentificationStateObserver) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Matches any Observer that is also a FunctionAdapter wrapping an equal function, so removing
     * an observer works with a different adapter instance.
     */
    public override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the wrapped function so that it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
