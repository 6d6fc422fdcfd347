/*
 * Adapts a one-argument function to a LiveData Observer, handing each changed value to that
 * function.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver2(val function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {

    /**
     * Equality goes by the wrapped function, so two adapters around an equal function compare
     * equal; hashCode uses the same function to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
