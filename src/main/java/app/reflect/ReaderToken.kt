/*
 * Wraps a token string, and toString returns it unchanged.
 */
package app.reflect

class ReaderToken(val token: String) {
    override fun toString(): String {
        return token
    }
}
