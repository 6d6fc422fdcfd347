package app.reflect

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

// The reader channel's framing (BleSecureSession.onDataReceived): a message's fragments gather until its
// last one is in; only the reader's control frame ends the transmission (it took LAST/SINGLE for the end).
// The secure element's last answer sets the end frame the reader gets (CommandSession.onFrameReceived).
class BleCommandQueueTest {
    private val splitter = FrameSplitter()

    private fun overTheAir(packet: BlePacket) = splitter.parseFrame(packet.toBytes())

    @Test
    fun fragmentsGatherUntilTheLastAndOnlyTheControlFrameEnds() {
        val message = ByteArray(50) { it.toByte() }
        val packets = splitter.encodeChunks(message).map(::overTheAir)
        assertEquals(3, packets.size)
        val queue = BleCommandQueue()
        packets.forEachIndexed { i, packet ->
            assertFalse(packet.isLast)
            queue.addPacket(packet)
            assertEquals(i == packets.lastIndex, queue.hasPending())
        }
        assertArrayEquals(message, queue.pollPayload())
        assertFalse(queue.hasPending())

        val single = overTheAir(splitter.encodeChunks(byteArrayOf(1, 2)).single())
        assertTrue(single.isComplete && !single.isLast)
        val end = overTheAir(splitter.encodeControlFrame(ControlFrame.fromStatusWord(0x9000)).single())
        assertTrue(end.isLast && !end.isComplete)
    }

    @Test
    fun aLastAnswerWithStatus9000EndsTheTransmissionAsASuccess() {
        val calls = mutableListOf<String>()
        fun <T> stub(type: Class<T>, answer: Any?) = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> calls += m.name; answer })
        val sent = PacketQueue()
        val channel = stub(SecureChannel2::class.java, 20)
        val session = object : CommandSession(stub(ConnectionPolicy::class.java, null), splitter, null, null,
            stub(ConfigProvider::class.java, null), BleCommandQueue(), sent, CommandScheduler()) {
            override fun getChannel() = channel
        }
        session.onFrameReceived(byteArrayOf(0, 0xB0.toByte(), 0, 0), byteArrayOf(7, 0x90.toByte(), 0))
        assertEquals(ControlFrame.TYPE_1, ControlFrame(sent.next().payload).type)
        assertTrue("disconnect" in calls)
    }
}
