package app.reflect

/** Written from its implementer: runs the delegate that it names. */
interface DelegateInvoker {
    fun invokeDelegate()
}
