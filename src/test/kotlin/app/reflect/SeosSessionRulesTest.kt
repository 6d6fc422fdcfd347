package app.reflect

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.assaabloy.mobilekeys.api.secureelement.AsynchronousUninstallParameters
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection
import com.assaabloy.mobilekeys.api.secureelement.SecureElementListener
import com.assaabloy.seos.access.Session
import com.assaabloy.seos.access.SessionException
import com.assaabloy.seos.access.SessionParameters
import com.assaabloy.seos.access.apdu.ApduCommand
import com.assaabloy.seos.access.apdu.ApduResult
import com.assaabloy.seos.access.apdu.StatusWord
import com.assaabloy.seos.access.commands.Command
import com.assaabloy.seos.access.commands.CommandResult
import com.assaabloy.seos.access.commands.Commands
import com.assaabloy.seos.access.domain.SelectionResult
import java.io.IOException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

// The rules that the key vault's sessions rest on: one user of the vault's connection at a time, a reader's
// exchange that fails answers with a status word, a closed session runs no command and closes its connection once.
class SeosSessionRulesTest {
    private class Vault : SecureElementConnection {
        var open = false
        var opens = 0
        var closes = 0
        val selected = mutableListOf<ByteArray>()
        override fun open() { open = true; opens++ }
        override fun close() { open = false; closes++ }
        override fun isConnectionOpen() = open
        override fun requiresSelectAid() = false
        override fun select(aid: ByteArray) = select(aid, false)
        override fun select(aid: ByteArray, skipAidVerification: Boolean): ApduResult {
            selected += aid
            return ApduResult(StatusWord.NO_ERROR.toBytes())
        }
        override fun send(apduCommand: ApduCommand): ApduResult = throw IOException("applet gone")
        override fun getName() = "vault"
        override fun registerListener(listener: SecureElementListener) {}
        override fun unregisterListener(listener: SecureElementListener) {}
        override fun removeVault() = true
        override fun uninstall(parameters: AsynchronousUninstallParameters) = SecureElementConnection.UninstallResult.OK
    }

    private val lifecycle = object : LogOptions {
        override fun verifyLifecycle() {}
        override fun onOpenWriter() {}
    }

    @Test
    fun aReaderSessionWaitsForTheVaultAndAnswersAFailedExchangeWithAStatusWord() {
        val vault = Vault()
        val element = SeosSecureElement(vault, lifecycle).apply { setTimeouts(1, 3) }
        vault.open = true // another session holds the vault
        val busy = assertThrows(ApiException::class.java) { element.openReaderSession(byteArrayOf(1, 2), false) }
        assertEquals(InternalErrorCode.SDK_BUSY, busy.errorCode)
        assertEquals(0, vault.opens)

        vault.open = false
        val session = element.openReaderSession(byteArrayOf(1, 2), false)
        assertEquals(1, vault.opens)
        assertArrayEquals(byteArrayOf(1, 2), vault.selected.single())
        val answer = session.process(ApduCommand(byteArrayOf(0, 0xB0.toByte(), 0, 0)))
        assertEquals(StatusWord.UNKNOWN, answer.status())
        session.close()
        session.close()
        assertEquals(1, vault.closes)
        assertFalse(session.isSessionOpen)
        assertThrows(IllegalStateException::class.java) { session.process(ApduCommand(byteArrayOf(0, 0xB0.toByte(), 0, 0))) }
    }

    @Test
    fun aClosedSessionRunsNoCommandAndClosesItsConnectionOnce() {
        val vault = Vault().apply { open() }
        var delegateCloses = 0
        val delegate = object : Session {
            override fun <T> execute(command: Command<T>): CommandResult<T> = CommandResult(CommandResult.Status.OK, StatusWord.NO_ERROR, null)
            override fun isOpen() = delegateCloses == 0
            override fun close() { delegateCloses++ }
            override fun reSelect(sessionParameters: SessionParameters) {}
            override fun selectionResult(): SelectionResult? = null
        }
        val session = SessionWrapper(vault, delegate)
        assertTrue(session.isOpen)
        session.close()
        session.close()
        assertEquals(1, delegateCloses)
        assertEquals(1, vault.closes)
        val closed = assertThrows(ApiException::class.java) { session.execute(Commands.listAdf(true, false)) }
        assertEquals(InternalErrorCode.API_SESSION_CLOSED, closed.errorCode)
    }

    @Test
    fun aSessionThatCannotBeEstablishedLeavesTheVaultFree() {
        val vault = Vault()
        val element = SeosSecureElement(vault, lifecycle).apply { setTimeouts(1, 3) }
        // The applet's authentication fails (the stand-in establishes no session); the next try may use the vault.
        assertThrows(SessionException::class.java) { element.openSession(SessionParameters.Builder().build()) }
        assertThrows(SessionException::class.java) { element.openSession(SessionParameters.Builder().build()) }
        assertEquals(2, vault.opens)
        assertFalse(vault.open)
    }

    @Test
    fun aSessionThatClosedItselfStillClosesItsConnection() {
        val vault = Vault().apply { open() }
        val delegate = object : Session {
            override fun <T> execute(command: Command<T>): CommandResult<T> = CommandResult(CommandResult.Status.OK, StatusWord.NO_ERROR, null)
            override fun isOpen() = false // closed after a command error
            override fun close() {}
            override fun reSelect(sessionParameters: SessionParameters) {}
            override fun selectionResult(): SelectionResult? = null
        }
        SessionWrapper(vault, delegate).close()
        assertEquals(1, vault.closes)
        assertFalse(vault.open)
    }
}
