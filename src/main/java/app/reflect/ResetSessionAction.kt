/*
 * Clears the session manager's token, key ID, response, pending awaiter and status when invoked as
 * a function.
 */
package app.reflect

class ResetSessionAction(private val session: AuthSessionManager) : () -> Unit {
    override fun invoke() = resetState()

    fun resetState() {
        session.setToken("")
        session.setKeyId("")
        session.applyResponse(null)
        session.getPendingAwaiter().clear(null)
        session.setStatus("")
    }
}
