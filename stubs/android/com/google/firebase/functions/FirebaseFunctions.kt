// Stand-in for com.google.firebase:firebase-functions, which no registry here serves. Callable
// functions are served in this process: a test or a host stand-in registers a handler per name
// (register), and a call runs it on a worker thread. A call to a name with no handler fails with
// NOT_FOUND; a handler that throws a FirebaseFunctionsException fails the call with it.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class FirebaseFunctions private constructor(val region: String) {
    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(this, name)

    companion object {
        private val instances = ConcurrentHashMap<String, FirebaseFunctions>()
        private val handlers = ConcurrentHashMap<String, (Any?) -> Any?>()
        private val worker = Executors.newCachedThreadPool { Thread(it, "functions-worker").apply { isDaemon = true } }

        @JvmStatic
        fun getInstance(): FirebaseFunctions = getInstance("us-central1")

        @JvmStatic
        fun getInstance(regionOrCustomDomain: String): FirebaseFunctions =
            instances.getOrPut(regionOrCustomDomain) { FirebaseFunctions(regionOrCustomDomain) }

        /** Serves the callable function of this name (in every region) with the handler. */
        @JvmStatic
        fun register(name: String, handler: (data: Any?) -> Any?) {
            handlers[name] = handler
        }

        internal fun call(name: String, data: Any?): Task<HttpsCallableResult> = Tasks.call(worker) {
            val handler = handlers[name]
                ?: throw FirebaseFunctionsException("NOT_FOUND", FirebaseFunctionsException.Code.NOT_FOUND, null)
            try {
                HttpsCallableResult(handler(data))
            } catch (e: FirebaseFunctionsException) {
                throw e
            } catch (e: Exception) {
                throw FirebaseFunctionsException("INTERNAL", FirebaseFunctionsException.Code.INTERNAL, null, e)
            }
        }
    }
}

class HttpsCallableReference internal constructor(private val functions: FirebaseFunctions, private val name: String) {
    fun call(): Task<HttpsCallableResult> = call(null)

    fun call(data: Any?): Task<HttpsCallableResult> = FirebaseFunctions.call(name, data)
}

class HttpsCallableResult internal constructor(val data: Any?)

class FirebaseFunctionsException : FirebaseException {
    val code: Code
    val details: Any?

    constructor(message: String, code: Code, details: Any?) : super(message) {
        this.code = code
        this.details = details
    }

    constructor(message: String, code: Code, details: Any?, cause: Throwable) : super(message, cause) {
        this.code = code
        this.details = details
    }

    enum class Code { OK, INVALID_ARGUMENT, NOT_FOUND, PERMISSION_DENIED, FAILED_PRECONDITION, INTERNAL, UNAUTHENTICATED }
}
